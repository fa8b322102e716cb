// Stand-in for the native stack: the BLE scanner of btsimsd-jni; the simulated sensor needs no real scan results.
package com.obrelix.smartblue.stubs.host;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceScannerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothPoint2PointConnectionManagerToJavaDjinni;

class BleScannerStub extends AndroidBluetoothDeviceScannerToNativeDjinni {

    @Override
    public void setAutoScanning(int duration, boolean autoScan, int autoRepeatPeriod) {
    }

    @Override
    public void onScanResponse(String uniqueIdentificationHash, String bleDeviceName, String deviceSerialNumber, int txpower, int rssi,
            byte[] scanResponseBytes, byte[] clientConfigurationDescriptor, boolean connectable) {
    }

    @Override
    public void registerAndroidBluetoothPoint2PointConnectionManagerToJava(
            AndroidBluetoothPoint2PointConnectionManagerToJavaDjinni androidBluetoothPoint2PointConnectionManagerToJava) {
    }
}
