package com.obrelix.smartblue.btsimsd.msd.cache;

import com.google.common.base.Optional;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * MSD cache backed by a disk based LRU cache implementation.
 * The LRU nature of the cache allows clients to limit the maximum cache size, the cache will purge old entries
 * whenever the limit is exceeded.
 * Note: the implementation currently only supports <code>valueCount=1</code>, it will fail on serialisation
 * for values >1.
 *
 */
public class DiskLRUMSDCache implements MSDCache {

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private DiskLruCache diskLruCache;

    /**
     * Each entry uses only this one value slot.
     */
    private static final int INDEX_OF_MSD_BYTE_STREAM = 0;

    /**
     * Construct DiskLRUCache instance by setting fixed directory, version and number of entries and
     * specifying a maximum byte size.
     *
     * @param directory the directory to use for cache content
     * @param appVersion the application version to use for the cache
     * @param valueCount number of values per cache entry
     * @param maxSize max size of the cache in bytes
     * @throws IOException when directory does not exist and cannot be created.
     */
    public DiskLRUMSDCache(File directory, int appVersion, int valueCount, long maxSize) throws IOException {

        // The open parameters are kept so clearCache can reopen the cache with the same settings.
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;

        // Throws IOException when the directory cannot be created. That aborts construction, so no
        // instance exists without an open cache.
        diskLruCache = DiskLruCache.open(directory, appVersion, valueCount, maxSize);
        Timber.i("DiskLruCache successfully initialized with LRU cache at %s", diskLruCache.getDirectory().getAbsolutePath());
    }

    @Override
    public void storeBytesToCache(String key, byte[] bytes) {
        try {
            DiskLruCache.Editor editor = diskLruCache.edit(key);
            // Only value index 0 is written. Storing therefore relies on valueCount being 1, as
            // the class note states.
            OutputStream outputStream = editor.newOutputStream(INDEX_OF_MSD_BYTE_STREAM);
            IOUtils.write(bytes, outputStream);
            outputStream.close();
            // Until commit, readers of this key still see the earlier value, or nothing.
            editor.commit();
            Timber.i("wrote MSD to cache with key %s", key);

        } catch (IOException e) {
            // A failed write is only logged, so callers cannot tell that the entry was not stored.
            Timber.e(e, "failed to cache MSD for key %s", key);
        }
    }

    @Override
    public Optional<byte[]> loadBytesFromCache(String key) {
        try {
            // Returns null when no readable entry exists for the key.
            DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
            if (null != snapshot) {
                try {
                    InputStream inputStream = snapshot.getInputStream(INDEX_OF_MSD_BYTE_STREAM);
                    byte[] bytes = IOUtils.toByteArray(inputStream);
                    return Optional.of(bytes);
                } finally {
                    snapshot.close();
                }
            }

            return Optional.absent();

        } catch (IOException e) {
            Timber.e(e, "failed to load cache entry %s", key);
        }

        // A read error is reported as absent, so it looks the same as a cache miss.
        return Optional.absent();
    }

    @Override
    public void clearCache() {
        try {
            diskLruCache.delete();
            Timber.i("deleted DiskLRU cache");
            // delete closes the cache and removes its files, so a fresh instance is needed for
            // further use.
            diskLruCache = DiskLruCache.open(directory, appVersion, valueCount, maxSize);
            Timber.i("DiskLruCache successfully initialized with LRU cache at %s", diskLruCache.getDirectory().getAbsolutePath());
        } catch (IOException e) {
            Timber.e(e, "failed to clear DiskLRUCache");
        }
    }

    @Override
    public void clearCachedDataForHashValue(String key) {
        try {
            Timber.i("FG: trying to remove cache entry for key %s from DiskLruCache", key);
            // Removing a key that has no entry does not throw.
            diskLruCache.remove(key);
            Timber.i("FG: DiskLruCache successfully removed entry");
        } catch (IOException e) {
            Timber.e(e, "failed to remove entry from DiskLRUCache");
        }
    }
}
