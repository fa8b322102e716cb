/*
 * Three loopback targets, with ENLOOPBACKTARGETNONE first at ordinal 0.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Target for loopback testing
*/
public enum ENLoopbackTargetDjinni {
    ENLOOPBACKTARGETNONE,
    ENLOOPBACKTARGETWIRELESSSLAVEDEVICE,
    ENLOOPBACKTARGETFIELDDEVICE;
}
