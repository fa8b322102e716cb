/*
 * Connects the Djinni-generated MSD cache callback to Java code. Store, load and both clear calls
 * pass the device identification straight to the shared MSDCacheManager, which turns it into a
 * decimal string key. Embedded binaries are looked up separately, through MSDAssetsHelper, under a
 * hex file name.
 */
package com.obrelix.smartblue.btsimsd.msd.cache;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdCacheManagerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.msd.MSDAssetsHelper;

import java.util.ArrayList;

/**
 * Android implementation of the Djinni MSD cache manager callback interface.
 */
public class AndroidMsdCacheManagerCallbackToJavaDjinniImpl extends AndroidMsdCacheManagerCallbackToJavaDjinni {

    private final MSDCacheManager msdCacheManager;
    private final MSDAssetsHelper msdAssetsHelper;

    public AndroidMsdCacheManagerCallbackToJavaDjinniImpl(MSDCacheManager msdCacheManager, MSDAssetsHelper msdAssetsHelper) {
        this.msdCacheManager = msdCacheManager;
        this.msdAssetsHelper = msdAssetsHelper;
    }


    @Override
    public boolean storeMSDBinary(long deviceIdentification, byte[] data) {
        return msdCacheManager.storeMSDBinary(deviceIdentification, data);
    }

    @Override
    public byte[] loadMSDBinary(long deviceIdentification) {
        // The manager returns an empty array, not null, for a device id of 0 and for a cache miss.
        return msdCacheManager.loadMSDBinary(deviceIdentification);
    }

    @Override
    public void clearCachedData() {
        msdCacheManager.clearCachedData();
    }

    @Override
    public void clearCachedDataForHashValue(long deviceIdentification) {
        msdCacheManager.clearCachedDataForHashValue(deviceIdentification);
    }

    @Override
    public ArrayList<byte[]> loadEmbeddedMSDBinaries(long deviceId) {
        // Formats the id as 16 zero-padded lowercase hex digits, so 255 becomes "00000000000000ff"
        // and -1 becomes "ffffffffffffffff". This differs from the decimal key the manager uses.
        String fileName = String.format("%016x", deviceId);
        return msdAssetsHelper.getArrayListOfEmbeddedBinaryFiles("MSD_EmbeddedBinaries", fileName);
    }
}
