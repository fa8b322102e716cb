package com.obrelix.smartblue.domain.services.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.ValueFormattingRangeCheck;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueStatus;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses supply the device-specific float, integer and unit formatting. This class only
 * assembles the measurement value line from those pieces.
 */
public abstract class DeviceParameterFormatter {
    public static final String UNKOWN_UNIT_STRING_LONG = "unkown unit code \ufffd";
    public static final String UNKOWN_UNIT_STRING_SHORT = "\ufffd";
    /**
     * Shown in place of the number whenever the measurement status is BAD or UNAVAILABLE.
     */
    public static final String BAD_OR_UNAVAILABLE = "\u2013\u2013\u2013";

    public abstract String getFormattedFloat(float value, DeviceParameterFormat deviceParameterFormat, DeviceParameterUnit unit, String unkownUnitString);

    public abstract String getFormattedFloatNoUnit(float value, DeviceParameterFormat format);

    public abstract String getFormattedInteger(long value, DeviceParameterFormat deviceParameterFormat, DeviceParameterUnit unit, String unkownUnitString);

    /**
     * Returns the unit as a String that can be displayed to the user.
     * This unit String will look differently on different devices depending on the format configured for the unit (long unit format, short unit format)
     *
     * @param unit                 device parameter unit
     * @param unkownUnitAsSubstite used when the unit code is unknown (leave empty to display nothing)
     * @return unit label
     */
    public abstract String getUnitAsString(DeviceParameterUnit unit, String unkownUnitAsSubstite);

    /**
     * Returns the formatted measurement value as a string that will look differently on different devices depending on the format that is configured for the mesaurement value.
     *
     * @param measurementValueCellData measurement value
     * @param shortSimuAndHold         format simulation and hold status as a short representaion
     * @return formated measurement value as string
     */
    public String getFormattedMeasurementValue(MeasurementValueCellData measurementValueCellData, boolean shortSimuAndHold) {
        // Uses the short replacement character as the substitute text for an unknown unit code.
        return getFormattedMeasurementValue(measurementValueCellData, shortSimuAndHold, UNKOWN_UNIT_STRING_SHORT);
    }

    /**
     * Returns the formatted measurement value as a string that will look differently on different devices depending on the format that is configured for the mesaurement value.
     *
     * @param measurementValueCellData measurement value
     * @param shortSimuAndHold         format simulation and hold status as a short representaion
     * @param unkownUnitString         The string used when the unit code is unknown
     * @return formated measurement value as string
     */
    public String getFormattedMeasurementValue(MeasurementValueCellData measurementValueCellData, boolean shortSimuAndHold, String unkownUnitString) {

        String value;
        // If any of these is missing the result is "?" and never a partial string.
        // getFormattedFloat needs both the unit and the format.
        if (measurementValueCellData == null ||
                measurementValueCellData.getDeviceParameterUnit() == null ||
                measurementValueCellData.getDeviceParameterFormat() == null) {
            return "?";

        } else {

            String simulatedString = "";

            if (measurementValueCellData.isSimulated()) {
                simulatedString += shortSimuAndHold ? "(S)" : "(SIMU)";
            }

            String holdActiveString = "";

            if (measurementValueCellData.isHoldActive()) {
                holdActiveString += shortSimuAndHold ? "(H)" : "(HOLD)";
            }

            // With only hold set, "%s %s" gives " (H)" and trimming removes the stray space. With
            // both flags set the result is "(S) (H)".
            simulatedString = StringUtils.trimToEmpty(String.format("%s %s", simulatedString, holdActiveString));
            String suffix;

            // A bad or unavailable measurement value is shown as dashes instead of the formatted value
            if (measurementValueCellData.getMeasurementValueStatus() == MeasurementValueStatus.BAD || measurementValueCellData.getMeasurementValueStatus() == MeasurementValueStatus.UNAVAILABLE)
                suffix = String.format("%s %s %s %s", measurementValueCellData.getPrefix(), BAD_OR_UNAVAILABLE, measurementValueCellData.getSuffix(), simulatedString);
            else
                suffix = String.format("%s %s %s %s", measurementValueCellData.getPrefix(),
                        getFormattedFloat(measurementValueCellData.getCurrentValue(), measurementValueCellData.getDeviceParameterFormat(), measurementValueCellData.getDeviceParameterUnit(), unkownUnitString), measurementValueCellData.getSuffix(), simulatedString);

            // Empty prefix, suffix or flag parts leave doubled spaces. For example, with only "1.5
            // m" the format gives " 1.5 m  ", and this line turns it into " 1.5 m ".
            suffix = suffix.replace("  ", " ");
            // Removes the leading and trailing space left by an empty prefix or empty flags, so
            // the example above becomes "1.5 m".
            suffix = StringUtils.stripToEmpty(suffix);
            value = suffix;
            return value;
        }
    }

    public abstract ValueFormattingRangeCheck rangeCheckFloatValue(float value, DeviceParameterFormat deviceParameterFormat, float minValue, boolean showMinValueAsOutOfRange, float maxValue, boolean showMaxValueAsOutOfRange);

}
