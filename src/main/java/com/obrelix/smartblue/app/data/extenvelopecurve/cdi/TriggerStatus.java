/*
 * Labels trigger status codes, treating every value from 3 up to 0x63 as a preparing state that
 * carries its number.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

/**
 * Status codes and its string description
 */
public class TriggerStatus {
    // Status codes
    public static final int IDLE = 0x0;
    public static final int WAIT4FUT = 0x1;
    public static final int QUEUED = 0x2;
    public static final int PREPARING = 0x3;
    public static final int READY = 0x64;
    public static final int BUSY = 0xFF;

    // Descriptions of status codes
    protected static final String IDLE_STRING = "SUCCESS";
    protected static final String WAIT4FUT_STRING = "WAIT4FUT";
    protected static final String QUEUED_STRING = "QUEUED";
    protected static final String PREPARING_STRING = "PREPARING(%d)";
    protected static final String READY_STRING = "READY";
    protected static final String BUSY_STRING = "BUSY";
    protected static final String UNKNOWN_STRING = "UNKNOWN(%d)";

    public final static String toString(int status) {
        String triggerStateString = UNKNOWN_STRING;
        // The checks run in order. 0, 1 and 2 map to the fixed labels, with IDLE shown as
        // "SUCCESS". 3 to 99 are formatted in decimal, so 0x32 gives "PREPARING(50)". 100 and 255
        // give "READY" and "BUSY". Anything else goes to ErrorCode, so 0xA0 gives "AppReadError"
        // and 0x70 gives "AppUnknownError".
        if (status == IDLE)
            triggerStateString = IDLE_STRING;
        else if (status == WAIT4FUT)
            triggerStateString = WAIT4FUT_STRING;
        else if (status == QUEUED)
            triggerStateString = QUEUED_STRING;
        else if (status >= PREPARING && status < READY)
            triggerStateString = String.format(PREPARING_STRING, status);
        else if (status == READY)
            triggerStateString = READY_STRING;
        else if (status == BUSY)
            triggerStateString = BUSY_STRING;
        else {
            triggerStateString = ErrorCode.fromInt(status).toString();
        }
        return triggerStateString;
    }
}
