/*
 * Declares the events and one query that go from the device controller to Java: connection
 * progress, terminal output, parameter read and write results, login and credential prompts, and
 * firmware update progress. An implementation is passed to the controller's initialize together
 * with the two scanners and the discovery callback. Every method is abstract, so a Java subclass
 * supplies all behaviour.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

@SuppressWarnings("unused")
public abstract class AndroidBluetoothDeviceControllerCallbackToJavaDjinni {
    /**
     * The byte count travels separately from the array, so a consumer should read length bytes
     * rather than assume the whole array is output.
     */
    public abstract void onTerminalOutput(byte[] data, int length);

    public abstract void onDeviceConnectionStatusConnectingToDevice();

    public abstract void onDeviceConnectionStatusEstablishingLinkPipe();

    public abstract void onDeviceConnectionStatusInitiatedConnectionSetup();

    public abstract void onDeviceConnectionStatusAuthenticatingLink();

    public abstract void onDeviceConnectionStatusConnected();

    public abstract void onDeviceCapabilitiesReceivedAndReadyToLoadMenu();

    public abstract void onDeviceParameterReadResponseResultEvent(DeviceParameterReadResponseResultDjinni readResult);

    public abstract void onDeviceParameterWriteResponseResultEvent(DeviceParameterWriteResponseResultDjinni writeResult);

    public abstract void onDeviceParameterStreamingShowProgressEvent(float progress);

    public abstract void processDisconnectInAppLogic();

    public abstract void onLoginTypeSelectionRequest(ENAemGUIRestrictionsDjinni restrictions, ArrayList<ENAemLoginTypeDjinni> availableLoginTypes);

    public abstract void onLoginFailed(int remainLoginsBeforeLockout);

    public abstract void onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(int remainLoginsBeforeLockout);

    public abstract void onUsernameAndPasswordRequested();

    /**
     * The count is a Java byte, so a value above 127 arrives negative unless masked with 0xFF.
     */
    public abstract void onPreviousFailedLoginEvents(byte count);

    public abstract void onPasswordChangeRecommendedEvent();

    public abstract void onChangeUserCredentialsResponseEvent(ENAemUserManagementRequestDjinni action, ENAemUserManagementErrorDjinni status);

    /**
     * This is the only method here that returns a value, so unlike the event methods it must hand
     * credentials straight back to its caller.
     */
    public abstract CredentialsDjinni getEnteredCredentials();

    public abstract void onFirmwareUpdateQueryInstalledComponentsResultEvent(InstalledComponentResultDjinni installedComponentsResult);

    public abstract void onFirmwareUpdateQueryRestrictionsResultEvent(ENFwUpdateUpdatePossibleDjinni updatePossible, ENFwUpdateTransferConditionsDjinni transferConditions);

    public abstract void onFirmwareUpdateShowProgressEvent(float progress);

    public abstract void onFirmwareUpdateStartUpdateTransferResultEvent(ENFwUpdateStartUpdateTransferResultDjinni updateResult);

    public abstract void onFirmwareUpdateCloseProgressEvent(ENIFwUpdateGUIManagerCloseProgressStatusCodeDjinni progressStatus);
}
