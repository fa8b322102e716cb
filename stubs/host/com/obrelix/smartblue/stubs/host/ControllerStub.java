// Stand-in for the native stack: the device controller of btsimsd-jni, talking to the simulated sensor.
package com.obrelix.smartblue.stubs.host;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceScannerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidUdpDeviceScannerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.BluetoothDeviceDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.CredentialsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DciStandardFirmwareUpdatePropertiesDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterCallbackDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterReadRequestDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterReadResponseResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterStreamingReadResponseDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterStreamingWriteResponseRecordDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterWriteRequestDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterWriteResponseResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENAemGUIRestrictionsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENAemLoginTypeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENAemUserManagementErrorDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENAemUserManagementRequestDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENFwUpdateStartUpdateTransferResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENFwUpdateTransferConditionsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENFwUpdateUpdatePossibleDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENIFwUpdateGUIManagerCloseProgressStatusCodeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedFirmwareComponentsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.FirmwareComponentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.FirmwarePackageInfoDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.InstallComponentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.InstalledComponentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.InstalledComponentResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MsdVersionDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UpdateConfigAndQueryRestrictionsExtendedDjinni;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Connection, login and user management of the simulated sensor. The callbacks run on the native
 * calls thread, always after the call that caused them has returned.
 */
class ControllerStub extends AndroidBluetoothDeviceControllerToNativeDjinni {

    private static final byte[] FIRMWARE_MAGIC = "#MockDevice".getBytes(StandardCharsets.US_ASCII);
    private static final String PACKAGE_NAME = "SimSensor FW ";
    private static final long ANSWER_DELAY_MS = 300;

    /** The controller of the stack that runs now; a re-created stack takes its place. */
    private static ControllerStub current;
    private final MsdManagerStub msd;
    private final SimDevice sensor = SimDevice.sensor();
    private final SimDevice inUse = new SimDevice(SimDevice.IN_USE);
    private AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni discovery;
    private AndroidBluetoothDeviceControllerCallbackToJavaDjinni cb;
    private boolean discovering;
    private boolean linked;
    private int firmwareStep = -1;
    /** The version of the package checked last: the app checks the one it transfers right before. */
    private volatile String packageVersion;

    ControllerStub(MsdManagerStub msd) {
        this.msd = msd;
    }

    @Override
    public void initialize(AndroidBluetoothDeviceScannerToNativeDjinni deviceScanner, AndroidUdpDeviceScannerToNativeDjinni udpDeviceScanner,
            AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni deviceDiscoveryManager,
            AndroidBluetoothDeviceControllerCallbackToJavaDjinni deviceControllerToJavaCallback) {
        sensor.onNativeThread();
        discovery = deviceDiscoveryManager;
        cb = deviceControllerToJavaCallback;
        // A re-created stack (of this app: each app has its own sensor) drops the link of the stack before it; the app
        // hears of it as of any disconnect.
        if (current != null && current.sensor == sensor) {
            current.beginDisconnectDevice();
        }
        current = this;
    }

    @Override
    public void startDiscovery() {
        discovering = true;
        discovery.onDeviceDiscoveryUpdateEvent();
    }

    @Override
    public void stopDiscovery() {
        discovering = false;
    }

    @Override
    public ArrayList<BluetoothDeviceDjinni> getCurrentDeviceList(ArrayList<Short> filteredManufacturerIDs) {
        ArrayList<BluetoothDeviceDjinni> devices = new ArrayList<>();
        if (discovering && filteredManufacturerIDs.contains(sensor.manufacturerId)) {
            devices.add(sensor.advertisement(System.currentTimeMillis()));
            devices.add(inUse.advertisement(System.currentTimeMillis()));
        }
        return devices;
    }

    @Override
    public void setMaxLastDiscoveredAgeFilter(int maxSeconds) {
    }

    @Override
    public void beginConnectDevice(String deviceUUID) {
        sensor.onNativeThread();
        if (!sensor.uuid.equals(deviceUUID)) {
            sensor.later(cb::processDisconnectInAppLogic);
            return;
        }
        linked = true;
        sensor.later(ANSWER_DELAY_MS, () -> {
            if (linked) {
                cb.onDeviceConnectionStatusInitiatedConnectionSetup();
                cb.onDeviceConnectionStatusConnectingToDevice();
                cb.onDeviceConnectionStatusEstablishingLinkPipe();
                cb.onDeviceConnectionStatusAuthenticatingLink();
                cb.onLoginTypeSelectionRequest(ENAemGUIRestrictionsDjinni.ENAEMGUIRESTRICTIONS_NORESTRICTIONS,
                        new ArrayList<>(Collections.singletonList(ENAemLoginTypeDjinni.ENAEMLOGINTYPE_USERNAMEPASSWORD)));
            }
        });
    }

