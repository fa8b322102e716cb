/*
 * Declares the Java-side point-to-point connection manager: BLE connect and disconnect, random
 * data, configuration and packet writes, and a 100 ms periodic timer.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

@SuppressWarnings("unused")
public abstract class AndroidBluetoothPoint2PointConnectionManagerToJavaDjinni {
    public abstract void setAndroidBluetoothPoint2PointConnectionManagerToNative(AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni androidBluetoothPoint2PointConnectionManagerToNative);

    public abstract void connectToAndroidBLE(String bleDeviceUUID, boolean secureConnectionWanted);

    public abstract void disconnectFromAndroidBLECausedByWAL();

    public abstract void disconnectFromAndroidBLECausedByAppLogic();

    /**
     * No length check exists at this level, so the size of the returned array is up to the
     * implementation.
     */
    public abstract byte[] get32BytesOfSecureRandomData();

    public abstract void writeWIPPConfigData(byte[] wipp);

    public abstract boolean walSendPacketData(byte[] packet);

    public abstract void startPeriodicTimer100ms();

    public abstract void stopPeriodicTimer100ms();
}
