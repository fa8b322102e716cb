package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * OK holds ordinal 0; every error status follows it, from WRONG_REQUEST_SIZE at 1 to
 * SENSOR_BUSY_INTERNAL at 4.
 */
public enum EnvelopeCurveStatusDjinni {
    //
    // Status codes for the envelope curve plugin.
    //

    /* Success - Everything is fine */
    E_ENVELOPECURVE_STATUS_CODE_OK,

    /* Error - Wrong request size */
    E_ENVELOPECURVE_STATUS_CODE_WRONG_REQUEST_SIZE,

    /* Error - Wrong protocol version */
    E_ENVELOPECURVE_STATUS_CODE_WRONG_PROTOCOL_VERSION,

    /* Error - Sensor busy (HART) */
    E_ENVELOPECURVE_STATUS_CODE_SENSOR_BUSY_HART,

    /* Error - Sensor busy (internal) */
    E_ENVELOPECURVE_STATUS_CODE_SENSOR_BUSY_INTERNAL;

}
