package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * OK comes first, so it has ordinal 0; reordering shifts the ordinals.
 */
public enum EDeviceStatusDjinni {
    E_DEVICESTATUS_OK,
    /**
     * Maintenance required
     */
    E_DEVICESTATUS_M,
    /**
     * Out of specifications
     */
    E_DEVICESTATUS_S,
    /**
     * Function check
     */
    E_DEVICESTATUS_C,
    /**
     * Failure
     */
    E_DEVICESTATUS_F;
}
