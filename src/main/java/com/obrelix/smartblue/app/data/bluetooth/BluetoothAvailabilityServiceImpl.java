/*
 * Reports one of four availability states for Bluetooth scanning by checking platform support,
 * then whether the adapter is on, then the location setting through the injected helper. The
 * checks run in that order and stop at the first failure, so location is only consulted when
 * Bluetooth is on.
 */
package com.obrelix.smartblue.app.data.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * implements the {@link BluetoothAvailabilityService}
 */
public class BluetoothAvailabilityServiceImpl implements BluetoothAvailabilityService {

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final LocationForBLEScanningHelper locationForBLEScanningHelper;

    public BluetoothAvailabilityServiceImpl(Context context,
                                            BluetoothAdapter bluetoothAdapter,
                                            LocationForBLEScanningHelper locationForBLEScanningHelper) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.locationForBLEScanningHelper = locationForBLEScanningHelper;
    }

    @Override
    public BluetoothAvailabilityState getBluetoothAvailabilityState() {
        if (!isBluetoothSupported()) {
            return BluetoothAvailabilityState.BLUETOOTH_NOT_SUPPORTED;
        }
        // Bluetooth off with location also off yields BLUETOOTH_DISABLED, because location is
        // never read on that path.
        if (isBluetoothEnabled()) {
            return isLocationEnabled() ? BluetoothAvailabilityState.BLUETOOTH_AND_LOCATION_ENABLED : BluetoothAvailabilityState.LOCATION_DISABLED;
        }
        return BluetoothAvailabilityState.BLUETOOTH_DISABLED;
    }

    private boolean isBluetoothSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    private boolean isBluetoothEnabled() {
        // The adapter may be null, so support and null are checked before isEnabled is called on
        // it.
        return isBluetoothSupported() && bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    private boolean isLocationEnabled() {
        return locationForBLEScanningHelper.isLocationEnabled();
    }
}
