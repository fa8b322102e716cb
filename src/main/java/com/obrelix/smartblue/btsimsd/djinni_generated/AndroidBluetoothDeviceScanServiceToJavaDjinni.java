/*
 * Abstract scan service with begin and end calls; createWithDeviceScanService takes an instance.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

@SuppressWarnings("unused")
public abstract class AndroidBluetoothDeviceScanServiceToJavaDjinni {
    public abstract void beginScan(int duration, boolean autoScan, int autoRepeatPeriod);

    public abstract void endScan();
}
