/*
 * Connects the app's sensor-service calls to a device controller and turns the controller's
 * listener events back into app callbacks. App calls such as discovery, login, firmware update and
 * parameter requests are mostly passed straight to the controller. The controller reports back
 * through the listener methods, which update local state and forward to the
 * SensorConnectionStatusCallback. The service keeps three pieces of shared state: the connected
 * sensor, a pending switch to another sensor that is resolved in onDisconnected, and a recovery
 * mode that swaps the usual connection report for a password change once login completes. Firmware
 * progress and outcome are tracked in one FirmwareUpdateStatus object.
 */
package com.obrelix.smartblue.btsimsd.btsi;

import com.obrelix.smartblue.domain.model.ChangeUserCredentialsResponse;
import com.obrelix.smartblue.domain.model.LoginRestriction;
import com.obrelix.smartblue.domain.model.LoginType;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingCallback;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.DCIStandardFirmwareUpdateProperties;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwarePackageInfo;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateConfigAndQueryRestrictions;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdatePossibility;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStartUpdateTransferResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStatus;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateTransferConditions;
import com.obrelix.smartblue.domain.model.sensordiscovery.Device;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredSensorRepository;
import com.obrelix.smartblue.domain.model.sensordiscovery.LoginCredentials;
import com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorConnectionStatusCallback;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorServiceDeviceCallback;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The service to handle sensor discovery for a BTSI device.
 */
public class BTSISensorService implements SensorService, BTSIDeviceControllerListener {

    /**
     * Source of every listener event below, because the constructor registers this service as its
     * listener.
     */
    private final BTSIDeviceController btsiDeviceController;
    /**
     * Holds the discovered devices and maps between the app's DiscoveredDevice and the
     * controller's BTSIDevice. It is cleared when a discovery starts and refilled through
     * onDeviceDiscoveryUpdated.
     */
    private final DiscoveredSensorRepository<BTSIDevice> btsiDiscoveredSensorRepository;
    /**
     * Receives the connection, login, firmware and parameter events that the listener methods
     * forward.
     */
    private final SensorConnectionStatusCallback sensorConnectionStatusCallback;
    private final SmartBlueReporter smartBlueReporter;
    /**
     * Subscribers for raw terminal output; registerSensorServiceDeviceCallback keeps duplicates
     * out and onTerminalOutput fans each message out to every entry.
     */
    private List<SensorServiceDeviceCallback> sensorServiceDeviceCallbacks;

    /**
     * While true, the next onDeviceCapabilitiesReceivedAndReadyToLoadMenu issues a password change
     * from the three stored values instead of reporting the connection. It is cleared once that
     * change is sent, on a normal login request, on a failed password change and on disconnect.
     */
    private boolean isInRecoveryLoginAndChangePasswordForTargetUserMode;
    /**
     * Used twice: as the password of the recovery login and as the previous password of the
     * follow-up change request.
     */
    private String inRecoveryModeRecoveryCode;
    private String inRecoveryModeTargetUsername;
    private String inRecoveryModeNewPassword;

    /**
     * Username sent for the recovery login, with the recovery code as its password.
     */
    private final String recoveryName="recovery";

    // If newConnectionRequestWhileConnectedToAnotherDevice is true, this contains the sensor a new connection is requested for.
    private DiscoveredDevice discoveredDeviceRequestingConnection;

    /**
     * Firmware update progress and outcome: started in startFirmwareUpdate, advanced by progress
     * events, completed by the end events and reset in confirmFirmwareUpdate.
     */
    private final FirmwareUpdateStatus firmwareUpdateStatus;

    // The currently connected sensor or Optional.absent() if no connection is present
    // or the connection process is not yet complete.
    private Optional<DiscoveredDevice> currentlyConnectedSensor = Optional.absent();


    /**
     * Indicates that a connection to another sensor is to be established after the current one is disconnected.
     */
    private boolean newConnectionRequestWhileConnectedToAnotherDevice = false;

    private boolean showDemoDevice;

