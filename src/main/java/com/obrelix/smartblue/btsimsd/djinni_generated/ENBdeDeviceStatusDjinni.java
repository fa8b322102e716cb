package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* status of the device
*/
public enum ENBdeDeviceStatusDjinni {
    E_BDEDEVICESTATUS_OK,
    /**
     * Maintenance required
     */
    E_BDEDEVICESTATUS_M,
    /**
     * Out of specifications
     */
    E_BDEDEVICESTATUS_S,
    /**
     * Functional check
     */
    E_BDEDEVICESTATUS_C,
    /**
     * Failure
     */
    E_BDEDEVICESTATUS_F,
    /**
     * The reserved constants take ordinals 5 to 7, making eight values in total.
     */
    E_BDEDEVICESTATUSRESERVED1,
    E_BDEDEVICESTATUSRESERVED2,
    E_BDEDEVICESTATUSRESERVED3;
}
