/*
 * Serves MeasurementModels by timestamp from an in-memory LruCache and falls back to
 * EnvelopeCurvePersistence on a miss. Loaded results are mapped with EnvelopeCurveMapper and
 * stored back in the cache under the model's own timestamp, so the next request for that timestamp
 * is a hit.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import android.util.LruCache;

import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import rx.Observable;

import timber.log.Timber;

public class EnvelopeCurveCache {


    private final EnvelopeCurvePersistence envelopeCurvePersistence;
    private final LruCache<Long, MeasurementModel> lruCache;


    public EnvelopeCurveCache(LruCache<Long, MeasurementModel> lruCache, EnvelopeCurvePersistence envelopeCurvePersistence) {
        this.lruCache = lruCache;
        this.envelopeCurvePersistence = envelopeCurvePersistence;
    }

    public Observable<MeasurementModel> getMeasurementForTimestamp(long timestamp) {
        // A hit emits the cached model through Observable.just without touching persistence.
        if (lruCache.get(timestamp) != null) {
            Timber.i("measurement found in cache (%d)", timestamp);
            return Observable.just(lruCache.get(timestamp));
        } else {
            Timber.i("measurement NOT found in cache --> loding from persistence (%d)", timestamp);
            return envelopeCurvePersistence.getMeasurmentForTimestamp(timestamp)
                    .map(EnvelopeCurveMapper::mapMeasurementFromDatabase)
                    .map(measurementModel -> {
                        // Caching happens inside map, so it only takes place when the Observable
                        // is subscribed and emits. The key is the loaded model's timestamp, not
                        // the requested one.
                        addMeasurementForTimestamp(measurementModel.getTimestamp(), measurementModel);
                        return measurementModel;
                    });
        }
    }

    public void addMeasurementForTimestamp(long timestamp, MeasurementModel measurementModel) {
        lruCache.put(timestamp, measurementModel);
    }


}
