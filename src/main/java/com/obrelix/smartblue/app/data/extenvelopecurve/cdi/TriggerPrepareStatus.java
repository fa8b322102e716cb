/*
 * Turns a trigger-prepare status into a label: 0x00, 0x64 and 0xFF get their own names, and every
 * other value goes to ErrorCode.fromInt. For example, 0xA7 gives "AppBusy" and 0x05 gives
 * "AppUnknownError". Because 0x00 is matched first, it reads "SUCCESS" rather than ErrorCode's
 * "NoError".
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

public class TriggerPrepareStatus {
    public static final int SUCCESS_STATUS = 0x0;
    public static final int READY_STATUS = 0x64;
    public static final int BUSY_STATUS = 0xFF;

    protected static final String SUCCESS = "SUCCESS";
    protected static final String READY = "READY";
    protected static final String BUSY = "BUSY";
    protected static final String UNKNOWN = "UNKNOWN(%d)";
    
    public final static String toString(int status){
        String triggerStateString = UNKNOWN;
        switch (status){
            case SUCCESS_STATUS:
                triggerStateString = SUCCESS;
                break;
            case READY_STATUS:
                triggerStateString = READY;
                break;
            case BUSY_STATUS:
                triggerStateString = BUSY;
                break;
            default:
                triggerStateString = ErrorCode.fromInt(status).toString();
        }
        return triggerStateString;
    }
}
