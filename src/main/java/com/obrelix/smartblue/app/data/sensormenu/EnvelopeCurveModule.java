/*
 * Declares how envelope-curve storage and the plugin service are built for the sensor-menu graph,
 * each as a singleton. Two DAOs feed a DaoManager that opens envelopeCurve.db and also feed
 * EnvelopeCurvePersistence. The persistence backs a ten-entry cache, and both go into
 * EnvelopeCurveRepository. The repository, MSDManager and a SequenceNumberGenerator build the
 * plugin service, which clears old data when it is created.
 */
package com.obrelix.smartblue.app.data.sensormenu;

import android.support.annotation.NonNull;
import android.util.LruCache;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveCache;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePluginServiceImpl;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveRepository;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.SequenceNumberGenerator;
import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService;
import com.hannesdorfmann.sqlbrite.dao.DaoManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * complete = false lets this module depend on MSDManager, SequenceNumberGenerator and SmartBlueApp
 * without providing them itself; addsTo places it on SensorMenuModule's graph.
 */
@Module(
    addsTo = SensorMenuModule.class,
    library = true,
    complete = false
)
public class EnvelopeCurveModule {

    private static final String ENVELOPE_CURVE_DB = "envelopeCurve.db";

    @Provides
    @Singleton
    EnvelopeCurvePersistence providesEnvelopeCurvePersistence(DaoManager daoManager, MeasurementDao measurementDao, CurveDao curveDao) {
        return new EnvelopeCurvePersistence(measurementDao, curveDao);
    }

    @Provides
    @Singleton
    MeasurementDao providesMeasurementDao()
    {
        return new MeasurementDao();
    }

    @Provides
    @Singleton
    CurveDao providesCurveDao()
    {
        return new CurveDao();
    }

    @Provides
    @Singleton
    DaoManager providesDaoManager(SmartBlueApp smartBlueApp, MeasurementDao measurementDao, CurveDao curveDao) {
        // OPEN/CREATE Database

        Timber.i("opening database for storing envelopecurves: %s", ENVELOPE_CURVE_DB);
        DaoManager dbMgr = new DaoManager(smartBlueApp, ENVELOPE_CURVE_DB, 5, measurementDao, curveDao);
        // Turns on the DaoManager's logging for this database.
        dbMgr.setLogging(true);
        Timber.i("opened database successfully");
        return dbMgr;
    }

    @Provides
    @Singleton
    EnvelopeCurvePluginService providesEnvelopeCurvePluginService(MSDManager msdManger, EnvelopeCurveRepository envelopeCurveRepository, SequenceNumberGenerator sequenceNumberGenerator) {
        EnvelopeCurvePluginServiceImpl envelopeCurvePluginService = new EnvelopeCurvePluginServiceImpl(envelopeCurveRepository, msdManger, sequenceNumberGenerator);
        // Runs only when the singleton is first created, so old data is cleared before any caller
        // receives the service.
        envelopeCurvePluginService.clearOldData();
        return envelopeCurvePluginService;
    }

    @Provides
    @Singleton
    EnvelopeCurveRepository providesEnvelopeCurveRepository(EnvelopeCurvePersistence persistence, EnvelopeCurveCache cache) {

        return new EnvelopeCurveRepository(persistence, cache);
    }

    @Provides
    @Singleton
    @NonNull
    EnvelopeCurveCache providesEnvelopeCurvePersistence(EnvelopeCurvePersistence persistence) {

        // Android's LruCache with the default sizeOf counts entries, so at most 10 items are held
        // and the least recently used one is evicted; the persistence is handed to the cache as
        // well.
        return new EnvelopeCurveCache(new LruCache<>(10), persistence);
    }
}