    @Override
    public void beginDisconnectDevice() {
        if (linked) {
            linked = false;
            msd.stopSession();
            sensor.later(cb::processDisconnectInAppLogic);
        }
    }

    @Override
    public void beginDisconnectDemoDevice() {
        msd.stopSession();
        sensor.later(cb::processDisconnectInAppLogic);
    }

    @Override
    public String getDeviceTypeName() {
        return msd.deviceTypeName();
    }

    @Override
    public void chooseLoginTypeUsernameAndPassword() {
        if (linked) {
            sensor.later(cb::onUsernameAndPasswordRequested);
        }
    }

    @Override
    public void loginWithUsernameAndPassword(CredentialsDjinni credentials) {
        if (!linked || msd.loggedUser() != null) {
            return;
        }
        final String user = credentials.getUsername();
        final String password = credentials.getPassword();
        sensor.later(ANSWER_DELAY_MS, () -> {
            if (!linked) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now < sensor.lockedUntilMs) {
                cb.onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts((int) ((sensor.lockedUntilMs - now + 999) / 1000));
            } else if (SimDevice.RECOVERY_USER.equals(user) ? sensor.recoveryCode.equals(password) : password.equals(sensor.users.get(user))) {
                if (sensor.failedLogins > 0) {
                    cb.onPreviousFailedLoginEvents((byte) sensor.failedLogins);
                }
                sensor.failedLogins = 0;
                msd.startSession(sensor, user);
                cb.onDeviceConnectionStatusConnected();
                if (sensor.factoryPasswordUsers.contains(user)) {
                    cb.onPasswordChangeRecommendedEvent();
                }
                cb.onDeviceCapabilitiesReceivedAndReadyToLoadMenu();
            } else if (++sensor.failedLogins >= SimDevice.MAX_FAILED_LOGINS) {
                sensor.failedLogins = 0;
                sensor.lockedUntilMs = now + SimDevice.LOCKOUT_SECONDS * 1000L;
                cb.onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(SimDevice.LOCKOUT_SECONDS);
            } else {
                cb.onLoginFailed(sensor.failedLogins);
            }
        });
    }

    /**
     * The logged-in user (in a demo menu: admin) changes the password of a user, or with the user
     * name "recovery" the recovery code; logged in as "recovery" the current password is the code.
     */
    @Override
    public boolean sendChangePasswordRequest(String loggedUserPasswordASCII, String targetUsernameASCII, String targetUserPasswordASCII) {
        sensor.onNativeThread();
        String actor = msd.loggedUser() != null ? msd.loggedUser() : "admin";
        String actorPassword = SimDevice.RECOVERY_USER.equals(actor) ? sensor.recoveryCode : sensor.users.get(actor);
        ENAemUserManagementErrorDjinni result;
        if (!SimDevice.RECOVERY_USER.equals(targetUsernameASCII) && !sensor.users.containsKey(targetUsernameASCII)) {
            result = ENAemUserManagementErrorDjinni.E_AEMUSERMANAGEMENTERROR_USERDOESNOTEXIST;
        } else if (!loggedUserPasswordASCII.equals(actorPassword)) {
            result = ENAemUserManagementErrorDjinni.E_AEMUSERMANAGEMENTERROR_WRONGUSERNAMEORPASSWORD;
        } else if (targetUserPasswordASCII.isEmpty()) {
            result = ENAemUserManagementErrorDjinni.E_AEMUSERMANAGEMENTERROR_INVALIDPASSWORD;
        } else {
            if (SimDevice.RECOVERY_USER.equals(targetUsernameASCII)) {
                sensor.recoveryCode = targetUserPasswordASCII;
            } else {
                sensor.users.put(targetUsernameASCII, targetUserPasswordASCII);
                sensor.factoryPasswordUsers.remove(targetUsernameASCII);
            }
            result = ENAemUserManagementErrorDjinni.E_AEMUSERMANAGEMENTERROR_NOERROR;
        }
        sensor.later(ANSWER_DELAY_MS, () -> cb.onChangeUserCredentialsResponseEvent(
                ENAemUserManagementRequestDjinni.E_AEMUSERMANAGEMENTREQUEST_CHANGEPASSWORD, result));
        return true;
    }

    @Override
    public void clearAllCachedDeviceData() {
    }

    @Override
    public void queryInstalledComponents() {
        sensor.onNativeThread();
        sensor.later(ANSWER_DELAY_MS, () -> cb.onFirmwareUpdateQueryInstalledComponentsResultEvent(new InstalledComponentResultDjinni(true,
                new ArrayList<>(Arrays.asList(new InstalledComponentDjinni((short) 1, version(), true),
                        new InstalledComponentDjinni((short) 2, version(), true))))));
    }

    @Override
    public void setUpdateConfigAndQueryRestrictions(UpdateConfigAndQueryRestrictionsExtendedDjinni configAndRestrictions) {
        sensor.onNativeThread();
        sensor.later(ANSWER_DELAY_MS, () -> cb.onFirmwareUpdateQueryRestrictionsResultEvent(
                ENFwUpdateUpdatePossibleDjinni.E_FWUPDATEUPDATEPOSSIBLE_POSSIBLE,
                ENFwUpdateTransferConditionsDjinni.E_FWUPDATETRANSFERCONDITIONS_NOCONDITIONS));
    }

    /** Transfers the package in ten steps of 200 ms each. */
    @Override
    public void startFirmwareUpdate() {
        sensor.onNativeThread();
        firmwareStep = 0;
        sensor.later(() -> {
            cb.onFirmwareUpdateStartUpdateTransferResultEvent(ENFwUpdateStartUpdateTransferResultDjinni.E_FWUPDATESTARTUPDATETRANSFERRESULT_SUCCESS);
            cb.onFirmwareUpdateShowProgressEvent(0f);
            sensor.later(200, this::nextFirmwareStep);
        });
    }

    private void nextFirmwareStep() {
        if (firmwareStep < 0) {
            return;
        }
        firmwareStep++;
        cb.onFirmwareUpdateShowProgressEvent(firmwareStep * 10f);
        if (firmwareStep < 10) {
            sensor.later(200, this::nextFirmwareStep);
        } else {
            firmwareStep = -1;
            sensor.firmware = packageVersion;
            cb.onFirmwareUpdateCloseProgressEvent(ENIFwUpdateGUIManagerCloseProgressStatusCodeDjinni.E_IFWUPDATEGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR);
        }
    }

    @Override
    public void stopFirmwareUpdate() {
        firmwareStep = -1;
        sensor.later(() -> cb.onFirmwareUpdateCloseProgressEvent(
                ENIFwUpdateGUIManagerCloseProgressStatusCodeDjinni.E_IFWUPDATEGUIMANAGERCLOSEPROGRESSSTATUSCODE_ABORTEDACTIVETRANSFER));
    }

    @Override
    public void confirmUpdate() {
    }

    private static MsdVersionDjinni version() {
        return new MsdVersionDjinni((byte) 1, (byte) 0, (byte) 0);
    }

    @Override
    public DciStandardFirmwareUpdatePropertiesDjinni getStandardFirmwareUpdateProperties() {
        return new DciStandardFirmwareUpdatePropertiesDjinni(0x0101, version(), version());
    }

    @Override
    public FirmwarePackageInfoDjinni isFirmwarePackageSuitable(byte[] firmwareData, int dataSize, DciStandardFirmwareUpdatePropertiesDjinni deviceProperties, String languageCode) {
        FirmwarePackageInfoDjinni info = packageInfo(firmwareData, dataSize);
        packageVersion = info.getHasError() ? packageVersion : info.getPackageName().substring(PACKAGE_NAME.length());
        return info;
    }

    static boolean isFirmwarePackage(byte[] data, int length) {
        return length >= FIRMWARE_MAGIC.length && Arrays.equals(Arrays.copyOf(data, FIRMWARE_MAGIC.length), FIRMWARE_MAGIC);
    }

    /** A package is the text "#MockDevice <firmware version>", a line break, then its release notes. */
    static FirmwarePackageInfoDjinni packageInfo(byte[] data, int length) {
        String[] text = new String(data, 0, length, StandardCharsets.US_ASCII).split("\n", 2);
        return new FirmwarePackageInfoDjinni(!isFirmwarePackage(data, length),
                PACKAGE_NAME + text[0].substring(Math.min(FIRMWARE_MAGIC.length, text[0].length())).trim(), text.length > 1 ? text[1].trim() : "");
    }

    @Override
    public ExtendedFirmwareComponentsDjinni getFirmwareComponents(ArrayList<Short> manufacturerIDs) {
        return new ExtendedFirmwareComponentsDjinni(false, new ArrayList<>(Arrays.asList(
                new FirmwareComponentDjinni(true, (short) 1, (short) 2, (short) 0, false, false, true, "Firmware"),
                new FirmwareComponentDjinni(false, (short) 0, (short) 0, (short) 1, true, false, true, "Main firmware"),
                new FirmwareComponentDjinni(false, (short) 0, (short) 0, (short) 2, false, false, true, "BLE module"))));
    }

    @Override
    public boolean setQueryInstalledComponentsResult(InstalledComponentResultDjinni installedComponentsResult) {
        return true;
    }

    @Override
    public UpdateConfigAndQueryRestrictionsExtendedDjinni getUpdateConfigAndQueryRestrictions(ArrayList<Short> manufacturerIDs) {
        ArrayList<InstallComponentDjinni> install = new ArrayList<>();
        for (Short id : manufacturerIDs) {
            install.add(new InstallComponentDjinni(id, 1024));
        }
        return new UpdateConfigAndQueryRestrictionsExtendedDjinni(false, new ArrayList<>(), install);
    }

    @Override
    public boolean isFirmwareUpdateProtocolSupported() {
        return true;
    }

    @Override
    public void sendTerminalInputTextToDevice(String text) {
        // The device console echoes the line it was sent, on the linked device only.
        final byte[] echo = (text + "\r\n").getBytes(StandardCharsets.UTF_8);
        if (linked) {
            sensor.later(() -> cb.onTerminalOutput(echo, echo.length));
        }
    }

    @Override
    public void sendTerminalInputDataToDevice(byte[] data, int length) {
    }

    @Override
    public void requestDeviceParameterSave() {
        sensor.onNativeThread();
        final byte[] data = msd.parameterFile().getBytes(StandardCharsets.UTF_8);
        streamProgress(() -> cb.onDeviceParameterReadResponseResultEvent(new DeviceParameterReadResponseResultDjinni(
                ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni.E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR,
                data, data.length)));
    }

    @Override
    public void requestDeviceParameterRestore(byte[] parameterDataFromFile) {
        sensor.onNativeThread();
        final boolean restored = msd.menu.restoreParameterFile(new String(parameterDataFromFile, StandardCharsets.UTF_8));
        streamProgress(() -> cb.onDeviceParameterWriteResponseResultEvent(new DeviceParameterWriteResponseResultDjinni(restored
                ? ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni.E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR
                : ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni.E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_FAILED,
                new ArrayList<DeviceParameterStreamingWriteResponseRecordDjinni>())));
    }

    private void streamProgress(Runnable result) {
        for (int i = 0; i <= 4; i++) {
            final float progress = i * 25f;
            sensor.later(i * 100L, () -> cb.onDeviceParameterStreamingShowProgressEvent(progress));
        }
        sensor.later(500, result);
    }

    /** Each requested value: an ok byte followed by its bytes (the envelope curve's parameters, else zeros). */
    @Override
    public void readDeviceParameters(ArrayList<DeviceParameterReadRequestDjinni> parameterReadRequests, DeviceParameterCallbackDjinni deviceParameterCallback) {
        sensor.onNativeThread();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (DeviceParameterReadRequestDjinni request : parameterReadRequests) {
            data.write(0);
            data.write(ExtEnvelopeCurveStub.parameter(request), 0, request.getNumberOfBytes());
        }
        final byte[] bytes = data.toByteArray();
        sensor.later(() -> deviceParameterCallback.onReadingFinished(new DeviceParameterStreamingReadResponseDjinni(
                ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni.E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR,
                bytes, bytes.length)));
    }

    @Override
    public void writeDeviceParameters(ArrayList<DeviceParameterWriteRequestDjinni> parameterWriteRequests, DeviceParameterCallbackDjinni deviceParameterCallback) {
    }
}
