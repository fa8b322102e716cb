package com.obrelix.smartblue.btsimsd.msd.cache;

import com.google.common.base.Optional;

/**
 * Dummy cache that will never store any data.
 */
public class NOOPCache implements MSDCache {
    /**
     * Data is discarded, so every later load misses.
     */
    @Override
    public void storeBytesToCache(String key, byte[] bytes) {
        /*
         * This space intentionally left blank...
         */
    }

    @Override
    public Optional<byte[]> loadBytesFromCache(String key) {
        // Always absent, so a manager using this cache always returns an empty array.
        return Optional.absent();
    }

    @Override
    public void clearCache() {
        /*
         * This space intentionally left blank...
         */
    }

    @Override
    public void clearCachedDataForHashValue(String key) {
        /*
         * This space intentionally left blank...
         */
    }
}
