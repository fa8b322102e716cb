/*
 * Shows a measured value that the user can never edit. The display text and the device value are
 * both the formatter's text for the current cell data. Editing is ruled out because isReadOnly
 * returns true, hasViewValueChanged returns false and createCellDataForParameterWrite throws.
 * Device updates replace the stored cell data through cellDataChanged, and the value's status
 * picks the text color.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obrelix.smartblue.app.gui.misc.MeasurementValueStatusToColorMapper;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.btsimsd.msd.MSDParameterUnit;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

public class MeasurementValueViewModel extends ListItemViewModel<MeasurementValueCellData, String, String> {


    private MeasurementValueCellData cellData;
    private final DeviceParameterFormatter deviceParameterFormatter;

    public MeasurementValueViewModel(MeasurementValueCellData cellData, ParameterListItem listItem, DeviceParameterFormatter deviceParameterFormatter) {
		super(listItem, cellData);
		this.cellData = cellData;
        this.deviceParameterFormatter = deviceParameterFormatter;
	}

    public DeviceParameterUnit getDeviceParameterUnit() {
        return cellData.getDeviceParameterUnit();
    }

    public String getDeviceParameterUnitAsString() {
        return deviceParameterFormatter.getUnitAsString(getDeviceParameterUnit(), "\ufffd");
    }


    /**
     * Throws IllegalStateException because a measured value has no write path.
     */
    @Override
    public MeasurementValueCellData createCellDataForParameterWrite(String currentViewValue) {
        throw new IllegalStateException("Measurement values can not be changed");
    }

    public String getCurrentDeviceOrViewValueForDisplay() {
        return getCurrentSensorValue();
    }

    /**
     * Because this returns false, getCurrentDeviceOrViewValueIfChanged in the base class always
     * returns the device value.
     */
    @Override
    public boolean hasViewValueChanged() {

        // values either are written by the device or seen from the view angle
        // the view never changed a measurement value
        return false;
    }

    /**
     * The P type here is String, so the device value is already formatted text; the formatter
     * receives false and a fixed fallback text ending in U+FFFD.
     */
    @Override
    public String getCurrentSensorValue() {
        return deviceParameterFormatter.getFormattedMeasurementValue(cellData, false, "unkown unit code \ufffd");
    }



    @Override
    protected void cellDataChanged(MeasurementValueCellData cellData) {
        this.cellData = cellData;
    }

    @Override
    public boolean isReadOnly() {
        return true; // never write a new measurement value
    }

    /**
     * Maps the current measurement status to a color through MeasurementValueStatusToColorMapper,
     * which needs the Context.
     */
    public int getColorForSensorValue(Context context) {
        return MeasurementValueStatusToColorMapper.getMeasurementValueStatusColor(context, cellData.getMeasurementValueStatus());
    }


    /**
     * Sends the formatted text twice plus the raw current value, the unit text and, only for MSD
     * units, the unit code. Unlike integer parameters, no range is attached.
     */
    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double scaling) {
        FloatValue floatValue = new FloatValue(getCurrentDeviceOrViewValueForDisplay(),
                getCurrentDeviceOrViewValueForDisplay(),
                scaling,
                cellData.getCurrentValue());
        floatValue.setUnitString(getDeviceParameterUnitAsString());

        DeviceParameterUnit unit = cellData.getDeviceParameterUnit();
        if (unit instanceof MSDParameterUnit) {
            MSDParameterUnit msdUnit = (MSDParameterUnit) unit;
            floatValue.setUnitCode(msdUnit.getUnitCode());
        }

        listColumn.addItem(floatValue);
    }
}
