package com.obrelix.smartblue.btsimsd.msd.cache;

import com.google.common.base.Optional;

import timber.log.Timber;

/**
 * Service class that manages caching of MSDs. MSD binaries are stored in and loaded from the
 * current cache implementation, keyed by their hash value. Caching can be switched off, in which
 * case a no-op cache is used.
 */
public class MSDCacheManager {

    /**
     * Stateless, so one shared instance is enough.
     */
    private static final MSDCache NOOP_CACHE = new NOOPCache();

    /**
     * Kept so enableCache can restore it after disableCache.
     */
    private final MSDCache originalMSDCache;
    private MSDCache currentMSDCache;


    /**
     * Create a new manager for MSD caching.
     *
     * @param msdCache the implementation of the MSD caching mechanism
     */
    public MSDCacheManager(MSDCache msdCache) {

        originalMSDCache = msdCache;
        currentMSDCache = msdCache;
        Timber.i("AndroidMSDCacheManager successfully initialized with MSDCache %s", currentMSDCache.getClass().getCanonicalName());
    }


    /**
     * Null data is rejected with false. Otherwise this returns true even if the cache failed to
     * write, because storeBytesToCache reports nothing back.
     */
    public boolean storeMSDBinary(long deviceId, byte[] data) {
        boolean result;

        if (null == data) {
            Timber.w("storeMSDBinary called with NULL data");
            result = false;
        } else {
            Timber.i("storeMSDBinary for %d", deviceId);

            String key = getKeyFromDeviceIdentification(deviceId);
            Timber.d("store data length %d", data.length);
            currentMSDCache.storeBytesToCache(key, data);
            result = true;
        }

        return result;
    }


    /**
     * Never returns null. An id of 0 and a cache miss both return an empty array.
     */
    public byte[] loadMSDBinary(long deviceId) {
        byte[] result;

        if (deviceId == 0L) {
            Timber.w("loadMSDBinary called with invalid hash");
            result = new byte[0];
        } else {
            String key = getKeyFromDeviceIdentification(deviceId);
            Optional<byte[]> cachedBytes = currentMSDCache.loadBytesFromCache(key);
            Timber.i("current cache implementation %s", currentMSDCache.getClass().getSimpleName());

            if (cachedBytes.isPresent()) {
                Timber.i("cache HIT for %d", deviceId);
                Timber.d("load data length %d", cachedBytes.get().length);
                result = cachedBytes.get();
            } else {
                Timber.i("cache MISS for %d", deviceId);
                result = new byte[0];
            }
        }

        return result;
    }

    public void disableCache() {
        // While disabled, stores are dropped and loads miss. Clears reach only the no-op cache, so
        // the original cache keeps its entries.
        currentMSDCache = NOOP_CACHE;
    }


    public void enableCache() {
        currentMSDCache = originalMSDCache;
    }

    private String getKeyFromDeviceIdentification(long deviceIdLong) {
        // Decimal key, e.g. 255 gives "255" and -1 gives "-1".
        return Long.toString(deviceIdLong);
    }


    /**
     * Applies to whichever cache is current, so it does nothing while caching is disabled.
     */
    void clearCachedData() {
        currentMSDCache.clearCache();
        Timber.i("cleared cache");
    }

    void clearCachedDataForHashValue(long deviceId) {
        String key = getKeyFromDeviceIdentification(deviceId);
        currentMSDCache.clearCachedDataForHashValue(key);
        Timber.i("cleared cache");
    }
}
