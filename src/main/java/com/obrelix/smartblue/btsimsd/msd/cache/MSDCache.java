package com.obrelix.smartblue.btsimsd.msd.cache;

import com.google.common.base.Optional;

/**
 * Simple interface to handle caching of MSDs. In general, an MSD cache should be capable of storing blobs (binary data identified by a string key).
 */
public interface MSDCache {

    void storeBytesToCache(String key, byte[] bytes);

    /**
     * Absent means no usable entry for the key.
     */
    Optional<byte[]> loadBytesFromCache(String key);


    void clearCache();


    /**
     * Removes only the entry for this key. Other entries stay.
     */
    void clearCachedDataForHashValue(String key);

}
