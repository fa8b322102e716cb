/*
 * Outcomes of the availability check; only BLUETOOTH_NOT_SUPPORTED counts as unsupported.
 */
package com.obrelix.smartblue.app.data.bluetooth;

public enum BluetoothAvailabilityState {
    BLUETOOTH_DISABLED, BLUETOOTH_NOT_SUPPORTED, LOCATION_DISABLED, BLUETOOTH_AND_LOCATION_ENABLED;

    public boolean isSupported() {
        return this != BLUETOOTH_NOT_SUPPORTED;
    }
}
