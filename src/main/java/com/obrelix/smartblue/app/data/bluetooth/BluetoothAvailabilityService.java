package com.obrelix.smartblue.app.data.bluetooth;

/**
 * Interface to check availability of Bluetooth and the required location settings
 */
public interface BluetoothAvailabilityService {
    /**
     * Can be called to check the bluetooth availability state
     *
     * @return BluetoothAvailabilityState
     */
    BluetoothAvailabilityState getBluetoothAvailabilityState();
}
