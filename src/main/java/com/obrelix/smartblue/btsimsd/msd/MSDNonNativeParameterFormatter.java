/*
 * Formats MSD parameter values as display text and checks them against limits. Each method first
 * checks that it was given MSD format and unit objects, throwing IllegalStateException otherwise,
 * and then reads their codes. The number of decimals comes from the format's formatting code, and
 * both unit-bearing methods get their unit text from getUnitAsString.
 */
package com.obrelix.smartblue.btsimsd.msd;

import com.obrelix.smartblue.domain.model.sensormenu.ValueFormattingRangeCheck;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormat;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

public class MSDNonNativeParameterFormatter extends MSDNativeParameterFormatter {

    @Override
    public String getFormattedFloatNoUnit(float value, DeviceParameterFormat deviceParameterFormat) {
        if (deviceParameterFormat instanceof MSDParameterFormat) {
            // The pattern is built from the formatting code, so code 2 gives "%.2f" and 3.14159f
            // becomes "3.14". String.format uses the default locale, so the decimal separator can
            // differ between locales.
            return String.format("%." + ((MSDParameterFormat) deviceParameterFormat).getFormattingCode() + 'f', value);
        } else {
            throw new IllegalStateException("MSDNonNativeParameterFormatter received incorrect types");
        }
    }

    @Override
    public String getFormattedFloat(float value, DeviceParameterFormat deviceParameterFormat, DeviceParameterUnit deviceParameterUnit, String unkownUnitString) {
        if ((deviceParameterUnit instanceof  MSDParameterUnit) && (deviceParameterFormat instanceof MSDParameterFormat)) {
            // This uses the same precision rule and adds a space and the unit text, so code 1 with
            // unit 1213 turns 12.5f into "12.5 mm".
            return String.format("%." + ((MSDParameterFormat) deviceParameterFormat).getFormattingCode() + "f %s", value, getUnitAsString(deviceParameterUnit, unkownUnitString));
        } else {
            throw new IllegalStateException("MSDNonNativeParameterFormatter received incorrect types");
        }
    }

    @Override
    public String getFormattedInteger(long value, DeviceParameterFormat deviceParameterFormat, DeviceParameterUnit deviceParameterUnit, String unkownUnitString) {
        if ((deviceParameterUnit instanceof  MSDParameterUnit) && (deviceParameterFormat instanceof MSDParameterFormat)) {
            // The value is printed as a whole number and the format object is only type-checked,
            // so 42 with unit 1240 gives "42 V".
            return String.format("%d %s", value, getUnitAsString(deviceParameterUnit, unkownUnitString));
        } else {
            throw new IllegalStateException("MSDNonNativeParameterFormatter received incorrect types");
        }
    }

    @Override
    public String getUnitAsString(DeviceParameterUnit deviceParameterUnit, String unkownUnitString) {
        if (!(deviceParameterUnit instanceof MSDParameterUnit)) {
            throw new IllegalStateException("given deviceParameterUnit not of type " + MSDParameterUnit.class.getName());
        }
        MSDParameterUnit msdParameterUnit = (MSDParameterUnit) deviceParameterUnit;
        // Only the listed codes map to text, and code 65534 yields no unit text. Any other code
        // throws, so a new unit needs a case here before it can be shown.
        switch (msdParameterUnit.getUnitCode()) {
            case 1213:  return "mm";
            case 1240:  return "V";
            case 1010:  return "m";
            case 1383:  return "dB";
            case 65534: return "";
            default:    throw new IllegalStateException("MSD parameter unit code " + msdParameterUnit.getUnitCode() + " not supported");
        }
    }

    @Override
    public ValueFormattingRangeCheck rangeCheckFloatValue(float value, DeviceParameterFormat deviceParameterFormat, float rangeMin, boolean hasRangeMin, float rangeMax, boolean hasRangeMax) {
        if (!(deviceParameterFormat instanceof MSDParameterFormat)) {
            throw new IllegalStateException("MSDNativeParameterFormatter received incorrect types");
        }
        // Each bound applies only when its has-flag is set, bounds are inclusive, and the below
        // check runs first. With min 0 and max 10, -1 is below, 12 is above and 10 is within. A
        // NaN value fails both comparisons and counts as within.
        return hasRangeMin && value < rangeMin ? ValueFormattingRangeCheck.RANGE_CHECK_BELOW_RANGE
                : hasRangeMax && value > rangeMax ? ValueFormattingRangeCheck.RANGE_CHECK_ABOVE_RANGE
                : ValueFormattingRangeCheck.RANGE_CHECK_WITHIN_RANGE;
    }

}
