/*
 * Adapts the domain DeviceParameterFormatter API to the native formatting utilities, which expect
 * numeric unit and format codes. Each method accepts only the MSD-specific format and unit
 * subclasses, reads their codes, and calls the matching native function. Any other argument type,
 * including null, fails the instanceof check and throws IllegalStateException. The range check
 * converts the native result enum into the domain enum.
 */
package com.obrelix.smartblue.btsimsd.msd;

import com.obrelix.smartblue.btsimsd.djinni_generated.ENValueFormattingRangeCheckDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UtilsDeviceParameterFormatterDjinni;
import com.obrelix.smartblue.domain.model.sensormenu.ValueFormattingRangeCheck;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormat;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

import java.text.DecimalFormatSymbols;

public class MSDNativeParameterFormatter extends DeviceParameterFormatter {

    @Override
    public String getFormattedFloatNoUnit(float value, DeviceParameterFormat deviceParameterFormat) {

        String output = "";

        // A null format also fails this check, so it throws IllegalStateException rather than
        // NullPointerException.
        if ((deviceParameterFormat instanceof MSDParameterFormat)) {

            // The separator is read from the JVM default locale on every call and passed as a
            // one-character string, so a locale change affects the next call.
            final char decimalSeperator =
                    DecimalFormatSymbols.getInstance().getDecimalSeparator();

            output = UtilsDeviceParameterFormatterDjinni.formatFloat32NoUnit(value,
                    ((MSDParameterFormat) deviceParameterFormat).getFormattingCode(),
                    String.valueOf(decimalSeperator));

        } else {

            throw new IllegalStateException("MSDNativeParameterFormatter received incorrect types");
        }

        return output;
    }

    @Override
    public String getFormattedFloat(float value, DeviceParameterFormat deviceParameterFormat, DeviceParameterUnit deviceParameterUnit, String unknownUnitString) {
        String output = "";

        // The unit and the format must both be MSD types. If either one is not, the method throws,
        // even when the other would be valid.
        if ((deviceParameterUnit instanceof MSDParameterUnit) &&
                (deviceParameterFormat instanceof MSDParameterFormat)) {
            final char decimalSeperator =
                    DecimalFormatSymbols.getInstance().getDecimalSeparator();

            output = UtilsDeviceParameterFormatterDjinni.formatFloat32(value,
                    ((MSDParameterUnit) deviceParameterUnit).getUnitCode(),
                    ((MSDParameterFormat) deviceParameterFormat).getFormattingCode(),
                    String.valueOf(decimalSeperator),
                    unknownUnitString);
        } else {

            throw new IllegalStateException("MSDNativeParameterFormatter received incorrect types");
        }

        return output;
    }

    @Override
    public String getFormattedInteger(long value, DeviceParameterFormat deviceParameterFormat, DeviceParameterUnit deviceParameterUnit, String unknownUnitString) {
        String output = "";

        if ((deviceParameterUnit instanceof MSDParameterUnit) &&
                (deviceParameterFormat instanceof MSDParameterFormat)) {

            // Unlike the float variants, no decimal separator is passed for integers.
            output = UtilsDeviceParameterFormatterDjinni.formatInteger64(value,
                    ((MSDParameterUnit) deviceParameterUnit).getUnitCode(),
                    ((MSDParameterFormat) deviceParameterFormat).getFormattingCode(),
                    unknownUnitString);
        } else {

            throw new IllegalStateException("MSDNativeParameterFormatter received incorrect types");
        }

        return output;
    }

    @Override
    public String getUnitAsString(DeviceParameterUnit deviceParameterUnit, String unknownUnitString) {
        String output;
        if (deviceParameterUnit instanceof MSDParameterUnit) {
            // unknownUnitString is passed on unchanged, so the native side chooses when to use it.
            output = UtilsDeviceParameterFormatterDjinni.getUnitString(
                ((MSDParameterUnit) deviceParameterUnit).getUnitCode(),unknownUnitString);
        } else {
            throw new IllegalStateException("MSDNativeParameterFormatter received incorrect types");
        }
        return output;
    }

    @Override
    public ValueFormattingRangeCheck rangeCheckFloatValue(float value, DeviceParameterFormat deviceParameterFormat, float rangeMin, boolean hasRangeMin, float rangeMax, boolean hasRangeMax) {
        ENValueFormattingRangeCheckDjinni output;
        if (deviceParameterFormat instanceof MSDParameterFormat) {
            // The hasRangeMin and hasRangeMax flags are passed along with the bounds, so a bound
            // is only relevant when its flag is set.
            output = UtilsDeviceParameterFormatterDjinni.rangeCheckFloatValue(value,
                    ((MSDParameterFormat) deviceParameterFormat).getFormattingCode(),
                    rangeMin,
                    hasRangeMin,
                    rangeMax,
                    hasRangeMax);
        } else {
            throw new IllegalStateException("MSDNativeParameterFormatter received incorrect types");
        }

        // Any native result other than below or above, including values that may be added later,
        // is reported as within range.
        if (output == ENValueFormattingRangeCheckDjinni.ENRANGECHECKBELOWRANGE) {
            return ValueFormattingRangeCheck.RANGE_CHECK_BELOW_RANGE;
        } else if (output == ENValueFormattingRangeCheckDjinni.ENRANGECHECKABOVERANGE) {
            return ValueFormattingRangeCheck.RANGE_CHECK_ABOVE_RANGE;
        } else {
            return ValueFormattingRangeCheck.RANGE_CHECK_WITHIN_RANGE;
        }
    }
}
