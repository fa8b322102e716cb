/*
 * Wraps a float parameter cell, using a DeviceParameterFormatter for all formatting and range
 * checks. Text typed by the user goes through validateCellValue(String), which rejects malformed
 * numbers before delegating to validateCellValue(Float) for the min/max check against the current
 * cell data. Display strings format the base-class device-or-view value with the cell's format and
 * unit, while automation output reports the cell's current value along with unit and range. Writes
 * create new cell data that keep the current limits, unit and format.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.utils.FloatParser;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.btsimsd.msd.MSDParameterUnit;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ValueFormattingRangeCheck;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormat;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

import org.apache.commons.lang3.StringUtils;

public class FloatParameterViewModel extends ListItemViewModel<FloatCellData, Float, String> {

    /**
     * Formatter supplied by the caller; every formatted string and range check goes through it.
     */
    private final DeviceParameterFormatter deviceParameterFormatter;
    private FloatCellData cellData;

    public FloatParameterViewModel(FloatCellData cellData, ParameterListItem parameterListItem, DeviceParameterFormatter deviceParameterFormatter) {
        super(parameterListItem, cellData);
        this.cellData = cellData;
        this.deviceParameterFormatter = deviceParameterFormatter;
    }

    public CellValueValidation validateCellValue(String floatString) {
        // Dots and commas are counted together, so "1.2,3" gives 2 and is rejected, while "1,5"
        // passes this step.
        int pointCount = StringUtils.countMatches(floatString, ".") + StringUtils.countMatches(floatString, ",");
        if (pointCount > 1) {
            return CellValueValidation.invalid(R.string.sensormenu_validation_floatparameter_no_float);
        } else if (floatString.indexOf("-") > 0 || floatString.indexOf("+") > 0) {
            // A sign is accepted only as the first character: "-5" passes, while "5-" or "1+2"
            // land here.
            return CellValueValidation.invalid(R.string.sensormenu_validation_floatparameter_no_float);
        } else {
            try {
                Float value = FloatParser.parseFloatWithDotOnly(floatString);
                // A null from FloatParser and a NumberFormatException both give the same
                // not-a-float error; a parsed number continues to the range check.
                return value == null ? CellValueValidation.invalid(R.string.sensormenu_validation_floatparameter_no_float) : validateCellValue(value);
            } catch (NumberFormatException e) {
                return CellValueValidation.invalid(R.string.sensormenu_validation_floatparameter_no_float);
            }
        }
    }

    @Override
    public CellValueValidation validateCellValue(Float valueAsFloat) {
        // Only below-range and above-range results fail, each with the violated limit as the
        // message argument; any other result counts as valid.
        ValueFormattingRangeCheck result = deviceParameterFormatter.rangeCheckFloatValue(valueAsFloat, cellData.getDeviceParameterFormat(), cellData.getMinValue(), true, cellData.getMaxValue(), true);
        if (result == ValueFormattingRangeCheck.RANGE_CHECK_BELOW_RANGE) {
            return CellValueValidation.invalid(R.string.sensormenu_validation_floatparameter_too_small, cellData.getMinValue());
        } else if (result == ValueFormattingRangeCheck.RANGE_CHECK_ABOVE_RANGE) {
            return CellValueValidation.invalid(R.string.sensormenu_validation_floatparameter_too_large, cellData.getMaxValue());
        } else {
            return CellValueValidation.valid();
        }
    }

    @Override
    public FloatCellData createCellDataForParameterWrite(Float newValue) {
        // Only the value changes; limits, unit and format are copied from the cell data held now.
        return new FloatCellData(newValue, cellData.getMinValue(), cellData.getMaxValue(), cellData.getDeviceParameterUnit(), cellData.getDeviceParameterFormat());
    }

    @Override
    public String getCurrentDeviceOrViewValueForDisplay() {
        Float valueAsFloat = getCurrentDeviceOrViewValueIfChanged();
        return deviceParameterFormatter.getFormattedFloat(valueAsFloat, getDeviceParameterFormat(), getDeviceParameterUnit(), "unkown unit code \ufffd");
    }

    @Override
    public Float getCurrentSensorValue() {
        return cellData.getCurrentValue();
    }

    @Override
    protected void cellDataChanged(FloatCellData changedCellData) {
        cellData = changedCellData;
    }

    @Override
    public String getTitle() {
        // With unit "m" and name "Level" the title is "Level [m]"; a blank unit string leaves just
        // the name.
        return StringUtils.isBlank(getDeviceParameterUnitAsString()) ? getParameterName() : String.format("%s [%s]", getParameterName(), getDeviceParameterUnitAsString());
    }

    public String getDeviceParameterUnitAsString() {
        return deviceParameterFormatter.getUnitAsString(getDeviceParameterUnit(), "\ufffd");
    }

    public DeviceParameterFormat getDeviceParameterFormat() {
        return cellData.getDeviceParameterFormat();
    }

    public DeviceParameterUnit getDeviceParameterUnit() {
        return cellData.getDeviceParameterUnit();
    }

    /**
     * USE THIS METHOD WITH CAUTION!<br>
     * This method returns the formatted float without units.<br>
     * Additionally, if the number format of the default locale employs commas in floating point numbers (most of mainland Europe),
     * all commas will automatically be substituted by dots which might lead to unexpected results!<br>
     *
     * @return the float value as formatted string without units and all commas substituted by dots
     */
    public String getCurrentDeviceOrViewValueForDisplayNoUnit() {
        Float valueAsFloat = getCurrentDeviceOrViewValueIfChanged();
        return deviceParameterFormatter.getFormattedFloatNoUnit(valueAsFloat, getDeviceParameterFormat()).replace(',', '.');
    }

    public String getMinMaxFormatted() {
        // Bounds at or beyond about ±3.4E38, close to Float.MAX_VALUE, are shown as infinity: a
        // min of -Float.MAX_VALUE with a max of 100 gives "-∞ … " followed by the formatted max.
        String min = cellData.getMinValue() <= -3.4E38F ? "-" + "\u221E" : deviceParameterFormatter.getFormattedFloat(cellData.getMinValue(), cellData.getDeviceParameterFormat(), getDeviceParameterUnit(), "\ufffd");
        String max = cellData.getMaxValue() >= 3.4E38F ? "\u221E" : deviceParameterFormatter.getFormattedFloat(cellData.getMaxValue(), cellData.getDeviceParameterFormat(), getDeviceParameterUnit(), "\ufffd");
        return String.format("%s \u2026 %s", min, max);
    }

    public float getMinValue() {
        return cellData.getMinValue();
    }

    public float getMaxValue() {
        return cellData.getMaxValue();
    }

    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double fontScaling) {
        // The text fields carry the formatted display value, while the numeric field takes the
        // cell data's current value from getCurrentSensorValue.
        FloatValue floatValue = new FloatValue(getCurrentDeviceOrViewValueForDisplay(), getCurrentDeviceOrViewValueForDisplay(), fontScaling, getCurrentSensorValue());
        floatValue.setUnitString(getDeviceParameterUnitAsString());

        // A unit code is set only for MSDParameterUnit; other units leave it unset and report just
        // the unit string.
        if (getDeviceParameterUnit() instanceof MSDParameterUnit) {
            floatValue.setUnitCode(((MSDParameterUnit) getDeviceParameterUnit()).getUnitCode());
        }

        floatValue.setRangeMin(cellData.getMinValue());
        floatValue.setRangeMax(cellData.getMaxValue());

        listColumn.addItem(floatValue);
    }
}
