package com.obrelix.smartblue.btsimsd.btsi.persistency;

import android.support.v4.util.AtomicFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Utility class with which single writes to files can be done atomically and each write to a specific file can be done synchronized. It is a convenience wrapper around android's {@link AtomicFile} together
 * with an android {@link File}.
 * See {@link AtomicFile#AtomicFile(File)} for more.
 *
 */
public class AtomicFilePersistency {

    // The file Persistency directory --> all files are located here
    final File devicePersistencyDirectory;

    /**
     * Every file lives directly in this directory and is named "<escaped uuid>_<suffix>".
     */
    public AtomicFilePersistency(File devicePersistencyDirectory) {
        this.devicePersistencyDirectory = devicePersistencyDirectory;
    }

    /**
     * Read all data from the file specified by {@link #getFileForDeviceUUIDAndPersistencyType(String, PersistencyType)
     * the specified deviceUUID, persistencyType}.
     *
     * @param deviceUUIDSuitableForFileName the deviceUUID
     * @param persistencyType               the device persistency type
     * @return the data stored in the file, or an empty array if it does not exist or cannot be read
     */
    synchronized byte[] readDataFromFileAtomically(String deviceUUIDSuitableForFileName, PersistencyType persistencyType) {
        // Synchronized on this instance, so all reads and writes through it run one at a time, not
        // just those on the same file.
        byte[] data;
        File file = getFileForDeviceUUIDAndPersistencyType(deviceUUIDSuitableForFileName, persistencyType);
        if (!file.exists()) {
            Timber.w("file %s does not exist yet", file.getAbsolutePath());
            data = new byte[0];
        } else {
            AtomicFile atomicFile = new AtomicFile(file);
            try {
                // AtomicFile restores a backup left by an interrupted write before reading, so a
                // half written file is not returned.
                data = atomicFile.readFully();
                Timber.i("read data successfully from %s", file.getName());
            } catch (IOException e) {
                Timber.e(e, "failed to read atomic file %s. Message %s", file.getAbsolutePath(), e.getMessage());
                // A read error is reported like a missing file, as an empty array.
                data = new byte[0];
            }
        }
        return data;
    }

    /**
     * Returns the device persistency file.
     *
     * @param deviceUUIDSuitableForFileName the deviceUUID, escaped here to meet android file name requirements
     * @param persistencyType               the persistency type
     * @return the device persistency file in the device persistency directory
     */
    File getFileForDeviceUUIDAndPersistencyType(String deviceUUIDSuitableForFileName, PersistencyType persistencyType) {
        // Escapes again. Replacing ':' twice is harmless, so "AA:BB" with DPI_FILE gives
        // "AA_BB_dpi" either way.
        return new File(devicePersistencyDirectory, getDeviceUUIDSuitableForFileName(deviceUUIDSuitableForFileName) + "_" + persistencyType.getFileNameSuffix());
    }

    /**
     * Escape the deviceUUID to make sure that it meets android file name requirements.
     *
     * @param deviceUUID a not eventually escaped deviceUUID
     * @return a deviceUUID escaped deviceUUID
     */
    String getDeviceUUIDSuitableForFileName(String deviceUUID) {
        // Only ':' is replaced. Every other character is kept in the file name as is.
        return deviceUUID.replace(":", "_");

    }

    /**
     * Store the data <code>dataToPersist<code/> in a file belonging to the specified
     * <code>deviceUUID<code/> and <code>persistencyType<code/>.
     *
     * @param deviceUUID    a deviceUUID
     * @param persistencyType the persistency type
     * @param dataToPersist   the data to persist
     */
    synchronized void writeDataToFileAtomically(String deviceUUID, PersistencyType persistencyType, byte[] dataToPersist) {
        File file = getFileForDeviceUUIDAndPersistencyType(getDeviceUUIDSuitableForFileName(deviceUUID), persistencyType);
        AtomicFile atomicFile = new AtomicFile(file);
        FileOutputStream atomicFileOutputStream = null;
        // A null dataToPersist throws before any file is touched. This is not caught, because it
        // is no IOException.
        try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(dataToPersist)) {
            // Writes into a new file and keeps the previous content as backup until the write is
            // finished or failed.
            atomicFileOutputStream = atomicFile.startWrite();
            IOUtils.copy(byteArrayInputStream, atomicFileOutputStream);
            atomicFile.finishWrite(atomicFileOutputStream);
            Timber.i("wrote data successfully to %s", file.getName());
        } catch (IOException e) {
            // failWrite needs the opened stream. If startWrite itself threw, there is nothing to
            // roll back.
            if (atomicFileOutputStream != null) {
                atomicFile.failWrite(atomicFileOutputStream);
            }
            Timber.e(e, "failed to write atomic file %s. Message %s", file.getAbsolutePath(), e.getMessage());
        }
    }

}
