/*
 * Bridges calls from native code, arriving through the djinni-generated abstract class, to a
 * WIPPDeviceCommunicationService. Each overridden method forwards its arguments unchanged and
 * returns that service's result where there is one. The native-side callback object arrives
 * through the setter and is wrapped in a Guava Optional. It is then handed to the service when a
 * BLE connection is requested, so the service can report back to native code.
 */
package com.obrelix.smartblue.btsimsd.btsi.communication;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothPoint2PointConnectionManagerToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni;
import com.google.common.base.Optional;

public class AndroidBluetoothPoint2PointConnectionManagerToJavaDjinniImpl extends AndroidBluetoothPoint2PointConnectionManagerToJavaDjinni
{
    /**
     * Receives every forwarded call; this class adds no logic of its own around it.
     */
    private final WIPPDeviceCommunicationService wippDeviceCommunicationService;

    /**
     * Absent when the setter received null. Until the setter runs, this field is null rather than
     * absent, so the setter should be called before connectToAndroidBLE.
     */
    private Optional<AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni>
            androidBluetoothPoint2PointConnectionManagerToNativeDjinni;

    public AndroidBluetoothPoint2PointConnectionManagerToJavaDjinniImpl(WIPPDeviceCommunicationService wippDeviceCommunicationService)
    {
        this.wippDeviceCommunicationService = wippDeviceCommunicationService;
    }

    @Override
    public void setAndroidBluetoothPoint2PointConnectionManagerToNative(AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni androidBluetoothPoint2PointConnectionManagerToNative)
    {
        this.androidBluetoothPoint2PointConnectionManagerToNativeDjinni = Optional.fromNullable(androidBluetoothPoint2PointConnectionManagerToNative);
    }

    @Override
    public byte[] get32BytesOfSecureRandomData()
    {
        return wippDeviceCommunicationService.get32BytesOfSecureRandomData();
    }

    @Override
    public void connectToAndroidBLE(String deviceUUID, boolean autoReconnect)
    {
        // Passes the Optional as-is, so the service decides how an absent native callback is
        // handled.
        wippDeviceCommunicationService.connectToBLEDevice(deviceUUID, androidBluetoothPoint2PointConnectionManagerToNativeDjinni, autoReconnect);
    }

    @Override
    public void disconnectFromAndroidBLECausedByAppLogic()
    {
        wippDeviceCommunicationService.disconnectFromBLEDeviceCausedByAppLogic();
    }

    @Override
    public void disconnectFromAndroidBLECausedByWAL()
    {
        // The two disconnect entry points stay separate so the service can tell a WAL-requested
        // disconnect from an app-logic one.
        wippDeviceCommunicationService.disconnectFromBLEDeviceCausedByWAL();
    }

    @Override
    public void writeWIPPConfigData(byte[] configDataBytes)
    {
        wippDeviceCommunicationService.writeWIPPConfigData(configDataBytes);
    }

    @Override
    public boolean walSendPacketData(byte[] packetDataBytes)
    {
        return wippDeviceCommunicationService.walSendPacketData(packetDataBytes);
    }

    @Override
    public void startPeriodicTimer100ms()
    {
        wippDeviceCommunicationService.startWippPeriodic100msTimer();
    }

    @Override
    public void stopPeriodicTimer100ms()
    {
        wippDeviceCommunicationService.stopWippPeriodic100msTimer();
    }
}
