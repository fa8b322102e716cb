/*
 * Abstract callback for a cache of binaries keyed by a long hash: store reports success as a
 * boolean, load returns one binary or a list, and clearing is either total or per hash.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public abstract class AndroidMsdCacheManagerCallbackToJavaDjinni {
    public abstract boolean storeMSDBinary(long p_Hash, byte[] p_BinaryToStore);

    public abstract byte[] loadMSDBinary(long p_Hash);

    public abstract ArrayList<byte[]> loadEmbeddedMSDBinaries(long p_Hash);

    public abstract void clearCachedData();

    public abstract void clearCachedDataForHashValue(long p_Hash);
}
