package com.obrelix.smartblue.app.gui.firmwareupload.models;

/**
 * Describes the status if a firmware package was already validated
 */
public enum ValidationStatus {
    /**
     * Default for new file items until a validation result is set.
     */
    NOT_YET_VALIDATED,
    VALID,
    INVALID
}
