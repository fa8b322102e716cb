/*
 * Supplies the Bluetooth availability service and the location helper as singletons, both built on
 * the application object as their Context.
 */
package com.obrelix.smartblue.app.data.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.obrelix.smartblue.app.SmartBlueApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(complete = false, library = true)
public class BluetoothModule {
    @Provides @Singleton BluetoothAvailabilityService providesBluetoothAvailabilityService(SmartBlueApp smartBlueApp,
                                                                                           LocationForBLEScanningHelper locationForBLEScanningHelper) {
        // getDefaultAdapter returns null where no adapter exists; the service checks for null
        // before reading the enabled state.
        return new BluetoothAvailabilityServiceImpl(smartBlueApp, BluetoothAdapter.getDefaultAdapter(), locationForBLEScanningHelper);
    }

    @Provides @Singleton LocationForBLEScanningHelper providesLocationForBLEScanningHelper(SmartBlueApp smartBlueApp) {
        return new LocationForBLEScanningHelper(smartBlueApp);
    }
}
