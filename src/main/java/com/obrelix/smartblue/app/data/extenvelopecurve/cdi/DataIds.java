/*
 * Integer constants that name four kinds of curve data, numbered 1 to 4 with no gaps.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

public class DataIds {
    public static final int ENVELOPE_CURVE = 1;
    public static final int ENVELOPE_WEIGHTING_CURVE = 2;
    public static final int RAW_ENVELOPE_CURVE = 3;
    public static final int MAPPING_CURVE = 4;
}
