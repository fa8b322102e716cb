/*
 * Forwards each callback from the generated native-bridge interface to the MSDManager passed to
 * the constructor, without any logic of its own. Every override delegates one to one to the
 * MSDManager method with the same name and arguments. File-path lookups, starting and stopping the
 * trigger-transfer and Grummel timers, and error or assertion reports all go to that manager.
 */
package com.obrelix.smartblue.btsimsd.msd;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdManagerCallbackToJavaDjinni;

public class AndroidMsdManagerCallbackToJavaDjinniImpl extends AndroidMsdManagerCallbackToJavaDjinni {

    /**
     * Set once in the constructor. Every callback runs on this instance, so it must be able to
     * take calls for as long as the native side may invoke this object.
     */
    private final MSDManager msdManager;

    public AndroidMsdManagerCallbackToJavaDjinniImpl(MSDManager msdManager) {
        this.msdManager = msdManager;
    }

    @Override
    public String getPathToXMLFile(String mSDFolderPath, String xMLFileName) {
        return msdManager.getPathToXMLFile(mSDFolderPath, xMLFileName);
    }

    @Override
    public void startTriggerTransferTimer() {
        msdManager.startTriggerTransferTimer();
    }

    @Override
    public void stopTriggerTransferTimer() {
        msdManager.stopTriggerTransferTimer();
    }

    @Override
    public void startGrummelTimer() {
        msdManager.startGrummelTimer();
    }

    @Override
    public void stopGrummelTimer() {

        msdManager.stopGrummelTimer();
    }

    @Override
    public void onErrorUnableToAccessDCI() {

        msdManager.onErrorUnableToAccessDCI();
    }

    @Override
    public void onErrorAppIncompatibleToDevice() {

        msdManager.onErrorAppIncompatibleToDevice();
    }

    @Override
    public void handleAppAssertion(final String assertionData) {
        msdManager.handleAppAssertion(assertionData);
    }

}
