/*
 * Puts envelope-curve persistence and an in-memory cache behind Observables, with most calls
 * subscribed on RxJava's io scheduler. The most recent measurement of a device is mapped from its
 * database form into MeasurementModel and added to the cache under its timestamp, and
 * getMeasurementForTimestamp reads from that cache rather than from persistence.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EnvelopeCurveRepository {


    private final EnvelopeCurvePersistence persistence;
    private final EnvelopeCurveCache envelopeCurveCache;

    public EnvelopeCurveRepository(final EnvelopeCurvePersistence persistence,
                                   final EnvelopeCurveCache envelopeCurveCache) {
        this.persistence = persistence;
        this.envelopeCurveCache = envelopeCurveCache;
    }

    public Observable<Integer> deleteAllMeasurementsOlderThan24Hours() {
        return persistence.deleteAllMeasurementsOlderThan24Hours()
                          .subscribeOn(Schedulers.io());
    }

    public Observable<Integer> deleteAllMeasurementsNotForDevice(String deviceUUID) {
        return persistence.deleteAllMeasurementsNotForDevice(deviceUUID)
                          .subscribeOn(Schedulers.io());
    }

    public Observable<List<Long>> getSessionMeasurementsForDevice(String deviceUUID) {
        // take(1) completes the stream after the first list, even if persistence keeps emitting
        // updates.
        return persistence.getSessionMeasurementsForDevice(deviceUUID)
                          .take(1)
                          .subscribeOn(Schedulers.io());
    }

    public Observable<MeasurementModel> getMostRecentMeasurementOfDeviceWithAutoUpdate(String deviceUUID,
                                                                                       long asOfTimestamp) {
        // Each emitted measurement is mapped and cached on the io thread before it reaches the
        // subscriber.
        return persistence.getMostRecentMeasurementOfDeviceWithAutoUpdate(deviceUUID, asOfTimestamp)
                          .map(measurement -> EnvelopeCurveMapper.mapMeasurementFromDatabase(measurement))
                          .map(cacheMeasurement())
                          .subscribeOn(Schedulers.io());
    }

    public Observable<MeasurementModel> getMeasurementForTimestamp(long timestamp) {
        return envelopeCurveCache.getMeasurementForTimestamp(timestamp)
                                 .subscribeOn(Schedulers.io());
    }

    public Observable<Integer> deleteAllMeasurements() {
        return persistence.deleteAllMeasurements()
                          .subscribeOn(Schedulers.io());
    }

    public Observable<Measurement> saveMeasurement(Measurement measurement) {
        // No subscribeOn is applied here, unlike the other methods, so subscription happens on the
        // caller's thread.
        return persistence.saveMeasurement(measurement);
    }

    @NonNull
    private Func1<MeasurementModel, MeasurementModel> cacheMeasurement() {
        return measurementModel -> {
            envelopeCurveCache.addMeasurementForTimestamp(measurementModel.getTimestamp(), measurementModel);
            return measurementModel;
        };
    }
}
