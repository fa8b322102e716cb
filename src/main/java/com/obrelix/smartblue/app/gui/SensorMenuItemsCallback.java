package com.obrelix.smartblue.app.gui;

/**
 * Clicks on the device menu links of the navigation drawer.
 */
public interface SensorMenuItemsCallback {
    void onHomeClicked();

    void onGuidanceClicked();

    void onSetupClicked();

    void onDiagnosisClicked();

    void onApplicationClicked();

    void onSystemClicked();

    void onLiveListClicked();
}
