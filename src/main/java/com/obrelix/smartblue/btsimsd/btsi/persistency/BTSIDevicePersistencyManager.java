package com.obrelix.smartblue.btsimsd.btsi.persistency;

import android.util.AtomicFile;

import java.io.File;

import timber.log.Timber;

/**
 * Class responsible for persistence used to store and load device data.
 */
public class BTSIDevicePersistencyManager {

    /**
     * All file access goes through this one instance, whose read and write methods are
     * synchronized.
     */
    private final AtomicFilePersistency atomicFilePersistency;

    public BTSIDevicePersistencyManager(AtomicFilePersistency atomicFilePersistency) {
        this.atomicFilePersistency = atomicFilePersistency;
    }

    /**
     * Write the entire DPI data of the deviceUUID to file.
     *
     * @param deviceUUID    a deviceUUID
     * @param dataToPersist dataToPersist the data to persist
     */
    public void writeDPIDevicePersistencyData(String deviceUUID, byte[] dataToPersist) {
        Timber.d("writeDPIDevicePersistencyData() called with deviceUUID = [" + deviceUUID + "]");
        // Replaces the whole stored DPI data for this device. Nothing is appended.
        atomicFilePersistency.writeDataToFileAtomically(deviceUUID, PersistencyType.DPI_FILE, dataToPersist);
    }

    /**
     * Write the entire encryption key to file.
     *
     * @param deviceUUID    the deviceUUID of the device whose encryption key has to be written to file
     * @param dataToPersist the byte encoded encryption key
     */
    public void writeEncryptionKeyDevicePersistencyData(String deviceUUID, byte dataToPersist[]) {
        // Only the UUID is logged. The key bytes are kept out of the log.
        Timber.d("writeEncryptionKeyDevicePersistencyData() called with deviceUUID = [" + deviceUUID + "]");
        atomicFilePersistency.writeDataToFileAtomically(deviceUUID, PersistencyType.ENCRYPTION_KEY_FILE, dataToPersist);
    }


    /**
     * Writes the entire encryption counter data of the deviceUUID to file.
     *
     * @param deviceUUID    the deviceUUID of the device whose encryption counters have to be written to file
     * @param dataToPersist the byte encoded encryption counters
     */
    public void writeEncryptionCounterDevicePersistencyData(String deviceUUID, byte[] dataToPersist) {
        Timber.d("writeEncryptionCounterDevicePersistencyData() called with deviceUUID = [" + deviceUUID + "]");
        // Overwrites all counters at once, so the caller must pass the complete set.
        atomicFilePersistency.writeDataToFileAtomically(deviceUUID, PersistencyType.ENCRYPTION_COUNTER_FILE, dataToPersist);
    }

    /**
     * Load the DPI data of the deviceUUID from file.
     *
     * @param deviceUUID a deviceUUID
     * @return the stored DPI data, which is empty in case there is nothing to read for the deviceUUID.
     */
    public byte[] readDPIDevicePersistencyData(String deviceUUID) {
        Timber.d("readDPIDevicePersistencyData() called with deviceUUID = [" + deviceUUID + "]");
        // Returns an empty array when nothing was stored or the file could not be read.
        return atomicFilePersistency.readDataFromFileAtomically(deviceUUID, PersistencyType.DPI_FILE);
    }

    /**
     * Reads the encryption key of the deviceUUID
     *
     * @param deviceUUID a deviceUUID
     * @return the byte encoded encryption key of this device if previously set or an empty array otherwise
     */
    public byte[] readEncryptionKeyDevicePersistencyData(String deviceUUID) {
        Timber.d("readEncryptionKeyDevicePersistencyData() called with deviceUUID = [" + deviceUUID + "]");
        // An empty result means no key is stored or the file was unreadable.
        return atomicFilePersistency.readDataFromFileAtomically(deviceUUID, PersistencyType.ENCRYPTION_KEY_FILE);
    }

    /**
     * Reads the encryption counters for this deviceUUID.
     *
     * @param deviceUUID a deviceUUID
     * @return the byte encoded encryption counters currently stored for the deviceUUID
     */
    public byte[] readEncryptionCounterDevicePersistencyData(String deviceUUID) {
        Timber.d("readEncryptionCounterDevicePersistencyData() called with deviceUUID = [" + deviceUUID + "]");
        return atomicFilePersistency.readDataFromFileAtomically(deviceUUID, PersistencyType.ENCRYPTION_COUNTER_FILE);
    }


    /**
     * Removes all persistency data for devices by deleting all files in the device persistency directory.
     */
    synchronized void clearAllDevicePersistencyData() {

        Timber.d("clearAllDevicePersistencyData() called with ");
        // Without the directory there is nothing to delete, and it is not created here.
        if (!atomicFilePersistency.devicePersistencyDirectory.exists()) {
            Timber.w("device persistency directory %s does not exist --> doing nothing", atomicFilePersistency.devicePersistencyDirectory.getAbsolutePath());
        } else {
            // Every file in the directory is deleted, for all devices and all types.
            File[] files = atomicFilePersistency.devicePersistencyDirectory.listFiles();
            for (File persistencyFile : files) {
                // AtomicFile.delete also removes a backup left by an interrupted write, so no old
                // data can be restored later.
                AtomicFile atomicFile = new AtomicFile(persistencyFile);
                atomicFile.delete();
            }
            Timber.i("deleted all device persistency data");
        }

    }
}
