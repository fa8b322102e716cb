package com.obrelix.smartblue.domain.utils;

/**
 * Crash reporting facade: keys describing the current state, breadcrumb log lines and non-fatal
 * exceptions.
 */
public interface SmartBlueReporter {

    void setKeyCurrentDeviceController(String controller);

    void setKeyCurrentSelectedMockDataset(String currentSelectedMockdataSet);

    void log(String msg);

    void log(String format, Object... args);

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String format, Object... args);

    void logException(Throwable t);

    void setKeyCurrentListPage(int listPageId, String listPageTitle);

    void setKeyBuildInformation(String buildInformation);

    void setKeyDeviceInformation(String deviceInformation);
}
