/*
 * Converts a length in meters to a target unit, chosen either by unit symbol or by numeric unit
 * code. Both overloads use the same factors; for example, 2 m to feet gives 2 × 3.28084 = 6.56168.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

public class ConversionHelper {

    private final static String MILLIMETER = "mm";
    private final static String METER = "m";
    private final static String FEET = "ft";
    private final static String INCH = "in";

    private final static int MILLIMETER_UNIT_CODE = 1013;
    private final static int METER_UNIT_CODE = 1010;
    private final static int FEET_UNIT_CODE = 1018;
    private final static int INCH_UNIT_CODE = 1019;

    /**
     * Symbol matching is exact and case-sensitive. An unknown symbol returns the value unchanged,
     * as if the target were meters, and a null symbol throws NullPointerException.
     */
    public static final float convertFromMeter(float value, String xUnit) {
        if (xUnit.equals(METER))
            return value;

        if (xUnit.equals(MILLIMETER)) {
            return value * 1000f;
            }

        if (xUnit.equals(FEET)) {
            return value * 3.28084f;
        }

        if (xUnit.equals(INCH)) {
            return value * 39.37008f;
        }

        return value;
    }
    /**
     * Any code other than the four constants falls through and returns the value unchanged.
     */
    public static final float convertFromMeter(float value, int xUnitCode) {
        if (xUnitCode == METER_UNIT_CODE)
            return value;

        if (xUnitCode == MILLIMETER_UNIT_CODE) {
            return value * 1000f;
        }

        if (xUnitCode == FEET_UNIT_CODE) {
            return value * 3.28084f;
        }

        if (xUnitCode == INCH_UNIT_CODE) {
            return value * 39.37008f;
        }

        return value;
    }

}
