/*
 * Wires the MSD-backed sensor menu for a Dagger 1 object graph. MSDManager is built from the app,
 * a Handler, a cache manager and an assets helper, then wrapped in MSDSensorMenuService with a
 * callback built on the EventBus. The module also supplies a parameter formatter, a random
 * sequence generator, the shared SensorMenuModel and the view-side callback. SmartBlueApp,
 * Handler, EventBus, SmartBlueModel and the @IsNewAppVersionLaunched flag come from other modules,
 * hence complete=false. Every method is @Singleton, so each object is created at most once per
 * graph.
 */
package com.obrelix.smartblue.app.data.sensormenu;

import android.os.Handler;

import com.obrelix.smartblue.app.BuildConfig;
import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.data.appsettings.IsNewAppVersionLaunched;
import com.obrelix.smartblue.btsimsd.msd.MSDAssetsHelper;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.btsimsd.msd.MSDNativeParameterFormatter;
import com.obrelix.smartblue.btsimsd.msd.MSDSensorMenuService;
import com.obrelix.smartblue.btsimsd.msd.cache.DiskLRUMSDCache;
import com.obrelix.smartblue.btsimsd.msd.cache.LRUMSDCache;
import com.obrelix.smartblue.btsimsd.msd.cache.MSDCacheManager;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.RandomSequenceGenerator;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.SequenceNumberGenerator;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuServiceCallback;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuServiceCallbackBusBridge;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;
import com.obrelix.smartblue.domain.services.sensormenu.ViewEventHandler;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Provides the MSD based {@link SensorMenuService} and its dependencies for {@link SmartBlueApp}.
 */
@dagger.Module(
        complete=false,
        library=true
  )
public class SensorMenuModule {

    /**
     * Name of the demo-device asset folder passed to MSDAssetsHelper; public so other code can
     * refer to the same folder.
     */
    public static final String DEMO_MSD_PROJECTS_ASSET_FOLDER = "MSD_DemoDevices";

    @Provides
    @Singleton
    MSDAssetsHelper providesMsdAssetsHelper(SmartBlueApp app) {
        // BuildConfig.VERSION_CODE is also passed to DiskLRUMSDCache in providesDroidMSDCacheManager.
        return new MSDAssetsHelper(app, DEMO_MSD_PROJECTS_ASSET_FOLDER, BuildConfig.VERSION_CODE);
    }

    @Provides
    @Singleton
    MSDManager providesMSDManager(SmartBlueApp app, Handler handler, MSDCacheManager MSDCacheManager, MSDAssetsHelper msdAssetsHelper, @IsNewAppVersionLaunched boolean isNewAppVersionLaunched) {
        return new MSDManager(app, handler, MSDCacheManager, msdAssetsHelper, isNewAppVersionLaunched);
    }

    @Provides
    @Singleton
    SensorMenuServiceCallback providesSensorMenuServiceCallback(EventBus eventBus) {
        // Service notifications go through a callback built from the EventBus, so listeners
        // subscribe to the bus instead of holding the service.
        return new SensorMenuServiceCallbackBusBridge(eventBus);
    }

    @Provides
    @Singleton
    SensorMenuService providesMSDSensorMenuService(MSDManager msdManager, SensorMenuServiceCallback sensorMenuServiceCallback) {
        MSDSensorMenuService msdSensorMenuService = new MSDSensorMenuService(msdManager);
        // Registering before returning means every consumer of SensorMenuService gets an
        // already-registered instance; as a singleton, registration runs once per graph.
        msdSensorMenuService.registerSensorMenuServiceCallback(sensorMenuServiceCallback);
        return msdSensorMenuService;
    }

    @Provides
    @Singleton
    DeviceParameterFormatter providesDeviceParameterFormatter() {
        return new MSDNativeParameterFormatter();
    }

    @Provides
    @Singleton
    MSDCacheManager providesDroidMSDCacheManager(SmartBlueApp smartBlueApp) {
        try {
            // Opening the disk cache in the app's files directory can throw IOException. The catch
            // below ensures MSDManager still gets a cache manager.
            return new MSDCacheManager(new DiskLRUMSDCache(smartBlueApp.getFilesDir(), BuildConfig.VERSION_CODE, 1, 1000000L));
        } catch (IOException e) {
            // fall back to an in-memory cache
            Timber.e(e, "failed to open disk LRU cache");
            // The fallback is chosen once per graph; because the binding is singleton, the disk
            // cache is not tried again later in the same graph.
            return new MSDCacheManager(new LRUMSDCache());
        }
    }

    @Provides
    @Singleton
    SequenceNumberGenerator providesRandomSequenceGenerator() {
        return new RandomSequenceGenerator();
    }

    @Provides
    @Singleton
    SensorMenuModel providesSensorMenuModel(SmartBlueModel smartCareModel){
        SensorMenuModel sensorMenuModel;
        // For example, the first call finds nothing stored, creates a model and stores it in
        // SmartBlueModel. A later call against the same SmartBlueModel finds it and returns that
        // same instance instead of creating a new one.
        if(smartCareModel.hasTemporarySensorMenuModel()){
            sensorMenuModel = smartCareModel.getTemporarySensorMenuModel();
        } else {
            sensorMenuModel = new SensorMenuModel();
            smartCareModel.storeSensorMenuTemporarily(sensorMenuModel);
        }
        return sensorMenuModel;
    }

    @Provides
    @Singleton
    ViewControllerCallback providesViewControllerCallback(SmartBlueModel smartCareModel, EventBus eventBus, SensorMenuModel sensorMenuModel) {
        // The handler gets the same singleton SensorMenuModel that providesSensorMenuModel returns
        // in this graph.
        return new ViewEventHandler(eventBus, sensorMenuModel);
    }
}
