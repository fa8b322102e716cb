/*
 * The fixed ids 0x80 to 0x86 and 0xFF lie above the 0x40 to 0x7F window that TIDGenerator produces
 * from its default start, so generated ids and fixed ids do not collide.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

/**
 * Constants for transaction ids.
 */

public class TransactionIds {
    public static final int READ_SM_DATA = 0x80;
    public static final int READ_MAP_VECTOR = 0x81;
    public static final int WRITE_MAP_VECTOR = 0x82;
    public static final int READ_ENVELOPE_CURVE_DIAGNOSTIC = 0x83;
    public static final int READ_TREND_CURVESM_DATA = 0x84;
    public static final int READ_EVENT_BUFFER = 0x85;
    public static final int READ_PARAMETER = 0x86;
    public static final int END_OF_TRANSFER = 0xFF;
}
