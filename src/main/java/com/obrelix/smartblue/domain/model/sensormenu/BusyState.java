/*
 * Decodes a busy-state code by ordinal position: 0 is NONE, 1 is LOADING_PAGE and 2 is
 * LEAVING_INVISIBLE_PAGE, and any other code throws IllegalStateException.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum BusyState {
    NONE,
    LOADING_PAGE,
    LEAVING_INVISIBLE_PAGE;

    public static BusyState fromInt(int busyStateCode) {
        for (BusyState busyState : BusyState.values()) {
            if (busyState.ordinal() == busyStateCode) {
                return busyState;
            }
        }
        throw new IllegalStateException("busyStateCode " + busyStateCode + " not valid");
    }
}
