/*
 * Adapter that receives connection, login, parameter, firmware update and terminal callbacks
 * through the Djinni-generated base class and hands each one, arguments unchanged, to one
 * BTSIDeviceController. It keeps no state beyond that controller and adds no checks, thread
 * switching or reordering. Each event therefore runs on the thread that invoked the callback, and
 * the controller alone decides how to react. The only call that returns data is the credentials
 * request, whose answer comes straight from the controller.
 */
package com.obrelix.smartblue.btsimsd.btsi;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.CredentialsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterReadResponseResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterWriteResponseResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENAemGUIRestrictionsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENAemLoginTypeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENAemUserManagementErrorDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENAemUserManagementRequestDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENFwUpdateStartUpdateTransferResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENFwUpdateTransferConditionsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENFwUpdateUpdatePossibleDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENIFwUpdateGUIManagerCloseProgressStatusCodeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.InstalledComponentResultDjinni;

import java.util.ArrayList;

public class AndroidBluetoothDeviceControllerCallbackToJavaDjinniImpl extends AndroidBluetoothDeviceControllerCallbackToJavaDjinni {
    /**
     * Fixed at construction and never replaced; a null controller is not rejected here and would
     * raise NullPointerException on the first callback.
     */
    private final BTSIDeviceController btsiDeviceController;

    public AndroidBluetoothDeviceControllerCallbackToJavaDjinniImpl(BTSIDeviceController btsiDeviceController) {
        this.btsiDeviceController = btsiDeviceController;
    }


    @Override
    public void processDisconnectInAppLogic() {
        btsiDeviceController.processDisconnectInAppLogic();
    }

    /**
     * Each connection stage has its own no-argument callback, so the stage is carried by which
     * method is called rather than by a parameter.
     */
    @Override
    public void onDeviceConnectionStatusInitiatedConnectionSetup() {
        btsiDeviceController.onDeviceConnectionStatusInitiatedConnectionSetup();
    }

    @Override
    public void onDeviceConnectionStatusConnectingToDevice() {
        btsiDeviceController.onDeviceConnectionStatusConnectingToDevice();
    }

    @Override
    public void onDeviceConnectionStatusEstablishingLinkPipe() {
        btsiDeviceController.onDeviceConnectionStatusEstablishingLinkPipe();
    }

    @Override
    public void onDeviceConnectionStatusAuthenticatingLink() {
        btsiDeviceController.onDeviceConnectionStatusAuthenticatingLink();
    }

    @Override
    public void onDeviceConnectionStatusConnected() {
        btsiDeviceController.onDeviceConnectionStatusConnected();
    }

    @Override
    public void onLoginFailed(int numberOfFailedLoginAttempts) {
        // The failed-attempt count is forwarded as is, with no range check.
        btsiDeviceController.onLoginFailed(numberOfFailedLoginAttempts);
    }

    @Override
    public void onLoginTypeSelectionRequest(ENAemGUIRestrictionsDjinni loginRestrictions, ArrayList<ENAemLoginTypeDjinni> loginTypes) {
        // The restrictions and the list of offered login types are passed by reference, so the
        // controller receives the same ArrayList instance the caller built.
        btsiDeviceController.onLoginTypeSelectionRequest(loginRestrictions, loginTypes);
    }

    @Override
    public void onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(int waitDurationSeconds) {
        // The wait time stays in seconds; no conversion happens on the way through.
        btsiDeviceController.onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(waitDurationSeconds);
    }

    @Override
    public void onPreviousFailedLoginEvents(byte numPreviousFailedLogins) {
        // Java bytes are signed, so a count above 127 would reach the controller as a negative
        // number; it is not widened here.
        btsiDeviceController.onPreviousFailedLoginEvents(numPreviousFailedLogins);
    }

    @Override
    public void onPasswordChangeRecommendedEvent() {
        btsiDeviceController.onPasswordChangeRecommendedEvent();
    }

    @Override
    public void onChangeUserCredentialsResponseEvent(ENAemUserManagementRequestDjinni requestTypeDjinni, ENAemUserManagementErrorDjinni enAemUserManagementErrorDjinni) {
        // The request type and its error code travel together, so the controller can tell which
        // credential change the result belongs to.
        btsiDeviceController.onChangeUserCredentialsResponseEvent(requestTypeDjinni, enAemUserManagementErrorDjinni);
    }

    @Override
    public void onUsernameAndPasswordRequested() {
        btsiDeviceController.onUsernameAndPasswordRequested();
    }

    @Override
    public void onDeviceCapabilitiesReceivedAndReadyToLoadMenu() {
        btsiDeviceController.onDeviceCapabilitiesReceivedAndReadyToLoadMenu();
    }

    @Override
    public void onDeviceParameterReadResponseResultEvent(DeviceParameterReadResponseResultDjinni deviceParameterReadResponseResultDjinni) {
        btsiDeviceController.onDeviceParameterReadResponseResultEvent(deviceParameterReadResponseResultDjinni);
    }

    @Override
    public void onDeviceParameterWriteResponseResultEvent(DeviceParameterWriteResponseResultDjinni deviceParameterReadResponseResultDjinni) {
        btsiDeviceController.onDeviceParameterWriteResponseResultEvent(deviceParameterReadResponseResultDjinni);
    }

    @Override
    public void onDeviceParameterStreamingShowProgressEvent(float percentage) {
        // The percentage is passed on without clamping, so whatever scale the caller uses reaches
        // the controller unchanged.
        btsiDeviceController.onDeviceParameterStreamingShowProgressEvent(percentage);
    }

    @Override
    public void onFirmwareUpdateQueryInstalledComponentsResultEvent(InstalledComponentResultDjinni installedComponentResultDjinni) {
        btsiDeviceController.onFirmwareUpdateQueryInstalledComponentsResultEvent(installedComponentResultDjinni);
    }

    @Override
    public void onFirmwareUpdateQueryRestrictionsResultEvent(ENFwUpdateUpdatePossibleDjinni updatePossibleDjinni, ENFwUpdateTransferConditionsDjinni transferConditionsDjinni) {
        btsiDeviceController.onFirmwareUpdateQueryRestrictionsResultEvent(updatePossibleDjinni, transferConditionsDjinni);
    }

    @Override
    public void onFirmwareUpdateStartUpdateTransferResultEvent(ENFwUpdateStartUpdateTransferResultDjinni resultDjinni) {
        btsiDeviceController.onFirmwareUpdateStartUpdateTransferResultEvent(resultDjinni);
    }

    @Override
    public CredentialsDjinni getEnteredCredentials() {
        // The controller's getCredentials answer, including null, goes straight back to the
        // caller.
        return btsiDeviceController.getCredentials();
    }

    @Override
    public void onFirmwareUpdateShowProgressEvent(float percentage) {
        // Progress values are forwarded one by one as they arrive; the close event below carries
        // the final status code.
        btsiDeviceController.onFirmwareUpdateShowProgressEvent(percentage);
    }

    @Override
    public void onFirmwareUpdateCloseProgressEvent(ENIFwUpdateGUIManagerCloseProgressStatusCodeDjinni statusCode) {
        btsiDeviceController.onFirmwareUpdateCloseProgressEvent(statusCode);
    }

	@Override
	public void onTerminalOutput(byte[] data, int numberOfBytes) {
		// The byte count travels separately from the array, and nothing here checks it against
		// data.length.
		btsiDeviceController.onTerminalOutput(data, numberOfBytes);
	}
}
