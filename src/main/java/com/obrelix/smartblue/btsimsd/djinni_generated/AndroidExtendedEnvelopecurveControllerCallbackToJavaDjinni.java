/*
 * Abstract callback receiving a byte array together with its count of valid bytes.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public abstract class AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni {
    public abstract void receive(byte[] p_Data, int p_NumberOfBytes);
}
