/*
 * Read-only list item for an envelope curve cell: it is marked as an HMI2 cell, returns null from
 * every value and write method, and instead exposes the label, mapping page id, transfer method
 * and description texts of the cell data given at construction.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.EnvelopeCurveCellData;

import java.util.HashMap;

/**
 * Extends the base class without type arguments, so the overrides take and return Object and
 * CellData.
 */
public class EnvelopeCurveViewModel extends ListItemViewModel {

    public enum TransferMethod {
        LEGACY,
        BINARY_DATA_TRANSFER,
    }

    private final EnvelopeCurveCellData cellData;

    public EnvelopeCurveViewModel(EnvelopeCurveCellData cellData, ParameterListItem parameterListItem) {
        super(parameterListItem, cellData);
        this.cellData = cellData;
    }

    @Override
    public boolean isHMI2Cell() {
        return true;
    }

    /**
     * Updates are ignored; the final cellData keeps the constructor's data.
     */
    @Override
    protected void cellDataChanged(CellData changedCellData) {

    }

    @Override
    public boolean isReadOnly() {

        return true;
    }

    @Override
    public CellData createCellDataForParameterWrite(Object newValue) {
        return null;
    }

    @Override
    public Object getCurrentDeviceOrViewValueForDisplay() {
        return null;
    }

    @Override
    public Object getCurrentSensorValue() {
        return null;
    }

    public String getLabel() {

        return cellData.getLabel();
    }

    public short getMappingPageId() {

        return cellData.getMappingPageID();
    }

    public TransferMethod getTransferMethod() {

        // Only BINARY_DATA_TRANSFER maps to itself; any other method reported by the cell data
        // becomes LEGACY.
        switch (cellData.getTransferMethod()) {

            case BINARY_DATA_TRANSFER: return TransferMethod.BINARY_DATA_TRANSFER;
            default: return TransferMethod.LEGACY;
        }
    }

    public String getECDescription() {

        return cellData.getECDescription();
    }

    public HashMap<String,String> getECDescriptionTexts() { return cellData.getECDescriptionTexts(); }
}
