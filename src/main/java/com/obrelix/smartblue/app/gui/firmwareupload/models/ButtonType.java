/*
 * Identifies each button on the firmware upload pages; ListColumnButton picks its click action by
 * comparing these constants, and toString returns the short tag instead of the constant name.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.models;

/**
 * Represents all types of buttons used in the firmware upload process
 */
public enum ButtonType {
    BACK("Back"),
    START_UPDATE("StartUpdate"),
    ABORT("Abort"),
    REBOOT_LATER("RebootLater"),
    REBOOT_LATER_OK("RebootLaterOk"),
    REBOOT_OK("RebootOk"),
    REBOOT("Reboot"),
    ABORT_NO("AbortNo"),
    NEGATIVE("Negative"),
    POSITIVE("Positive"),
    ABORT_YES("AbortYes");
    private final String tag;

    ButtonType(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
