/*
 * Placeholder list item that holds no value: every value method returns null, including
 * validateCellValue, and cell data changes are ignored.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.BooleanCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;

@Deprecated
public class DummyParameterViewModel extends ListItemViewModel<BooleanCellData, Void, Void> {

    /**
     * Accepts any CellData, not only BooleanCellData, and passes it to the base class unchanged.
     */
    public DummyParameterViewModel(CellData cellData, ParameterListItem parameterListItem) {
        super(parameterListItem, cellData);
    }

    @Override
    protected void cellDataChanged(BooleanCellData changedCellData) {

    }

    @Override
    public CellValueValidation validateCellValue(Void cellValue) {
        return null;
    }

    @Override
    public BooleanCellData createCellDataForParameterWrite(Void newValue) {
        return null;
    }

    @Override
    public Void getCurrentDeviceOrViewValueForDisplay() {
        // Void means no value exists, so null is the only possible result.
        return null;
    }

    @Override
    public Void getCurrentSensorValue() {
        return null;
    }
}
