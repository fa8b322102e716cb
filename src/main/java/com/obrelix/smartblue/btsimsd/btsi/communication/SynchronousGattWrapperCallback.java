/*
 * Listener contract for SynchronousGattWrapper. Read, write, discovery and RSSI methods fire only
 * after a successful status, while onFailure receives the failing status code and is followed by a
 * disconnect.
 */
package com.obrelix.smartblue.btsimsd.btsi.communication;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface SynchronousGattWrapperCallback {
    void onDescriptorRead(BluetoothGattDescriptor descriptor);
    void onDescriptorWrite(BluetoothGattDescriptor descriptor);
    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);
    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic);
    void onServicesDiscovered();
    void onCharacteristicRead(BluetoothGattCharacteristic characteristic);
    void onFailure(int code);
    void onConnectionFailed(int code);
    void onConnectionStateChange(int state);
    void onReadRemoteRssi(int rssi);
}