    public BTSISensorService(final BTSIDeviceController btsiDeviceController,
                             final DiscoveredSensorRepository<BTSIDevice> btsiDiscoveredSensorRepository,
                             final SensorConnectionStatusCallback sensorConnectionStatusCallback,
                             final SmartBlueReporter smartBlueReporter) {
        this.isInRecoveryLoginAndChangePasswordForTargetUserMode = false;
        this.btsiDeviceController = btsiDeviceController;
        this.btsiDiscoveredSensorRepository = btsiDiscoveredSensorRepository;
        this.sensorConnectionStatusCallback = sensorConnectionStatusCallback;
        this.smartBlueReporter = smartBlueReporter;
        this.firmwareUpdateStatus = new FirmwareUpdateStatus();
        // After this registration, the controller drives all the on... methods of this class.
        this.btsiDeviceController.registerBtDroidDeviceControllerListener(BTSISensorService.this);
        // Starts empty with room for two subscribers; the list grows if more register.
        this.sensorServiceDeviceCallbacks = new ArrayList<>(2);
    }

    /**
     * Starts the discovery of demo devices only, using the device controller.
     */
    @Override
    public void startSensorDiscoveryDemoDevicesOnly(final ScanParameters scanParameters) {
        // Clearing first keeps devices from an earlier scan out of the new results; the repository
        // is refilled through onDeviceDiscoveryUpdated.
        btsiDiscoveredSensorRepository.clear();
        // Start the discovery using the device controller.
        btsiDeviceController.startDiscoveryDemoDevicesOnly(scanParameters);
    }

    @Override
        public void startSensorDiscovery(final ScanParameters scanParameters, final boolean showDemoDevices) {
        // Same clearing as the demo-only variant; showDemoDevices is passed through so the
        // controller decides whether demo devices appear.
        btsiDiscoveredSensorRepository.clear();
        // Start the discovery using the device controller.
        btsiDeviceController.startDiscovery(scanParameters, showDemoDevices);
    }

    /**
     * Stops the sensor discovery.
     */
    @Override
    public void stopSensorDiscovery() {
        btsiDeviceController.stopDiscovery();
    }

    @Override
    public Optional<DiscoveredDevice> getDiscoveredDeviceForUUID(String currentlyConnectingSensorUuid) {
        // Returns the repository's lookup result for the UUID unchanged.
        return btsiDiscoveredSensorRepository.getEHSensorByUUID(currentlyConnectingSensorUuid);
    }

    /**
     * Connects the given sensor, if a sensor is already connected, then the old one will be disconnected
     * and the new sensor connected after that.
     *
     * @param ehSensor the sensor to connect to.
     */
    @Override
    public void connectToSensor(final DiscoveredDevice ehSensor) {
        smartBlueReporter.log("BTSISensorService.connectToSensor(%s)", ehSensor.getUuid());
        // Discovery is stopped on every connect request, whether or not a sensor is already
        // connected.
        stopSensorDiscovery();

        // With a sensor connected, the target is stored and a disconnect is requested; the new
        // connection is then started from onDisconnected, not here. A second call before
        // onDisconnected arrives overwrites the stored target, so the last request wins.
        if (isConnectedToSensor()) {
            Timber.d("connectToSensor entered with isConnectedToSensor() TRUE");
            newConnectionRequestWhileConnectedToAnotherDevice = true;
            discoveredDeviceRequestingConnection = ehSensor;
            disconnectFromSensor();
        }
        // True only when a switch is now pending, so the connection is deferred. A real sensor
        // that is still connecting does not count as connected, so this path starts the new
        // connection at once.
        if(!newConnectionRequestWhileConnectedToAnotherDevice) {
            startConnection(ehSensor);
        }
    }

