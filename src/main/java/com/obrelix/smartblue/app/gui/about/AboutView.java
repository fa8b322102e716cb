/*
 * Callbacks the presenter uses to check Wi-Fi and open settings once the code matches.
 */
package com.obrelix.smartblue.app.gui.about;

public interface AboutView {
    boolean isWifiEnabled();

    void startSettingsActivity();
}
