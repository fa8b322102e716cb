/*
 * Abstract callback that resolves an XML file path from a file name and a device path, reports
 * assertion text and two error conditions, and starts and stops two timers; only the path lookup
 * returns a value.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public abstract class AndroidMsdManagerCallbackToJavaDjinni {
    public abstract String getPathToXMLFile(String p_DeviceXMLFileName, String p_PathOnDeviceToXMLFile);

    public abstract void handleAppAssertion(String p_AssertionText);

    public abstract void onErrorUnableToAccessDCI();

    public abstract void onErrorAppIncompatibleToDevice();

    public abstract void startGrummelTimer();

    public abstract void stopGrummelTimer();

    public abstract void startTriggerTransferTimer();

    public abstract void stopTriggerTransferTimer();
}