    /**
     * Real devices are handed to the controller, and currentlyConnectedSensor stays absent until
     * onDeviceConnected. Demo devices are marked connected immediately and their login and
     * connection are simulated.
     */
    private void startConnection(DiscoveredDevice ehSensor) {
        if(ehSensor.isRealDevice()) {
            smartBlueReporter.log("connecting to REAL device: " + ehSensor);
            btsiDeviceController.beginConnectDevice(btsiDiscoveredSensorRepository.getDeviceFromSensor(ehSensor));
        } else {
            smartBlueReporter.log("connecting to DEMO device: " + ehSensor);
            // Set before the simulation runs, so isConnectedToSensor is already true for a demo
            // device while its simulated login is still in progress.
            currentlyConnectedSensor = Optional.of(ehSensor);
            // Simulate the connection of the demo device
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(() -> {
                // The simulation offers username/password login first and reports the connection
                // about a second later, on the executor thread rather than the caller's thread.
                sensorConnectionStatusCallback.onLoginTypeSelection(LoginRestriction.ENAEMGUIRESTRICTIONS_LIMITTOUSERSADMINANDRECOVERY,    Lists.newArrayList(LoginType.ENAEMLOGINTYPE_USERNAMEPASSWORD));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupted sleep is only printed; the connection is still reported
                    // afterwards.
                    e.printStackTrace();
                }
                sensorConnectionStatusCallback.onSensorConnectionEstablished(ehSensor);
            });
            executor.shutdown();
        }
    }

    @Override
    public void loginWithUsernamePassword(final LoginCredentials loginCredentials) {
        // Unlike loginWithUsernamePasswordRequest, this leaves the recovery flag as it is.
        btsiDeviceController.loginWithUsernameAndPassword(loginCredentials);
    }

    @Override
    public void loginWithUsernamePasswordRequest(final LoginCredentials loginCredentials) {
        Timber.v("loginWithUsernamePasswordRequest");
        // Clearing the flag keeps a normal login from triggering a stale recovery password change
        // once capabilities arrive.
        this.isInRecoveryLoginAndChangePasswordForTargetUserMode=false;
        btsiDeviceController.loginWithUsernameAndPassword(loginCredentials);
    }

    @Override
    public void recoveryLoginAndChangePasswordForTargetUser(final String recoveryCode, final String targetUsername, final String newPassword) {
        Timber.v("recoveryLoginAndChangePasswordForTargetUser");
        this.isInRecoveryLoginAndChangePasswordForTargetUserMode=true;
        this.inRecoveryModeRecoveryCode=recoveryCode;
        this.inRecoveryModeTargetUsername=targetUsername;
        this.inRecoveryModeNewPassword=newPassword;
        btsiDeviceController.loginWithUsernameAndPassword(new LoginCredentials(this.recoveryName, this.inRecoveryModeRecoveryCode));
    }

    @Override
    public void changeUserNamePassword(final String previousPassword, final String newUsername, final String newPassword) {
        btsiDeviceController.changeUserNamePassword(previousPassword, newUsername, newPassword);
    }

    /**
     * Disconnects the currently connected sensor.
     */
    @Override
    public void disconnectFromSensor() {
        // Demo devices use the demo disconnect and return early. Real devices, and attempts with
        // no fully established connection (for example while still connecting), go to
        // beginDisconnectDevice. Local state is cleared later in onDisconnected, not here.
        if (currentlyConnectedSensor.isPresent()) {
            smartBlueReporter.log("disconnecting from sensor: " + currentlyConnectedSensor.get());
            if(!currentlyConnectedSensor.get().isRealDevice()) {
                btsiDeviceController.beginDisconnectDemoDevice();
                return;
            }
        } else {
            smartBlueReporter.log("currently no fully established connection to a device");
        }
        btsiDeviceController.beginDisconnectDevice();
    }

    @Override
    public List<DiscoveredDevice> getAllDiscoveredSensors() {
        return btsiDiscoveredSensorRepository.getAllSensors();
    }

    /**
     * Returns true if the sensor discovery is currently running, false
     * if it  stopped.
     */
    @Override
    public boolean isSensorDiscoveryActive() {
        return btsiDeviceController.isDiscovering();
    }

    /**
     * @return the currently connected sensor.
     */
    @Override
    public Optional<DiscoveredDevice> getCurrentlyConnectedSensor() {
        return currentlyConnectedSensor;
    }

    @Override
    public Optional<Device> getDeviceConnectingTo() {
        return btsiDeviceController.getDeviceConnectingTo();
    }

    @Override
    public boolean isConnectingToSensor() {
        return btsiDeviceController.isConnectingToSensor();
    }

    /**
     * @return  Returns true if we are connected to a sensor.
     */
    @Override
    public boolean isConnectedToSensor() {
        // For real devices this is true only after onDeviceConnected; an attempt still in progress
        // is reported by isConnectingToSensor instead.
        return currentlyConnectedSensor.isPresent();
    }

    /**
     * @return true if a sensor is successfully connected and it is a real device and not a demo device.
     */
    @Override
    public boolean isConnectedToRealSensor() {
        // The short-circuit ensures get() is only called when a sensor is present.
        return isConnectedToSensor() && currentlyConnectedSensor.get().isRealDevice();
    }

    /**
     * @return the device type name as provided by the device controller.
     */
    @Override
    public Optional<String> getDeviceTypeName() {
        return btsiDeviceController.getDeviceTypeName();
    }

    @Override
    public String getSystemState() {
        return btsiDeviceController.getWippTrace();
    }

    /**
     * Re-initializes the native framework.
     */
    @Override
    public void restart() {
        Timber.i("close!!!!!");
        btsiDeviceController.reinitializeNativeFramework();
    }

    /**
     * Clears all cached device data.
     */
    @Override
    public void clearAllCachedDeviceData() {
        btsiDeviceController.clearAllCachedDeviceData();
    }

    @Override
    public void onDeviceDiscoveryUpdated(List<BTSIDevice> btsiDevices) {
        Timber.v("onDeviceDiscoveryUpdated %s", btsiDevices);
        // Passes the controller's latest device list to the repository, which
        // getAllDiscoveredSensors then reads.
        this.btsiDiscoveredSensorRepository.updateLists(btsiDevices);
    }

    @Override
    public void onDeviceConnected() {
        Optional<BTSIDevice> currentConnectedBtDroidDevice = btsiDeviceController.getCurrentConnectedBtDroidDevice();
        // The controller must report a device at this point; otherwise the state is inconsistent
        // and an exception is thrown.
        if (! currentConnectedBtDroidDevice.isPresent()) {
            throw new IllegalStateException("not connected to any sensor");
        }

        // Converts the controller's device into the repository's DiscoveredDevice. The app is told
        // later, in onDeviceCapabilitiesReceivedAndReadyToLoadMenu.
        currentlyConnectedSensor = Optional.of(btsiDiscoveredSensorRepository.getEHSensorByDevice(currentConnectedBtDroidDevice.get()));
        //we do not notify the GUI about any success here ...
    }

    @Override
    public void onDeviceCapabilitiesReceivedAndReadyToLoadMenu() {
        // Precondition: onDeviceConnected must already have set the connected sensor.
        if (! currentlyConnectedSensor.isPresent()) {
            throw new IllegalStateException("not connected to any sensor");
        }

        // In recovery mode the change is sent with the recovery code as previous password and no
        // connection is reported. The result arrives through onChangedCredentialsResult or
        // onPasswordChangeRequestFailed. Clearing the flag makes later capability events report
        // the connection normally.
        if (this.isInRecoveryLoginAndChangePasswordForTargetUserMode) {
            btsiDeviceController.changeUserNamePassword(this.inRecoveryModeRecoveryCode, this.inRecoveryModeTargetUsername, this.inRecoveryModeNewPassword);
            this.isInRecoveryLoginAndChangePasswordForTargetUserMode=false;
        } else {
            sensorConnectionStatusCallback.onSensorConnectionEstablished(currentlyConnectedSensor.get());
        }
    }

    @Override
    public void onPasswordChangeRequestFailed() {
        Timber.i("TEST, onPasswordChangeRequestFailed");
        // Recovery values are cleared before the failure is forwarded, so a retry has to start
        // recoveryLoginAndChangePasswordForTargetUser again.
        disableRecoveryModeAndResetVars();
        sensorConnectionStatusCallback.onPasswordChangeRequestFailed();
    }


    @Override
    public void onFirmwareUpdateShowProgress(float fractionCompleted) {
        Timber.d("onFirmwareUpdateShowProgress");
        // setPercentage both records the fraction and returns a remaining-time estimate in
        // seconds; the two are forwarded together.
        long remainingTimeInSeconds = this.firmwareUpdateStatus.setPercentage(fractionCompleted);
        sensorConnectionStatusCallback.onFirmwareUpdateShowProgress(fractionCompleted, remainingTimeInSeconds);
    }

    @Override
    public void onFirmwareUpdateCompleted() {
        Timber.d("onFirmwareUpdateCompleted");
        // The outcome is recorded before the callback runs, so getFirmwareUpdateStatus already
        // shows it inside the callback.
        firmwareUpdateStatus.complete(FirmwareUpdateStatus.CompletionStatus.SUCCESS);
        sensorConnectionStatusCallback.onFirmwareUpdateCompleted();
    }

    @Override
    public void onFirmwareUpdateAborted() {
        Timber.d("onFirmwareUpdateAborted");
        firmwareUpdateStatus.complete(FirmwareUpdateStatus.CompletionStatus.ABORTED);
        sensorConnectionStatusCallback.onFirmwareUpdateAborted();
    }

    @Override
    public void onFirmwareUpdateFailed() {
        Timber.d("onFirmwareUpdateAborted");
        firmwareUpdateStatus.complete(FirmwareUpdateStatus.CompletionStatus.FAILED);
        sensorConnectionStatusCallback.onFirmwareUpdateFailed();
    }

    @Override
    public void onFirmwareUpdateQueryInstalledComponentsResult(final FirmwareInstalledComponentResult firmwareUpdateInstalledComponents) {
        sensorConnectionStatusCallback.onFirmwareUpdateQueryInstalledComponentsResult(firmwareUpdateInstalledComponents);
    }

    @Override
    public void onFirmwareUpdateQueryRestrictionsResult(final FirmwareUpdatePossibility firmwareUpdatePossibility, final FirmwareUpdateTransferConditions firmwareUpdateTransferConditions) {
        sensorConnectionStatusCallback.onFirmwareUpdateQueryRestrictionsResult(firmwareUpdatePossibility, firmwareUpdateTransferConditions);
    }

    @Override
    public void onFirmwareUpdateStartUpdateTransferResult(FirmwareUpdateStartUpdateTransferResult firmwareUpdateStartUpdateTransferResult) {
        sensorConnectionStatusCallback.onFirmwareUpdateStartUpdateTransferResult(firmwareUpdateStartUpdateTransferResult);
    }

    @Override
    public FirmwareUpdateStatus getFirmwareUpdateStatus() {
        // Returns the result of getCopy() rather than the field itself.
        return firmwareUpdateStatus.getCopy();
    }

    @Override
    public void confirmFirmwareUpdate() {
        // Resets the tracked status after the user has acknowledged the result.
        firmwareUpdateStatus.reset();
    }

    @Override
    public void onDisconnected() {
        smartBlueReporter.log("BTSISensorService.onDisconnected()");
        // A disconnect always ends any pending recovery login.
        disableRecoveryModeAndResetVars();
        // Stays null when no connection was fully established, and that null is what reaches
        // onSensorDisconnected.
        String disconnectedSenosorUUID = null;
        if (currentlyConnectedSensor.isPresent()) {
            disconnectedSenosorUUID = currentlyConnectedSensor.get().getUuid();
        }
        currentlyConnectedSensor = Optional.absent();

        // Without a pending switch, the app is told the sensor disconnected. With one, no
        // disconnect is reported: the flag is cleared, the stored sensor is connected and its
        // reference is dropped.
        if(!newConnectionRequestWhileConnectedToAnotherDevice) {
            Timber.d("onDisconnected entered with newConnectionRequestWhileConnectedToAnotherDevice FALSE");
            sensorConnectionStatusCallback.onSensorDisconnected(disconnectedSenosorUUID);
        }
        else {
            Timber.d("onDisconnected entered with newConnectionRequestWhileConnectedToAnotherDevice TRUE");
            // Cleared before startConnection so that a later connectToSensor is not taken as still
            // waiting for this disconnect.
            newConnectionRequestWhileConnectedToAnotherDevice = false;
            startConnection(discoveredDeviceRequestingConnection);
            discoveredDeviceRequestingConnection = null;
        }
    }

    @Override
    public void onUsernameAndPasswordRequested(String deviceName) {
        // Only logs; login prompts reach the app through onLoginTypeSelectionRequest.
        Timber.v("onUsernameAndPasswordRequested");
    }

    @Override
    public void onLoginFailed(int attempts) {
        // Forwards the attempt count from the controller unchanged.
        sensorConnectionStatusCallback.onLoginFailed(attempts);
    }

    @Override
    public void onChangedCredentialsResult(ChangeUserCredentialsResponse changeUserCredentialsResponse) {
        Timber.i("TEST, onChangedCredentialsResult");
        sensorConnectionStatusCallback.onChangedCredentialsResult(changeUserCredentialsResponse);
    }

    @Override
    public void confirmNotPasswordChangeNow() {
    }


    /**
     * Sets the same four fields as recoveryLoginAndChangePasswordForTargetUser but starts no
     * login.
     */
    private void enableRecoveryModeActive(String recoveryCode,String targetUsername, String newPassword) {
        this.inRecoveryModeRecoveryCode=recoveryCode;
        this.inRecoveryModeTargetUsername=targetUsername;
        this.inRecoveryModeNewPassword=newPassword;
        this.isInRecoveryLoginAndChangePasswordForTargetUserMode =true;
    }

    /**
     * Resets all recovery state to null/false; called on disconnect and on a failed password
     * change.
     */
    private void disableRecoveryModeAndResetVars() {
        this.inRecoveryModeRecoveryCode=null;
        this.inRecoveryModeTargetUsername=null;
        this.inRecoveryModeNewPassword=null;
        this.isInRecoveryLoginAndChangePasswordForTargetUserMode =false;
    }

    @Override
    public void onPasswordChangeRecommendedEvent() {
        sensorConnectionStatusCallback.onPasswordChangeRecommendedEvent();
    }

    @Override
    public void onPreviousFailedLoginEvents(int numPreviousFailedLogins) {
        sensorConnectionStatusCallback.onPreviousFailedLoginEvents(numPreviousFailedLogins);
    }

    @Override
    public void onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(int waitDurationSeconds) {
        sensorConnectionStatusCallback.onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(waitDurationSeconds);
    }

    @Override
    public void onLoginTypeSelectionRequest(LoginRestriction loginRestriction, ArrayList<LoginType> loginTypes) {
        sensorConnectionStatusCallback.onLoginTypeSelection(loginRestriction, loginTypes);
    }

    @Override
    public boolean isConnectable(final DiscoveredDevice device) {
        // A sensor the repository cannot map to a device counts as not connectable.
        final BTSIDevice btdroidDevice = btsiDiscoveredSensorRepository.getDeviceFromSensor(device);
        return (btdroidDevice != null) ? btdroidDevice.isConnectable() : false;
    }

    @Override
    public void setLivelistSortingOrder(final int sortingOrder) {
        // The repository applies the sorting order to the list that getAllDiscoveredSensors
        // returns.
        btsiDiscoveredSensorRepository.setSortingOrder(sortingOrder);
    }

    @Override
    public void setUpdateConfigAndQueryRestrictions(FirmwareUpdateConfigAndQueryRestrictions updateConfigAndQueryRestrictions) {
        btsiDeviceController.setUpdateConfigAndQueryRestrictions(updateConfigAndQueryRestrictions);
    }

    @Override
    public void requestDeviceParameterSave() {
        btsiDeviceController.requestDeviceParameterSave();
    }

    @Override
    public void requestDeviceParameterRestore(byte[] parameters) {
        btsiDeviceController.requestDeviceParameterRestore(parameters);
    }

    @Override
    public void startFirmwareUpdate() {
        // The status is started before the controller begins, so progress events find it already
        // running.
        firmwareUpdateStatus.start();
        btsiDeviceController.startFirmwareUpdate();
    }

    @Override
    public void stopFirmwareUpdate() {
        btsiDeviceController.stopFirmwareUpdate();
    }

    @Override
    public void confirmUpdate() {
        btsiDeviceController.confirmUpdate();
    }

    @Override
    public Optional<DCIStandardFirmwareUpdateProperties> getStandardFirmwareUpdateProperties() {
        return btsiDeviceController.getStandardFirmwareUpdateProperties();
    }

    @Override
    public Optional<FirmwarePackageInfo> isFirmwarePackageSuitable(byte[] firmwarePackage, DCIStandardFirmwareUpdateProperties firmwareUpdateProperties, String languageCode) {
        // A null package returns absent without calling the controller.
        return firmwarePackage != null ? btsiDeviceController.isFirmwarePackageSuitable(firmwarePackage, firmwareUpdateProperties, languageCode) : Optional.<FirmwarePackageInfo>absent();
    }


    @Override
    public boolean getFirmwareComponents(short[] firmwareComponentIdsSelectedForUpdate, List<FirmwareComponent> availableFirmwareComponents) {
        // If either argument is null, false is returned and the controller is not called.
        return firmwareComponentIdsSelectedForUpdate != null && availableFirmwareComponents != null ?  btsiDeviceController.getFirmwareComponents(firmwareComponentIdsSelectedForUpdate, availableFirmwareComponents) : false;
    }

    @Override
    public boolean setInstalledComponentsResult(FirmwareInstalledComponentResult firmwareUpdateInstalledComponents) {
        // A null result returns false without calling the controller.
        return firmwareUpdateInstalledComponents != null ? btsiDeviceController.setInstalledComponentsResult(firmwareUpdateInstalledComponents) : false;
    }

    @Override
    public boolean isFirmwareUpdateProtocolSupported() {
        return btsiDeviceController.isFirmwareUpdateProtocolSupported();
    }

    @Override
    public Optional<FirmwareUpdateConfigAndQueryRestrictions> getUpdateConfigAndQueryRestrictions(ArrayList<Short> possibleFirmwareUpdateEvents) {
        return btsiDeviceController.getUpdateConfigAndQueryRestrictions(possibleFirmwareUpdateEvents);
    }

    @Override
    public void queryInstalledComponents() {
        btsiDeviceController.queryInstalledComponents();
    }

    @Override
    public void registerSensorServiceDeviceCallback(SensorServiceDeviceCallback sensorServiceDeviceCallback) {
        // contains compares with equals, so registering the same callback twice has no effect.
        if(!(sensorServiceDeviceCallbacks.contains(sensorServiceDeviceCallback))) {
            Timber.d("registerSensorServiceDeviceCallback: Registering '%s'", sensorServiceDeviceCallback.toString());
            sensorServiceDeviceCallbacks.add(sensorServiceDeviceCallback);
        } else {
            Timber.d("registerSensorServiceDeviceCallback: '%s' is already registered!", sensorServiceDeviceCallback.toString());
        }
    }

    @Override
    public void unregisterSensorServiceDeviceCallback(SensorServiceDeviceCallback sensorServiceDeviceCallback) {
        Timber.d("unregisterSensorServiceDeviceCallback: Unregistering '%s'", sensorServiceDeviceCallback.toString());
        // Removing a callback that was never registered leaves the list unchanged.
        sensorServiceDeviceCallbacks.remove(sensorServiceDeviceCallback);
    }

    @Override
    public void sendTextToDevice(String text) {
        btsiDeviceController.sendTextToDevice(text);
    }

    @Override
    public void sendDataToDevice(final byte[] data) {
        btsiDeviceController.sendDataToDevice(data);
    }

    @Override
    public void onTerminalOutput(byte[] terminalMessage, int length) {
        // Every registered callback, in registration order, gets the same buffer and length as
        // received from the controller.
        for (SensorServiceDeviceCallback sensorServiceDeviceCallback : sensorServiceDeviceCallbacks) {
            sensorServiceDeviceCallback.onDataFromDeviceReceived(terminalMessage, length);
        }
    }

    @Override
    public void onDeviceParameterReadResponseResult(final DeviceParameterReadResponseResult deviceParameterReadResponseResult) {
        // Logs the status code and forwards the whole result; no handling depends on the code
        // here.
        Timber.d("onDeviceParameterReadResponseResult. Status code: " + deviceParameterReadResponseResult.getStatusCode());
        sensorConnectionStatusCallback.onDeviceParameterReadResponseResult(deviceParameterReadResponseResult);
    }

    @Override
    public void onDeviceParameterWriteResponseResult(final DeviceParameterWriteResponseResult deviceParameterWriteResponseResult) {
        Timber.d("onDeviceParameterWriteResponseResult. Status code: " + deviceParameterWriteResponseResult.getStatusCode());
        sensorConnectionStatusCallback.onDeviceParameterWriteResponseResult(deviceParameterWriteResponseResult);
    }

    @Override
    public void onDeviceParameterStreamingShowProgress(final float fractionCompleted) {
        Timber.d("onDeviceParameterStreamingShowProgress. Percentage: " + String.valueOf(fractionCompleted));
        sensorConnectionStatusCallback.onDeviceParameterStreamingShowProgress(fractionCompleted);
    }

    @Override
    public void readDeviceParameters(List<DeviceParameterReadRequest> deviceParameterReadRequests, DeviceParameterStreamingCallback deviceParameterStreamingCallback) {
        Timber.d("readDeviceParameters(...)");
        // The streaming callback is passed to the controller; progress also comes back through
        // onDeviceParameterStreamingShowProgress.
        btsiDeviceController.readDeviceParameters(deviceParameterReadRequests, deviceParameterStreamingCallback);
    }

    @Override
    public void writeDeviceParameters(List<DeviceParameterWriteRequest> deviceParameterWriteRequests, DeviceParameterStreamingCallback deviceParameterStreamingCallback) {
    }
}
