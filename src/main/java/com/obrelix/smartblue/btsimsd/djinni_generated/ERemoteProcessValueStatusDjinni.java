package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * RESERVED holds ordinal 0, so GOOD, UNCERTAIN and BAD take 1, 2 and 3.
 */
public enum ERemoteProcessValueStatusDjinni {
    //
    // Status of process value.
    //

    /* Reserved value (not used) */
    E_REMOTEPROCESSVALUESTATUS_RESERVED,

    /* Process value is valid */
    E_REMOTEPROCESSVALUESTATUS_GOOD,

    /* Process value is uncertain */
    E_REMOTEPROCESSVALUESTATUS_UNCERTAIN,

    /* Process value is invalid */
    E_REMOTEPROCESSVALUESTATUS_BAD;

}
