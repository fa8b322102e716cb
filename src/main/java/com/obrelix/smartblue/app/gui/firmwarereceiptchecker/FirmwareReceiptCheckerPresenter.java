package com.obrelix.smartblue.app.gui.firmwarereceiptchecker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.app.utils.BinaryFile;
import com.obrelix.smartblue.btsimsd.util.FirmwareUpdateFile;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Checks a file received through an intent Uri and copies it into the firmware folder if it is
 * valid firmware. The fields hold per-call state, so each call overwrites the previous one.
 */
public class FirmwareReceiptCheckerPresenter extends SmartBlueBasePresenter {

    @SuppressWarnings("unused")
    private final FirmwareReceiptCheckerView receiptCheckerView;

    private final AppFolders appFolders;

    /**
     * Context passed by the caller.
     */
    private Context mContext;

    /**
     * The Uri at the path to the file.
     */
    private Uri uri = null;

    /**
     * The name of the file
     */
    String name = null;

    /**
     * The scheme that is used for the Uri
     */
    String scheme = null;

    /**
     * The file for Uris with the file scheme.
     */
    File file = null;

    @Inject
    public FirmwareReceiptCheckerPresenter(FirmwareReceiptCheckerView receiptCheckerView, AppFolders appFolders,
                                           EventBus eventBus) {
        super(eventBus);
        this.receiptCheckerView = receiptCheckerView;
        this.appFolders = appFolders;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Takes an Android Uri and a context. If the Uri points to a valid firmware file, the
     * firmware will be stored in the firmware directory.
     *
     * @param uri the Uri to process.
     * @param appContext the Android context.
     * @return a message if the file is not a valid firmware file, otherwise null.
     */
    public String processFileAtPathForContext(Uri uri, Context appContext) {
        // The helper methods read uri and mContext, so both must be set before returnStatus runs.
        this.uri = uri;
        this.mContext = appContext;
        final FileCheckerStatus status = returnStatus();
        switch (status) {
            case INVALID_FILE:
                String fileDiscarded = mContext.getString(R.string.firmware_update_invalid_files_deleted);
                // name is always set by this point, because INVALID_FILE is only returned after
                // the buffer was read.
                return fileDiscarded + " " + name;
            // Valid, unsavable and unreadable files all return null, so the caller shows nothing
            // for them.
            default:
                return null;
        }
    }

    /**
     * Private method for checking the validity of a firmware file stored at the uri.
     *
     * @return the status of the file.
     */
    private FileCheckerStatus returnStatus() {
        byte[] buffer;
        scheme = uri.getScheme();
        if (scheme == null) {
            return FileCheckerStatus.UNKNOWN_ERROR;
        }
        if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
            buffer = new BinaryFile().readBinaryFile(file).orNull();
        } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            buffer = returnBufferForUri();
        } else {
            return FileCheckerStatus.UNKNOWN_ERROR;
        }

        // Check if buffer is valid or not.
        if (buffer == null) {
            return FileCheckerStatus.UNKNOWN_ERROR;
        } else {
            // The name is resolved only once a buffer exists. The same name is then used for the
            // saved firmware file.
            name = returnNameForUri();
            FirmwareUpdateFile fileRecognizer = new FirmwareUpdateFile();
            // Files failing this check are never written.
            boolean isValid = fileRecognizer.isValid(buffer);
            if (!isValid) { // The file is not a valid firmware file.
                return FileCheckerStatus.INVALID_FILE;
            } else {
                boolean wasCreated = appFolders.createFirmwareFile(mContext, name, buffer);
                if (!wasCreated) {
                    return FileCheckerStatus.CANNOT_BE_SAVED;
                } else { // File is in storage.
                    return FileCheckerStatus.VALID_AND_SAVED;
                }
            }
        }
    }

    /**
     * Method that takes the uri and returns the Bytes that are inside the uri.
     * @return the byte array.
     */
    private byte[] returnBufferForUri() {
        // A null stream or any failure while opening or reading yields null, which the caller
        // reports as UNKNOWN_ERROR.
        try {
            final ContentResolver cR = mContext.getContentResolver();
            final InputStream iStream = cR.openInputStream(uri);
            if (iStream != null) {
                try {
                    return IOUtils.toByteArray(iStream);
                } finally {
                    IOUtils.closeQuietly(iStream);
                }
            }
        } catch (Exception e1) {
            Timber.e("NO BUFFER COULD BE CREATED");
        }
        return null;
    }

    /**
     * Method that returns the name of an Uri.
     * @return the name.
     */
    private String returnNameForUri() {
        // Fallback name: the current Unix time in seconds followed by "_firmwareFile.sfu". It is
        // used when no usable name is found.
        name = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + "_firmwareFile";
        name += ".sfu";

        // Check the name
        if (scheme.equals(ContentResolver.SCHEME_FILE) && (file.getName().length() > 0)) {
            name = file.getName();
        } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)){
            // MediaStore and OpenableColumns both name this column "_display_name", so the index
            // lookup below finds it.
            final String[] projection = { MediaStore.Images.Media.DISPLAY_NAME };
            final ContentResolver cR = mContext.getContentResolver();
            Cursor cursor = cR.query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex >= 0) {
                        final String displayName = cursor.getString(nameIndex);
                        if (displayName != null) {
                            // Keeps only the last path segment and rejects empty, "." and "..", so
                            // a provider-supplied name cannot carry directories into the saved
                            // name.
                            final String baseName = new File(displayName).getName();
                            if (baseName.length() > 0 && !baseName.equals(".") && !baseName.equals("..")) {
                                name = baseName;
                            }
                        }
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }

        return name;
    }

}
