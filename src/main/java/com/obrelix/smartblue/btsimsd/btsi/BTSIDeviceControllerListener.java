/*
 * Declares the callbacks through which a device controller reports events to its client: discovery
 * results, connection, login and credential outcomes, device parameter read and write results with
 * streaming progress, firmware update queries, progress and outcome, and terminal output. Every
 * method returns void, so an implementation only receives notifications and cannot pass a value
 * back through them. Nothing in the interface fixes the order in which the callbacks fire; that
 * order comes from whichever class invokes them.
 */
package com.obrelix.smartblue.btsimsd.btsi;

import com.obrelix.smartblue.domain.model.ChangeUserCredentialsResponse;
import com.obrelix.smartblue.domain.model.LoginRestriction;
import com.obrelix.smartblue.domain.model.LoginType;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdatePossibility;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStartUpdateTransferResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateTransferConditions;

import java.util.ArrayList;
import java.util.List;

public interface BTSIDeviceControllerListener {

    void onDeviceDiscoveryUpdated(List<BTSIDevice> foundDevices);

    void onDeviceConnected();

    void onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(int nextLoginAttemptInSeconds);
    void onLoginFailed(int errorCode_4BytePayload);
    void onUsernameAndPasswordRequested(String deviceName);
    /**
     * The login types arrive as an ArrayList, not a List, so implementations get the concrete
     * mutable type.
     */
    void onLoginTypeSelectionRequest(LoginRestriction loginRestriction, ArrayList<LoginType> loginTypes);

    void onPreviousFailedLoginEvents(int numberOfFailedEvents);
    void onPasswordChangeRecommendedEvent();

    void onDeviceCapabilitiesReceivedAndReadyToLoadMenu();

    void onDisconnected();

    void onChangedCredentialsResult(ChangeUserCredentialsResponse response);
    void onPasswordChangeRequestFailed();



    void onDeviceParameterReadResponseResult(DeviceParameterReadResponseResult result);
    void onDeviceParameterWriteResponseResult(DeviceParameterWriteResponseResult result);
    void onDeviceParameterStreamingShowProgress(float value);



    void onFirmwareUpdateQueryInstalledComponentsResult(FirmwareInstalledComponentResult result);
    /**
     * Both the possibility and the transfer conditions arrive in one call, so a single handler
     * sees them together.
     */
    void onFirmwareUpdateQueryRestrictionsResult(FirmwareUpdatePossibility possibility, FirmwareUpdateTransferConditions conditions);
    void onFirmwareUpdateStartUpdateTransferResult(FirmwareUpdateStartUpdateTransferResult result);
    void onFirmwareUpdateAborted();
    void onFirmwareUpdateFailed();
    void onFirmwareUpdateShowProgress(float transmissionProgress);
    void onFirmwareUpdateCompleted();



    /**
     * The length is passed separately from the array, so it need not equal result.length.
     */
    void onTerminalOutput(byte[] result, int resultLengthFromBytePosZero);




}
