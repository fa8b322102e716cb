package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* status of a measurement value
*/
public enum ENBdeMeasurementValueStatusDjinni {
    /**
     * Ordinals follow declaration order: unavailable 0, good 1, uncertain 2, bad 3.
     */
    E_MVSTATUS_UNAVAILABLE,
    E_MVSTATUS_GOOD,
    E_MVSTATUS_UNCERTAIN,
    E_MVSTATUS_BAD;
}
