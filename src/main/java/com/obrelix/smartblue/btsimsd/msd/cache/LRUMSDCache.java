/*
 * Keeps MSD blobs in memory only, in one LruCache that lives in a static field. Every instance of
 * this class reads and writes the same entries.
 */
package com.obrelix.smartblue.btsimsd.msd.cache;

import android.util.LruCache;

import com.google.common.base.Optional;

/**
 * Cache implementation that keeps the cached MSDs in a simple LRU cache.
 */
public class LRUMSDCache implements MSDCache {


    /**
     * LruCache's default size counts entries, not bytes. So this holds at most 16 blobs of any
     * length, and the 17th put evicts the least recently used one.
     */
    private static final LruCache<String, byte[]> CACHE = new LruCache<>(16);


    @Override
    public void storeBytesToCache(String key, byte[] bytes) {
        CACHE.put(key, bytes);
    }

    @Override
    public Optional<byte[]> loadBytesFromCache(String key) {
        return Optional.fromNullable(CACHE.get(key));
    }

    @Override
    public void clearCache() {
        CACHE.evictAll();
    }

    @Override
    public void clearCachedDataForHashValue(String key) {
        CACHE.remove(key);
    }
}
