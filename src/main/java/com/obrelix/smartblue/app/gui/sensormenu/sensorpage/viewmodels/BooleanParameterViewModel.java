/*
 * Exposes a boolean cell as a list item: the displayed value and the sensor value are both the
 * enabled flag of the cell data currently held, a write creates fresh cell data from the new flag,
 * and automation output turns the flag into a BooleanValue.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.BooleanValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.BooleanCellData;

public class BooleanParameterViewModel extends ListItemViewModel<BooleanCellData, Boolean, Boolean> {

    /**
     * Typed copy of the cell data given to the base class; it is replaced on each change so the
     * getters read the latest flag.
     */
    private BooleanCellData booleanCellData;

    public BooleanParameterViewModel(BooleanCellData cellData, ParameterListItem parameterListItem) {
        super(parameterListItem, cellData);
        booleanCellData = cellData;
    }

    @Override
    protected void cellDataChanged(BooleanCellData changedCellData) {
        booleanCellData = changedCellData;
    }

    @Override
    public BooleanCellData createCellDataForParameterWrite(Boolean newValue) {
        return new BooleanCellData(newValue);
    }

    @Override
    public Boolean getCurrentDeviceOrViewValueForDisplay() {
        return getCurrentSensorValue();
    }

    @Override
    public Boolean getCurrentSensorValue() {
        return booleanCellData.isEnabled();
    }

    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double fontScaling) {
        // The display string is the flag's toString, so "true" or "false" fills both text fields,
        // and the raw flag fills the value field.
        BooleanValue booleanValue = new BooleanValue(getCurrentDeviceOrViewValueForDisplay().toString(), getCurrentDeviceOrViewValueForDisplay().toString(), fontScaling , getCurrentSensorValue());
        listColumn.addItem(booleanValue);
    }
}
