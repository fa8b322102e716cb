package com.obrelix.smartblue.app.gui.firmwarereceiptchecker;

/**
 * Result of checking a received file. Only INVALID_FILE leads to a message for the user.
 */
public enum FileCheckerStatus {

    /**
     * The file is valid and is saved in the firmware folder.
     */
    VALID_AND_SAVED,

    /**
     * Invalid file. This file isn't a firmware file.
     */
    INVALID_FILE,

    /**
     * The file is valid but could not be saved.
     */
    CANNOT_BE_SAVED,

    /**
     * The file could not be read or the Uri scheme is not supported.
     */
    UNKNOWN_ERROR;
}
