/*
 * Status codes for closing a parameter streaming session.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

public enum DeviceParametersStreamingCloseProgressStatusCode {
    E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_NOERROR,
    E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_ABORTED,
    E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_FAILED
    ;

    /**
     * Maps 0, 1 and 2 to the constants in declared order; 3 or more throws IllegalStateException,
     * and a negative value fails in the array lookup.
     */
    public static DeviceParametersStreamingCloseProgressStatusCode fromOrdinal(int ordinal) {
        if(ordinal >= values().length)
            throw new IllegalStateException("illegal DeviceParametersStreamingCloseProgressStatusCode enum ordinal " + ordinal);
        return DeviceParametersStreamingCloseProgressStatusCode.values()[ordinal];
    }
}
