/*
 * Static helpers around native firmware-update file checks. The File overloads first read the
 * whole file via `read` and return absent or false if that fails; the Locale overloads build a
 * language key from language plus country, such as "deDE", or "en" when no country is set. Both
 * kinds of overload delegate to the byte-array forms, which map the domain properties to their
 * native form and call the native utility. Native results carrying an error flag become
 * Optional.absent().
 */
package com.obrelix.smartblue.btsimsd.util;

import com.obrelix.smartblue.btsimsd.btsi.util.StandardFirmwarePropertiesMapper;
import com.obrelix.smartblue.btsimsd.djinni_generated.DciStandardFirmwareUpdatePropertiesDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.FirmwarePackageInfoDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UtilsFirmwareUpdateFileDjinni;
import com.obrelix.smartblue.domain.model.firmwareupdate.DCIStandardFirmwareUpdateProperties;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwarePackageInfo;
import com.google.common.base.Optional;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import timber.log.Timber;

public class FirmwareUpdateFile {

    private static final boolean ALLOW_MOCK_FILES = false;
    private static final boolean SKIP_CHECK = false;

    private static final byte[] MOCK_IMAGE_START = "#MockDevice".getBytes();

    public static Optional<FirmwarePackageInfo> getPackageInfo(File updateFile) {
        Optional<byte[]> fileData = read(updateFile);
        if(fileData.isPresent()) {
            return getPackageInfo(fileData.get());
        } else {
            return Optional.absent();
        }
    }

    /**
     * A null array fails with NullPointerException on `.length` before the native call.
     */
    public static Optional<FirmwarePackageInfo> getPackageInfo(byte[] updateData) {
        FirmwarePackageInfoDjinni packageInfoStruct = UtilsFirmwareUpdateFileDjinni.getPackageInfo(updateData, updateData.length);
        if(packageInfoStruct.getHasError()) {
            return Optional.absent();
        }
        FirmwarePackageInfo packageInfo = new FirmwarePackageInfo(packageInfoStruct.getPackageName(), packageInfoStruct.getReleaseNotes());
        return Optional.of(packageInfo);
    }

    public static Optional<FirmwarePackageInfo> getPackageInfoIfSuitable(File updateFile, DCIStandardFirmwareUpdateProperties properties, Locale locale) {
        Optional<byte[]> fileData = read(updateFile);
        // The key is built before the read, so a failed read still requires a non-null locale.
        String language = locale.getLanguage() + locale.getCountry();
        if(fileData.isPresent()) {
            return getPackageInfoIfSuitable(fileData.get(), properties, language);
        } else {
            return Optional.absent();
        }
    }

    public static Optional<FirmwarePackageInfo> getPackageInfoIfSuitable(byte[] updateData, DCIStandardFirmwareUpdateProperties properties, Locale locale) {
        String language = locale.getLanguage() + locale.getCountry();
        return getPackageInfoIfSuitable(updateData, properties, language);
    }

    /**
     * Unlike getPackageInfo, the native side also receives the device properties and language, so
     * an update that is valid but not suitable yields absent here.
     */
    public static Optional<FirmwarePackageInfo> getPackageInfoIfSuitable(byte[] updateData, DCIStandardFirmwareUpdateProperties properties, String language) {
        DciStandardFirmwareUpdatePropertiesDjinni djinniProperties = StandardFirmwarePropertiesMapper.toDjinni(properties);
        FirmwarePackageInfoDjinni packageInfoStruct = UtilsFirmwareUpdateFileDjinni.getPackageInfoIfSuitable(updateData, updateData.length, djinniProperties, language);
        if(packageInfoStruct.getHasError()) {
            return Optional.absent();
        }
        FirmwarePackageInfo packageInfo = new FirmwarePackageInfo(packageInfoStruct.getPackageName(), packageInfoStruct.getReleaseNotes());
        return Optional.of(packageInfo);
    }

    public static boolean isSuitable(File updateFile, DCIStandardFirmwareUpdateProperties properties, Locale locale) {
        Optional<byte[]> fileData = read(updateFile);
        String language = locale.getLanguage() + locale.getCountry();
        if(fileData.isPresent()) {
            return isSuitable(fileData.get(), properties, language);
        } else {
            return false;
        }
    }

    public static boolean isSuitable(byte[] updateData, DCIStandardFirmwareUpdateProperties properties, Locale locale) {
        String language = locale.getLanguage() + locale.getCountry();
        return isSuitable(updateData, properties, language);
    }

    public static boolean isSuitable(byte[] updateData, DCIStandardFirmwareUpdateProperties properties, String language) {
        DciStandardFirmwareUpdatePropertiesDjinni djinniProperties = StandardFirmwarePropertiesMapper.toDjinni(properties);
        return UtilsFirmwareUpdateFileDjinni.isSuitable(updateData, updateData.length, djinniProperties, language);
    }

    public static boolean isValid(File updateFile) {
        Optional<byte[]> fileData = read(updateFile);
        if(fileData.isPresent()) {
            return isValid(fileData.get());
        } else {
            return false;
        }
    }

    /**
     * SKIP_CHECK is false, so the native check decides validity; setting it to true would make
     * every array, even an empty one, count as valid.
     */
    public static boolean isValid(byte[] updateData) {
        if(!SKIP_CHECK) {
            return UtilsFirmwareUpdateFileDjinni.isValid(updateData, updateData.length);
        } else {
            return true;
        }
    }

    public static Optional<byte[]> read(File updateFile) {
        try {
            // The buffer is sized from File.length, which is 0 for a missing file. FileInputStream
            // then throws FileNotFoundException, an IOException, so the caller gets absent.
            byte[] data = new byte[(int) updateFile.length()];
            DataInputStream dataInputStream = new DataInputStream(new FileInputStream(updateFile));
            try {
                // readFully throws EOFException if the file holds fewer bytes than the buffer size
                // taken above, which also ends in absent.
                dataInputStream.readFully(data);
            } finally {
                dataInputStream.close();
            }
            return Optional.of(data);
        } catch (IOException e) {
            // All read failures are logged and collapsed into absent, so callers cannot tell a
            // missing file from a read error.
            Timber.e(e.getMessage(), e);
        }
        return Optional.absent();
    }

    private final static boolean startsWith(byte[] array, byte[] prefix) {
        return startsWith(array, prefix, 0);
    }

    /**
     * Compares prefix against array starting at offset, stopping at the first mismatch.
     */
    private final static boolean startsWith(byte[] array, byte[] prefix, int offset) {
        boolean result = true;
        // The length check keeps the loop in bounds: array length 5, prefix length 3, offset 3
        // gives 3 <= 2, false without any comparison; an empty prefix returns true whenever offset
        // <= array length.
        result = prefix.length <= array.length - offset;
        if(result) {
            for(int i = 0; i < prefix.length; i++) {
                result &= array[offset + i] == prefix[i];
                if(!result)
                    break;
            }
        }
        return result;
    }
}
