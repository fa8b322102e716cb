/*
 * Provides the BLE scanning stack as singletons: integer preferences for scan timing, scan
 * parameters built from their current values, and a chain from a no-backup persistency directory
 * through an atomic file store and persistency manager to the device controller and sensor
 * service. The module is incomplete and a library, so the application, handler, event bus,
 * reporter, manufacturer ids and preferences store must be bound elsewhere. Each provider is
 * @Singleton, so each object is built once, on first request.
 */
package com.obrelix.smartblue.app.data.device;

import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.btsimsd.btsi.BTSIDeviceController;
import com.obrelix.smartblue.btsimsd.btsi.BTSISensorService;
import com.obrelix.smartblue.btsimsd.btsi.persistency.AtomicFilePersistency;
import com.obrelix.smartblue.btsimsd.btsi.persistency.BTSIDevicePersistencyManager;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredSensorRepository;
import com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorConnectionStatusBusBridge;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorDiscoveryBusBridge;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import java.io.File;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Module providing the device controller that allows to scan and configure devices over ble.
 */
@Module(complete = false, library = true)
public class DeviceControllerModule {

    private static final int DEFAULT_BLE_SCAN_PERIOD_PRE_NOUGAT = 2000;
    private static final int DEFAULT_BLE_SCAN_PERIOD_NOUGAT = 6000;

    /**
     * Chosen once at class load by SDK level. On API 23, which is below N (24), the value is 2000;
     * on 24 or later it is 6000.
     */
    private static int DEFAULT_BLE_SCAN_PERIOD;
    static {
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N) {
            DEFAULT_BLE_SCAN_PERIOD = DEFAULT_BLE_SCAN_PERIOD_PRE_NOUGAT;
        } else {
            DEFAULT_BLE_SCAN_PERIOD = DEFAULT_BLE_SCAN_PERIOD_NOUGAT;
        }
    }
    private static final int DEFAULT_BLE_SCAN_REPEAT_DELAY = 1000;
    private static final int DEFAULT_SENSOR_LIST_UPDATE_DELAY = 500;
    /**
     * Fixed value passed as the fourth ScanParameters argument; unlike the other timings it has no
     * preference behind it.
     */
    private static final int DEFAULT_MAX_LAST_DISCOVERED_AGE_IN_SECONDS = 10;


    @SensorListUpdateDelay @Provides @Singleton
    Preference<Integer> providesSensorListUpdateDelayPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // The key comes from string resources, so the preference screen must use the same
        // resource; the default is returned when nothing is stored.
        return sharedPreferences.getInteger(app.getString(R.string.pref_sensor_list_update_delay_key), DEFAULT_SENSOR_LIST_UPDATE_DELAY);
    }

    @BLEScanPeriod @Provides @Singleton
    Preference<Integer> providesBLEScanPeriodPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        return sharedPreferences.getInteger(app.getString(R.string.pref_ble_scan_period_key), DEFAULT_BLE_SCAN_PERIOD);
    }

    @BLEScanRepeatDelay @Provides @Singleton
    Preference<Integer> providesBLEScanRepeatDelayPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        return sharedPreferences.getInteger(app.getString(R.string.pref_ble_scan_repeat_delay_key), DEFAULT_BLE_SCAN_REPEAT_DELAY);
    }

    @Provides @Singleton SensorService providesBtsiSensorService(SmartBlueReporter smartBlueReporter, EventBus eventBus, Handler handler, BTSIDeviceController deviceController) {
        // Builds the repository and both bus bridges on the same EventBus, so discovery and
        // connection events reach the bus that is shared through the graph.
        return new BTSISensorService(deviceController, new DiscoveredSensorRepository<>(new SensorDiscoveryBusBridge(eventBus)), new SensorConnectionStatusBusBridge(eventBus), smartBlueReporter);

    }
    @Provides @Singleton BTSIDeviceController providesBtDroidDeviceController(SmartBlueApp app, MSDManager msdManager, Handler handler, BTSIDevicePersistencyManager BTSIDevicePersistencyManager, SupportedManufacturerIdsImpl supportedManufacturerIds) {
        return new BTSIDeviceController(app, msdManager, handler, BTSIDevicePersistencyManager, supportedManufacturerIds);
    }


    @Provides @Singleton ScanParameters providesScanParameters(@SensorListUpdateDelay Preference<Integer> sensorListUpdateDelay,
                                                               @BLEScanPeriod Preference<Integer> BLEScanPeriod,
                                                               @BLEScanRepeatDelay Preference<Integer> BLEScanRepeatDelay) {
        // Values are read once, when the singleton is built. Later changes to these preferences do
        // not reach this ScanParameters instance, and the constructor order is period, repeat
        // delay, update delay, then maximum age.
        return new ScanParameters(BLEScanPeriod.get(),BLEScanRepeatDelay.get(),sensorListUpdateDelay.get(), DEFAULT_MAX_LAST_DISCOVERED_AGE_IN_SECONDS);
    }

    @DevicePersistencyDirectory @Provides @Singleton File providesDevicePersistencyDirectory(SmartBlueApp app) {
        // Uses the no-backup files directory, so device persistency files are left out of
        // automatic backup.
        File devicePersistencyDir = new File(ContextCompat.getNoBackupFilesDir(app), "devicePersistency");
        // Uses mkdirs, which returns false when the directory already exists as well as when
        // creation fails. Only a warning is logged, and the File is returned in both cases.
        if (!devicePersistencyDir.mkdirs()) {
            Timber.w("Could not craete persistency directory");
        }
        return devicePersistencyDir;
    }

    @Provides @Singleton BTSIDevicePersistencyManager providesDroidDevicePersistencyManager(SmartBlueApp app, AtomicFilePersistency filePersistency) {
        return new BTSIDevicePersistencyManager(filePersistency);
    }

    /**
     * The file store is bound to the qualified directory above, so every AtomicFilePersistency
     * consumer shares that location.
     */
    @Provides @Singleton AtomicFilePersistency providesAtomicFilePersistency(@DevicePersistencyDirectory File persistencyDirectory) {
        return new AtomicFilePersistency(persistencyDirectory);
    }
}
