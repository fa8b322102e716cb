/*
 * Abstract callback with one argument-free event, and the controller's initialize takes an
 * instance.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

@SuppressWarnings("unused")
public abstract class AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni {
    public abstract void onDeviceDiscoveryUpdateEvent();
}
