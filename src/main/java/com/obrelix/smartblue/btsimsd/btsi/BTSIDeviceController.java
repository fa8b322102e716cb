/*
 * Bridges the Android app layer and a native device controller reached through generated bindings,
 * covering device discovery, connection, login, parameter transfer, firmware update and terminal
 * I/O. Most calls into the native controller are posted onto nativeCallsHandler, and native events
 * come back through callback objects that call the package-private on... methods here, which
 * forward them to the registered BTSIDeviceControllerListener. Connecting binds
 * WIPPDeviceCommunicationService; once that service reports it is initialized, the native connect
 * is posted, and later status events move the device from requesting to connected. Discovery runs
 * a two-second timer that pulls the native device list through a rate limiter and merges in demo
 * devices. The discovery flags and connection state are guarded by synchronizing on this
 * controller, and the listener must be registered before any event arrives because it is used
 * without a null check.
 */
package com.obrelix.smartblue.btsimsd.btsi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService;
import com.obrelix.smartblue.btsimsd.btsi.discovery.BluetoothScanService;
import com.obrelix.smartblue.btsimsd.btsi.discovery.SupportedManufacturerIds;
import com.obrelix.smartblue.btsimsd.btsi.discovery.UdpScanService;
import com.obrelix.smartblue.btsimsd.btsi.persistency.AndroidDevicePersistencyManagerCallbackToJavaDjinniImpl;
import com.obrelix.smartblue.btsimsd.btsi.persistency.BTSIDevicePersistencyManager;
import com.obrelix.smartblue.btsimsd.btsi.util.BTSIDeviceMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.DeviceParameterReadResponseResultMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.DeviceParameterStreamingMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.DeviceParameterWriteResponseResultMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.FirmwareComponentMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.FirmwareInstalledComponentsResultMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.FirmwareUpdateConfigAndQueryRestrictionsMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.StandardFirmwarePropertiesMapper;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceScannerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidUdpDeviceScannerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.BluetoothDeviceDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.CredentialsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DciStandardFirmwareUpdatePropertiesDjinni;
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
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedFirmwareComponentsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.FirmwareComponentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.FirmwarePackageInfoDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.InstalledComponentResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UpdateConfigAndQueryRestrictionsExtendedDjinni;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.domain.model.ChangeUserCredentialsResponse;
import com.obrelix.smartblue.domain.model.LoginRestriction;
import com.obrelix.smartblue.domain.model.LoginType;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingCallback;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.DCIStandardFirmwareUpdateProperties;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwarePackageInfo;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateConfigAndQueryRestrictions;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdatePossibility;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStartUpdateTransferResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateTransferConditions;
import com.obrelix.smartblue.domain.model.sensordiscovery.Device;
import com.obrelix.smartblue.domain.model.sensordiscovery.LoginCredentials;
import com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.RateLimiter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Implements the communication service listener so the bound WIPPDeviceCommunicationService can
 * report back here when it finishes initializing and when the BLE link drops.
 */
public class BTSIDeviceController implements WIPPDeviceCommunicationService.BtDroidDeviceCommunicationServiceListener {
    private final Context context;
    private final MSDManager msdManager;
    /**
     * Handler whose thread runs the posted native calls. getDeviceTypeName, the firmware query
     * methods, setInstalledComponentsResult, isFirmwareUpdateProtocolSupported and the terminal
     * send methods instead call the native object directly on the caller's thread.
     */
    private final Handler nativeCallsHandler;
    private final BTSIDevicePersistencyManager BTSIDevicePersistencyManager;
    private final SupportedManufacturerIds supportedManufacturerIds;
    private final BTSIDemoDeviceGenerator btsiDemoDeviceGenerator;
    private BTSIDeviceControllerListener btsiDeviceControllerListener;
    private AndroidUdpDeviceScannerToNativeDjinni androidUdpDeviceScannerToNativeDjinni;
    private AndroidBluetoothDeviceScannerToNativeDjinni androidBluetoothDeviceScannerToNativeDjinni;
    private AndroidBluetoothDeviceControllerToNativeDjinni androidBluetoothDeviceControllerToNativeDjinni;
    private AndroidDevicePersistencyManagerCallbackToJavaDjinniImpl persitencyManagerCallback;

    private Optional<WIPPDeviceCommunicationService> wippDeviceCommunicationService = Optional.absent();
    /**
     * Present from beginConnectDevice until the native side reports it is connecting. While it is
     * present, further beginConnectDevice calls are ignored.
     */
    private Optional<BTSIDevice> btDroidDeviceRequestingConnection = Optional.absent();
    /**
     * Filled from the pending request in onDeviceConnectionStatusConnectingToDevice.
     * onUsernameAndPasswordRequested uses it to supply the device name.
     */
    private Optional<BTSIDevice> currentConnectedBtDroidDevice = Optional.absent();
    private Optional<ServiceConnection> wippDeviceCommunicationServiceConnection = Optional.absent();
    /**
     * Stays null until the first posted startDiscovery task runs, which is why
     * stopDeviceListRefresh checks for null.
     */
    private ScheduledFuture<?> refreshDeviceListTimerFuture;
    /**
     * Built with 1000 / refresh period permits per second, so the period is taken as milliseconds.
     * For example, a 5000 ms period gives 0.2 permits per second. With the 2-second timer, the
     * ticks at 2 s and 4 s fail and the tick at 6 s succeeds.
     */
    private RateLimiter deviceListRefreshRateLimiter;
    /**
     * Set only inside the posted start task, and only if discoveryRequested is still true at that
     * point. It therefore lags behind discoveryRequested, which is set at once on the caller's
     * thread.
     */
    private boolean discovering = false;
    private boolean discoveryRequested = false;
    private Optional<CredentialsDjinni> btsiCredentials = Optional.absent();
    /**
     * Holds the one-second timer used when only demo devices are shown. It is cancelled by any
     * later start or stop of discovery.
     */
    private Optional<ScheduledFuture<?>> demoDeviceOnlyUpdateTimer = Optional.absent();
    /**
     * A single thread runs both the demo-only timer and the device-list refresh timer, so their
     * ticks never run concurrently with each other.
     */
    private final ScheduledExecutorService timerScheduler;

    /**
     * initializeNativeFramework runs before btsiDemoDeviceGenerator and timerScheduler are
     * assigned. Native setup must therefore not depend on either of them, although its own work is
     * posted and runs later on the handler thread.
     */
    public BTSIDeviceController(Context context, MSDManager msdManager, Handler nativeCallsHandler,
            BTSIDevicePersistencyManager BTSIDevicePersistencyManager, SupportedManufacturerIds supportedManufacturerIds) {
        this.context = context;
        this.msdManager = msdManager;
        this.nativeCallsHandler = nativeCallsHandler;
        this.BTSIDevicePersistencyManager = BTSIDevicePersistencyManager;
        this.supportedManufacturerIds = supportedManufacturerIds;
        initializeNativeFramework();
        btsiDemoDeviceGenerator = new BTSIDemoDeviceGenerator(this, msdManager);
        timerScheduler = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onCommunicationServiceInitialized() {
        // Getting this callback without a pending request is treated as a programming error rather
        // than being ignored.
        if (!btDroidDeviceRequestingConnection.isPresent()) {
            throw new IllegalStateException("BtDroidDeviceAccessService has been initialized but no device connection"
                    + " has been requested");
        }
        // The check is repeated inside the task because resetState may clear the pending request
        // between the post and the task running. In that case the native connect is skipped.
        nativeCallsHandler.post(() -> {
            if (btDroidDeviceRequestingConnection.isPresent()) {
                androidBluetoothDeviceControllerToNativeDjinni
                        .beginConnectDevice(btDroidDeviceRequestingConnection.get().getUuid());
            }
        });
    }

    @Override
    public void onDisconnectedFromBleDevice(boolean informApp) {
        Timber.i("WIPPDeviceCommunicationService disconnected from BLE device.");
        closeWippCommunicationService();
        if (informApp) {
            btsiDeviceControllerListener.onDisconnected();
        }
    }

    /**
     * Get the credentials that were set by the last login.
     * 
     * @return credentials data
     */
    public CredentialsDjinni getCredentials() {
        if (!btsiCredentials.isPresent()) {
            throw new IllegalStateException("trying to get credentials when they are not (yet) available");
        }
        return btsiCredentials.get();
    }

    public void clearAllCachedDeviceData() {
        // The method reference is bound to the current native controller when this line runs, not
        // when the task executes.
        nativeCallsHandler.post(androidBluetoothDeviceControllerToNativeDjinni::clearAllCachedDeviceData);
    }

    /**
     * Each scan service and its native scanner reference each other: the native scanner is created
     * around the service, then registered back into it. The native controller is built from the
     * MSD manager's binding and the persistency callback, and is initialized with both scanners
     * and with discovery and controller callbacks that route native events to this instance.
     */
    void initializeNativeFramework() {
        BluetoothScanService bluetoothScanService = new BluetoothScanService(nativeCallsHandler);
        androidBluetoothDeviceScannerToNativeDjinni = AndroidBluetoothDeviceScannerToNativeDjinni
                .createWithDeviceScanService(bluetoothScanService);
        bluetoothScanService.registerDeviceScanner(androidBluetoothDeviceScannerToNativeDjinni);

        UdpScanService udpScanService = new UdpScanService(context, nativeCallsHandler);
        androidUdpDeviceScannerToNativeDjinni = AndroidUdpDeviceScannerToNativeDjinni
                .createWithDeviceScanService(udpScanService);
        udpScanService.registerDeviceScanner(androidUdpDeviceScannerToNativeDjinni);

        persitencyManagerCallback = new AndroidDevicePersistencyManagerCallbackToJavaDjinniImpl(
                BTSIDevicePersistencyManager);

        androidBluetoothDeviceControllerToNativeDjinni = AndroidBluetoothDeviceControllerToNativeDjinni
                .create(msdManager.getMsdManagerDjinni(), persitencyManagerCallback);

        // Posting makes native initialization run on the handler thread, after any task already
        // queued there and before any native call posted later.
        nativeCallsHandler.post(() -> {
            androidBluetoothDeviceControllerToNativeDjinni.initialize(androidBluetoothDeviceScannerToNativeDjinni,
                    androidUdpDeviceScannerToNativeDjinni, new AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinniImpl(this),
                    new AndroidBluetoothDeviceControllerCallbackToJavaDjinniImpl(this));
        });
    }

    /**
     * Unbinds only while a connection object is held, then clears both the service and the
     * connection. A second call is therefore a no-op.
     */
    private synchronized void closeWippCommunicationService() {
        if (wippDeviceCommunicationServiceConnection.isPresent() && wippDeviceCommunicationServiceConnection.isPresent()) {
            Timber.i("disconnecting from WIPPDeviceCommunicationService");
            context.unbindService(wippDeviceCommunicationServiceConnection.get());
            wippDeviceCommunicationService = Optional.absent();
            wippDeviceCommunicationServiceConnection = Optional.absent();
        }
    }

    void beginDisconnectDemoDevice() {
        Timber.i("start disconnecting from demo device");
        nativeCallsHandler.post(androidBluetoothDeviceControllerToNativeDjinni::beginDisconnectDemoDevice);
    }

    /**
     * Called directly on the caller's thread. An empty name from the native side is reported as
     * absent.
     */
    Optional<String> getDeviceTypeName() {
        Timber.i("getting device type name");
        final String deviceTypeName = androidBluetoothDeviceControllerToNativeDjinni.getDeviceTypeName();
        return deviceTypeName.isEmpty() ? Optional.absent() : Optional.of(deviceTypeName);
    }

    void registerBtDroidDeviceControllerListener(BTSIDeviceControllerListener BTSIDeviceControllerListener) {
        btsiDeviceControllerListener = BTSIDeviceControllerListener;
    }

    /**
     * The previous demo-only timer is stopped before a new one is scheduled, so repeated calls
     * never leave two timers running. The task fires at once and then every second with an empty
     * real-device list, so the listener sees only the demo devices.
     */
    synchronized void startDiscoveryDemoDevicesOnly(ScanParameters scanParameters) {
        Timber.i("Starting Discovery for demo devices only");
        deviceListRefreshRateLimiter = RateLimiter
                .create(1000.0F / scanParameters.getDeviceListRefreshPeriod());
        stopDemoDeviceOnlyUpdateTimer();
        btsiDemoDeviceGenerator.enable();
        demoDeviceOnlyUpdateTimer = Optional.of(
                timerScheduler.scheduleAtFixedRate(() -> fireOnDiscoveryUpdateEvent(Lists.newArrayList()), 0, 1, TimeUnit.SECONDS));
    }

    private void stopDemoDeviceOnlyUpdateTimer() {
        if (demoDeviceOnlyUpdateTimer.isPresent()) {
            demoDeviceOnlyUpdateTimer.get().cancel(true);
            demoDeviceOnlyUpdateTimer = Optional.absent();
        }
    }

    /**
     * The combined list holds real devices first, followed by demo devices, and is handed out
     * unmodifiable. In demo-only mode this runs on the timer thread; during normal discovery it
     * runs on the native handler thread.
     */
    private void fireOnDiscoveryUpdateEvent(List<BluetoothDeviceDjinni> bluetoothDeviceDjinniList) {
        final List<BTSIDevice> realDevices = BTSIDeviceMapper.mapDjinniDevicesToBtDroidDevices(bluetoothDeviceDjinniList);
        final List<BTSIDevice> currentDemoDevices = btsiDemoDeviceGenerator.getCurrentDemoDevices();
        final List<BTSIDevice> realAndDemoBTSIDevices = Lists.newArrayList();
        realAndDemoBTSIDevices.addAll(realDevices);
        realAndDemoBTSIDevices.addAll(currentDemoDevices);
        btsiDeviceControllerListener.onDeviceDiscoveryUpdated(Collections.unmodifiableList(realAndDemoBTSIDevices));
    }

    /**
     * Native filters and auto-scanning are configured synchronously on the caller's thread, while
     * the native startDiscovery is posted.
     */
    synchronized void startDiscovery(ScanParameters scanParameters, boolean showDemoDevices) {
        Timber.i("Starting Discovery");

        stopDemoDeviceOnlyUpdateTimer();

        discoveryRequested = true;
        deviceListRefreshRateLimiter = RateLimiter
                .create(1000.0F / scanParameters.getDeviceListRefreshPeriod());
        androidBluetoothDeviceControllerToNativeDjinni.setMaxLastDiscoveredAgeFilter(scanParameters
                .getMaxLastDiscoveredAgeInSeconds());
        // A repeat delay of Integer.MAX_VALUE turns repeating off. For example, a delay of 3000
        // gives (period, true, 3000), while MAX_VALUE gives (period, false, MAX_VALUE).
        androidBluetoothDeviceScannerToNativeDjinni.setAutoScanning(scanParameters.getScanPeriod(),
                scanParameters.getScanRepeatDelay() != Integer.MAX_VALUE,
                scanParameters.getScanRepeatDelay());
        nativeCallsHandler.post(() -> {
            androidBluetoothDeviceControllerToNativeDjinni.startDiscovery();
            // The flags are shared with caller threads, so they are read and written under the
            // controller's lock. If stopDiscovery ran after the post but before this task,
            // discoveryRequested is false and no refresh timer is started.
            synchronized (BTSIDeviceController.this) {
                if (discoveryRequested) {
                    discovering = true;
                    // Any earlier refresh timer is cancelled first, so repeated starts leave
                    // exactly one timer. The new timer first fires after 2 s and then every 2 s.
                    stopDeviceListRefresh();
                    refreshDeviceListTimerFuture = timerScheduler.scheduleAtFixedRate(this::onDeviceDiscoveryUpdateEvent, 2, 2,
                            TimeUnit.SECONDS);
                }
            }
        });
        // The demo generator is switched right away on the caller's thread, before the posted
        // native start has run.
        if (showDemoDevices) {
            btsiDemoDeviceGenerator.enable();
        } else {
            btsiDemoDeviceGenerator.disable();
        }

    }

    /**
     * Both flags are cleared first. A start task still queued then skips the timer, and refresh
     * tasks already queued fail their isDiscovering check.
     */
    synchronized void stopDiscovery() {
        Timber.i("Stopping Discovery");
        discovering = false;
        discoveryRequested = false;
        stopDemoDeviceOnlyUpdateTimer();
        stopDeviceListRefresh();
        btsiDemoDeviceGenerator.disable();
        nativeCallsHandler.post(androidBluetoothDeviceControllerToNativeDjinni::stopDiscovery);
    }

    /**
     * Cancelling with interruption is harmless to repeat. The future reference is kept, so later
     * calls cancel the same, already cancelled future.
     */
    private void stopDeviceListRefresh() {
        if (refreshDeviceListTimerFuture != null) {
            refreshDeviceListTimerFuture.cancel(true);
        }
    }

    /**
     * The MSD manager is reinitialized before initializeNativeFramework, because the new native
     * controller is created from the binding that msdManager returns.
     */
    void reinitializeNativeFramework() {
        if (androidBluetoothDeviceControllerToNativeDjinni != null) {
            androidBluetoothDeviceControllerToNativeDjinni = null;
            persitencyManagerCallback = null;
        }
        msdManager.reinitializeNativeFramework();
        initializeNativeFramework();
    }

    /**
     * A null device triggers the full in-app disconnect and notifies the listener. The chain
     * continues as follows: the service binds, onServiceConnected initializes it with this
     * controller, the service calls onCommunicationServiceInitialized, and that posts the native
     * connect.
     */
    synchronized void beginConnectDevice(final BTSIDevice btsiDevice) {
        Timber.i("starting device connection to device %s", btsiDevice);
        if (btsiDevice == null) {
            Timber.w("btDroidDevice must not be NULL");
            processDisconnectInAppLogic();
            return;
        } else if (btDroidDeviceRequestingConnection.isPresent()) {
            Timber.w("there seems to be already a connection started");
            return;
        }

        // The request is recorded before binding so that onCommunicationServiceInitialized, which
        // may run as soon as the service is initialized, finds it present.
        btDroidDeviceRequestingConnection = Optional.of(btsiDevice);

        wippDeviceCommunicationServiceConnection = Optional.of(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder service) {
                Timber.i("communication service connected");
                // The cast assumes the binder is the service's LocalBinder, meaning the service
                // runs in this process.
                wippDeviceCommunicationService = Optional.of(((WIPPDeviceCommunicationService.LocalBinder) service).getService());
                wippDeviceCommunicationService.get().initialize(nativeCallsHandler,
                        androidBluetoothDeviceScannerToNativeDjinni, BTSIDeviceController.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Timber.i("communication service disconnected");
                // Only the service reference is cleared; the connection object is kept so
                // closeWippCommunicationService can still unbind. While the service is absent,
                // beginDisconnectDevice does nothing.
                wippDeviceCommunicationService = Optional.absent();
            }
        });

        Timber.i("starting communication service");
        final Intent gattServiceIntent = new Intent(context, WIPPDeviceCommunicationService.class);
        context.bindService(gattServiceIntent, wippDeviceCommunicationServiceConnection.get(), Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs in this order: the MSD manager's disconnect logic, then this controller's state reset,
     * then the listener. The listener is therefore told only after credentials and the pending
     * request are cleared.
     */
    void processDisconnectInAppLogic() {
        Timber.i("Disconnecting from device");
        msdManager.processDisconnectInAppLogic();
        resetState();
        btsiDeviceControllerListener.onDisconnected();
    }

    /**
     * Clears only the credentials and the pending connection request.
     * currentConnectedBtDroidDevice and the service binding are left as they are.
     */
    private void resetState() {
        Timber.i("resetting state");
        btsiCredentials = Optional.absent();
        btDroidDeviceRequestingConnection = Optional.absent();
    }

    /**
     * The credentials are stored before posting so getCredentials works right away, and the posted
     * task reads the field when it runs. If resetState clears it first, the login is dropped, since
     * the native side pulls the credentials through getCredentials.
     */
    void loginWithUsernameAndPassword(final LoginCredentials loginCredentials) {
        Timber.i("loginWithUsernameAndPassword");
        btsiCredentials = Optional.of(mapLoginCredentials(loginCredentials));
        nativeCallsHandler.post(() -> {
            if (btsiCredentials.isPresent()) {
                androidBluetoothDeviceControllerToNativeDjinni.loginWithUsernameAndPassword(btsiCredentials.get());
            }
        });
    }

    private CredentialsDjinni mapLoginCredentials(LoginCredentials loginCredentials) {
        return new CredentialsDjinni(loginCredentials.getUsername(), loginCredentials.getPassword());
    }

    Optional<BTSIDevice> getCurrentConnectedBtDroidDevice() {
        return currentConnectedBtDroidDevice;
    }

    String getWippTrace() {
        // Returns "N/A" whenever the communication service is not bound.
        return wippDeviceCommunicationService.isPresent() ? wippDeviceCommunicationService.get().printTraceInfo() : "N/A";
    }

    void onDeviceConnectionStatusInitiatedConnectionSetup() {
        Timber.i("Initiated connection setup,");
    }

    void onDeviceConnectionStatusConnectingToDevice() {
        Timber.i("Connecting to device...");
        // Guava's Optional.get throws IllegalStateException if no request is pending. Once the
        // request is cleared, isConnectingToSensor turns false and a new beginConnectDevice call
        // is accepted.
        currentConnectedBtDroidDevice = Optional.of(btDroidDeviceRequestingConnection.get());
        btDroidDeviceRequestingConnection = Optional.absent();
    }

    void onDeviceConnectionStatusEstablishingLinkPipe() {
        Timber.i("Establishing link pipe...");
        // The listener is told the device is connected at the link-pipe stage, before link
        // authentication and the data connection are reported.
        btsiDeviceControllerListener.onDeviceConnected();
    }

    void onDeviceConnectionStatusAuthenticatingLink() {
        Timber.i("Authenticating link...");
    }

    void onDeviceConnectionStatusConnected() {
        Timber.i("Data connection established.");
    }

    public void onDeviceCapabilitiesReceivedAndReadyToLoadMenu() {
        btsiDeviceControllerListener.onDeviceCapabilitiesReceivedAndReadyToLoadMenu();
    }

    void onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(int waitDurationSeconds) {
        btsiDeviceControllerListener.onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(waitDurationSeconds);
    }

    void onPreviousFailedLoginEvents(byte numPreviousFailedLogins) {
        btsiDeviceControllerListener.onPreviousFailedLoginEvents(numPreviousFailedLogins);
    }

    void onPasswordChangeRecommendedEvent() {
        btsiDeviceControllerListener.onPasswordChangeRecommendedEvent();
    }

    void onLoginFailed(int numberOfFailedLoginAttempts) {
        Timber.i("Login failed %d times", numberOfFailedLoginAttempts);
        btsiDeviceControllerListener.onLoginFailed(numberOfFailedLoginAttempts);
    }

    void chooseLoginTypeUsernameAndPassword() {
        nativeCallsHandler.post(androidBluetoothDeviceControllerToNativeDjinni::chooseLoginTypeUsernameAndPassword);
    }

    /**
     * Unlisted restriction values map to UNKNOWN. Only the username/password login type is carried
     * over, other types are dropped, and an empty result throws. For example, NORESTRICTIONS with
     * [USERNAMEPASSWORD] posts the choice and also informs the listener, whereas an unknown
     * restriction only informs the listener, which can then call
     * chooseLoginTypeUsernameAndPassword.
     */
    void onLoginTypeSelectionRequest(ENAemGUIRestrictionsDjinni loginRestrictions, ArrayList<ENAemLoginTypeDjinni> loginTypes) {
        Timber.i("Login type selection requested");
        LoginRestriction loginRestriction;
        ArrayList<LoginType> loginTypeArrayList;
        switch (loginRestrictions) {
        case ENAEMGUIRESTRICTIONS_NORESTRICTIONS:
            loginRestriction = LoginRestriction.ENAEMGUIRESTRICTIONS_NORESTRICTIONS;
            break;
        case ENAEMGUIRESTRICTIONS_LIMITTOUSERSADMINANDRECOVERY:
            loginRestriction = LoginRestriction.ENAEMGUIRESTRICTIONS_LIMITTOUSERSADMINANDRECOVERY;
            break;
        default:
            loginRestriction = LoginRestriction.ENAEMGUIRESTRICTIONS_UNKNOWN;
            break;
        }

        loginTypeArrayList = new ArrayList<>(loginTypes.size());

        for (ENAemLoginTypeDjinni loginType : loginTypes) {
            switch (loginType) {
            case ENAEMLOGINTYPE_USERNAMEPASSWORD:
                loginTypeArrayList.add(LoginType.ENAEMLOGINTYPE_USERNAMEPASSWORD);
                break;
            }
        }

        if (loginTypeArrayList.isEmpty()) {
            throw new IllegalStateException("BTSIDeviceController: no loginType available");
        }

        // with a known restriction, username/password login is chosen right away
        if (loginRestriction != LoginRestriction.ENAEMGUIRESTRICTIONS_UNKNOWN) {
            nativeCallsHandler.post(androidBluetoothDeviceControllerToNativeDjinni::chooseLoginTypeUsernameAndPassword);
        }

        btsiDeviceControllerListener.onLoginTypeSelectionRequest(loginRestriction, loginTypeArrayList);

    }

    /**
     * Runs on the native thread. A request that cannot be sent is reported right away through
     * onPasswordChangeRequestFailed. The outcome of a sent request arrives later through
     * onChangeUserCredentialsResponseEvent.
     */
    void changeUserNamePassword(String loggedUserPassword, String targetUsername, String targetUserNewPassword) {
        nativeCallsHandler.post(() -> {
            boolean sendChangePasswordRequestSuccessful = androidBluetoothDeviceControllerToNativeDjinni
                    .sendChangePasswordRequest(loggedUserPassword, targetUsername, targetUserNewPassword);
            if (!sendChangePasswordRequestSuccessful) {
                btsiDeviceControllerListener.onPasswordChangeRequestFailed();
            }
        });
    }

    void onChangeUserCredentialsResponseEvent(ENAemUserManagementRequestDjinni requestTypeDjinni,
            ENAemUserManagementErrorDjinni errorCode) {
        Timber.i("Change user credentials response event received for java ui update");

        // Only change-password responses reach the listener. Other request types, and error codes
        // without a case below, produce no callback.
        if (requestTypeDjinni == ENAemUserManagementRequestDjinni.E_AEMUSERMANAGEMENTREQUEST_CHANGEPASSWORD) {
            switch (errorCode) {
            case E_AEMUSERMANAGEMENTERROR_NOERROR:
                btsiDeviceControllerListener.onChangedCredentialsResult(ChangeUserCredentialsResponse.SUCCESS);
                break;

            case E_AEMUSERMANAGEMENTERROR_USERDOESNOTEXIST:
                btsiDeviceControllerListener.onChangedCredentialsResult(ChangeUserCredentialsResponse.USER_DOES_NOT_EXIST);
                break;

            case E_AEMUSERMANAGEMENTERROR_WRONGUSERNAMEORPASSWORD:
                btsiDeviceControllerListener.onChangedCredentialsResult(ChangeUserCredentialsResponse.WRONG_USERNAME_PASSWORD);
                break;

            case E_AEMUSERMANAGEMENTERROR_OPERATIONNOTPERMITTED:
                btsiDeviceControllerListener.onChangedCredentialsResult(ChangeUserCredentialsResponse.OPERATION_NOT_PERMITTED);
                break;

            case E_AEMUSERMANAGEMENTERROR_INVALIDPASSWORD:
                btsiDeviceControllerListener.onChangedCredentialsResult(ChangeUserCredentialsResponse.INVALID_PASSWORD);
                break;

            case E_AEMUSERMANAGEMENTERROR_INTERNALERROR:
                btsiDeviceControllerListener.onChangedCredentialsResult(ChangeUserCredentialsResponse.INTERNAL_ERROR);
                break;
            }
        }

    }

    void onUsernameAndPasswordRequested() {
        Timber.i("Username and password login requested");
        // Without a connected device the login prompt cannot show a name. The method instead
        // starts a disconnect and tells the listener it is disconnected.
        if (this.currentConnectedBtDroidDevice.isPresent()) {
            Timber.i("currentConnectedBtDroidDevice present");
            btsiDeviceControllerListener.onUsernameAndPasswordRequested(this.currentConnectedBtDroidDevice.get().getName());
            Timber.i("TEST, btsiDeviceControllerListener.onUsernameAndPasswordRequested()");
        } else {
            Timber.w("currentConnectedBtDroidDevice is NOT present, disconnecting");
            beginDisconnectDevice();
            btsiDeviceControllerListener.onDisconnected();
        }
    }

    synchronized void beginDisconnectDevice() {
        // Does nothing unless the communication service is bound and its connection is held. The
        // native disconnect itself is posted.
        if (wippDeviceCommunicationService.isPresent() && wippDeviceCommunicationServiceConnection.isPresent()) {
            Timber.i("start disconnecting from device");
            nativeCallsHandler.post(androidBluetoothDeviceControllerToNativeDjinni::beginDisconnectDevice);
        }
    }

    /**
     * The timer thread only posts. The discovery check, the rate-limit permit and the native
     * device-list fetch all happen on the native thread. tryAcquire does not block, so ticks that
     * come too early are dropped rather than delayed.
     */
    void onDeviceDiscoveryUpdateEvent() {
        nativeCallsHandler.post(() -> {
            if (isDiscovering() && deviceListRefreshRateLimiter.tryAcquire()) {
                fireOnDiscoveryUpdateEvent(androidBluetoothDeviceControllerToNativeDjinni
                        .getCurrentDeviceList(new ArrayList<>(supportedManufacturerIds.getSupportedIds())));
            }
        });
    }

    boolean isDiscovering() {
        return discovering;
    }

    public void requestDeviceParameterSave() {
        nativeCallsHandler.post(() -> {
            androidBluetoothDeviceControllerToNativeDjinni.requestDeviceParameterSave();
        });
    }

    public void requestDeviceParameterRestore(byte[] dataBytes) {
        // The array captured by the task is the same array the caller passed in, and it is read
        // only when the task runs.
        nativeCallsHandler.post(() -> {
            androidBluetoothDeviceControllerToNativeDjinni.requestDeviceParameterRestore(dataBytes);
        });
    }

    public void readDeviceParameters(List<DeviceParameterReadRequest> parameters, DeviceParameterStreamingCallback callback) {
        nativeCallsHandler.post(() -> {
            // Both the request list and the callback are converted inside the task, on the native
            // thread.
            androidBluetoothDeviceControllerToNativeDjinni.readDeviceParameters(DeviceParameterStreamingMapper.toDjinni(parameters),
                    DeviceParameterStreamingMapper.toDjinni(callback));
        });
    }

    public void startFirmwareUpdate() {
        nativeCallsHandler.post(() -> {
            androidBluetoothDeviceControllerToNativeDjinni.startFirmwareUpdate();
        });
    }

    public void stopFirmwareUpdate() {
        nativeCallsHandler.post(androidBluetoothDeviceControllerToNativeDjinni::stopFirmwareUpdate);
    }

    public void onFirmwareUpdateShowProgressEvent(float percentage) {
        Timber.i("onFirmwareUpdateShowProgressEvent, percentage: " + String.valueOf(percentage));
        btsiDeviceControllerListener.onFirmwareUpdateShowProgress(percentage);
    }

    public void onFirmwareUpdateCloseProgressEvent(ENIFwUpdateGUIManagerCloseProgressStatusCodeDjinni statusCode) {
        Timber.i("onFirmwareUpdateCloseProgressEvent, statusCode: " + statusCode);
        // Only the three known status codes reach the listener. Any other code is logged and
        // produces no callback.
        switch (statusCode) {
        case E_IFWUPDATEGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR:
            btsiDeviceControllerListener.onFirmwareUpdateCompleted();
            break;

        case E_IFWUPDATEGUIMANAGERCLOSEPROGRESSSTATUSCODE_ABORTEDACTIVETRANSFER:
            btsiDeviceControllerListener.onFirmwareUpdateAborted();
            break;

        case E_IFWUPDATEGUIMANAGERCLOSEPROGRESSSTATUSCODE_FAILED:
            btsiDeviceControllerListener.onFirmwareUpdateFailed();
            break;

        default:
            Timber.e("onFirmwareUpdateCloseProgressEvent, UNKNOWN statusCode ERROR!!!. StatusCode: " + statusCode);
            break;
        }
    }

    public Optional<DCIStandardFirmwareUpdateProperties> getStandardFirmwareUpdateProperties() {
        Optional result = null;

        // Called directly on the caller's thread, not posted.
        DciStandardFirmwareUpdatePropertiesDjinni propertiesDjinni = androidBluetoothDeviceControllerToNativeDjinni
                .getStandardFirmwareUpdateProperties();

        // A software id of 0 means the device reported no properties, so absent is returned
        // instead of a mapped object.
        if (propertiesDjinni.getSoftwareId() == 0) {
            Timber.d("getStandardFirmwareUpdateProperties returns NO properties");
            result = Optional.absent();
        } else {
            DCIStandardFirmwareUpdateProperties properties = StandardFirmwarePropertiesMapper.fromDjinni(propertiesDjinni);
            Timber.d("getStandardFirmwareUpdateProperties returns properties: " + properties.toString());
            result = Optional.of(properties);
        }
        return result;
    }

    public Optional<FirmwarePackageInfo> isFirmwarePackageSuitable(byte[] dataBytes,
            DCIStandardFirmwareUpdateProperties deviceProperties, String languageCode) {
        Optional result = null;

        DciStandardFirmwareUpdatePropertiesDjinni properties = StandardFirmwarePropertiesMapper.toDjinni(deviceProperties);
        // The byte count is passed explicitly as the array's length.
        FirmwarePackageInfoDjinni packageInfoDjinni = androidBluetoothDeviceControllerToNativeDjinni
                .isFirmwarePackageSuitable(dataBytes, dataBytes.length, properties, languageCode);
        // Any error flag from the native check becomes absent. Otherwise only the package name and
        // release notes are kept.
        if (packageInfoDjinni.getHasError()) {
            Timber.d("isFirmwarePackageSuitable returns FALSE");
            result = Optional.absent();
        } else {
            FirmwarePackageInfo packageInfo = new FirmwarePackageInfo(packageInfoDjinni.getPackageName(),
                    packageInfoDjinni.getReleaseNotes());
            Timber.d("isFirmwarePackageSuitable returns packageName: " + packageInfo.getPackageName());
            Timber.d("isFirmwarePackageSuitable returns releaseNotes: " + packageInfo.getReleaseNotes());
            result = Optional.of(packageInfo);
        }
        return result;
    }

    /**
     * Fills the caller's list as an output. If either argument is null, it returns false and
     * leaves the list untouched. Otherwise the list is cleared first, so after a native error it
     * is left empty. For example, ids {3, 7} are boxed to [3, 7] before the native call.
     */
    public boolean getFirmwareComponents(short[] componentIds, List<FirmwareComponent> components) {
        boolean result = false;
        if (componentIds != null && components != null) {
            components.clear();
            ArrayList<Short> ids = new ArrayList<>();
            for (short id : componentIds) {
                ids.add(id);
            }
            ExtendedFirmwareComponentsDjinni record = androidBluetoothDeviceControllerToNativeDjinni
                    .getFirmwareComponents(ids);
            if (!record.getHasError()) {
                fillFirmwareComponentList(record.getComponents(), components);
                result = true;
            }
        }
        return result;
    }

    private void fillFirmwareComponentList(List<FirmwareComponentDjinni> source, List<FirmwareComponent> dest) {
        // Appends in the order the native record lists the components, without clearing dest.
        for (FirmwareComponentDjinni component : source) {
            dest.add(FirmwareComponentMapper.fromDjinni(component));
        }
    }

    public boolean setInstalledComponentsResult(FirmwareInstalledComponentResult installedComponents) {
        boolean result;
        // A null result returns false without calling the native side.
        if (installedComponents == null) {
            result = false;
        } else {
            InstalledComponentResultDjinni record = FirmwareInstalledComponentsResultMapper.toDjinni(installedComponents);
            result = androidBluetoothDeviceControllerToNativeDjinni.setQueryInstalledComponentsResult(record);
        }
        return result;
    }

    public boolean isFirmwareUpdateProtocolSupported() {
        return androidBluetoothDeviceControllerToNativeDjinni.isFirmwareUpdateProtocolSupported();
    }

    public Optional<FirmwareUpdateConfigAndQueryRestrictions> getUpdateConfigAndQueryRestrictions(ArrayList<Short> ids) {
        Optional result;
        UpdateConfigAndQueryRestrictionsExtendedDjinni record = androidBluetoothDeviceControllerToNativeDjinni
                .getUpdateConfigAndQueryRestrictions(ids);
        // A native error flag becomes absent; otherwise the record is mapped.
        if (record.getHasError()) {
            result = Optional.absent();
        } else {
            FirmwareUpdateConfigAndQueryRestrictions dest = FirmwareUpdateConfigAndQueryRestrictionsMapper.fromDjinni(record);
            result = Optional.of(dest);
        }
        return result;
    }

    public void queryInstalledComponents() {
        nativeCallsHandler.post(() -> {
            androidBluetoothDeviceControllerToNativeDjinni.queryInstalledComponents();
        });
    }

    public void setUpdateConfigAndQueryRestrictions(FirmwareUpdateConfigAndQueryRestrictions record) {
        Timber.i("setUpdateConfigAndQueryRestrictions entered");

        // The mapping runs on the caller's thread before posting, and only the mapped record is
        // captured by the task.
        final UpdateConfigAndQueryRestrictionsExtendedDjinni recordDjinni
                = FirmwareUpdateConfigAndQueryRestrictionsMapper.toDjinni(record);
        nativeCallsHandler.post(() -> {
            androidBluetoothDeviceControllerToNativeDjinni.setUpdateConfigAndQueryRestrictions(recordDjinni);
        });
    }

    public void confirmUpdate() {
        Timber.i("confirmUpdate entered");
        nativeCallsHandler.post(() -> {
            androidBluetoothDeviceControllerToNativeDjinni.confirmUpdate();
        });
    }

    public void onDeviceParameterReadResponseResultEvent(DeviceParameterReadResponseResultDjinni resultDjinni) {

        Timber.i("onDeviceParameterReadResponseResultEvent, status code: " + resultDjinni.getStatusCode());

        final DeviceParameterReadResponseResult result = DeviceParameterReadResponseResultMapper.fromDjinni(resultDjinni);
        btsiDeviceControllerListener.onDeviceParameterReadResponseResult(result);
    }

    public void onDeviceParameterWriteResponseResultEvent(DeviceParameterWriteResponseResultDjinni resultDjinni) {

        Timber.i("onDeviceParameterWriteResponseResultEvent, status code: " + resultDjinni.getStatusCode());
        final DeviceParameterWriteResponseResult result = DeviceParameterWriteResponseResultMapper.fromDjinni(resultDjinni);
        btsiDeviceControllerListener.onDeviceParameterWriteResponseResult(result);
    }

    public void onDeviceParameterStreamingShowProgressEvent(float percentage) {
        Timber.i("onDeviceParameterStreamingShowProgressEvent, percentage: " + String.valueOf(percentage));
        btsiDeviceControllerListener.onDeviceParameterStreamingShowProgress(percentage);
    }

    public void onFirmwareUpdateQueryInstalledComponentsResultEvent(InstalledComponentResultDjinni result) {
        Timber.i("onFirmwareUpdateQueryInstalledComponentsResultEvent, is partial update supported: "
                + result.getIsPartialUpdateSupported());

        FirmwareInstalledComponentResult record = FirmwareInstalledComponentsResultMapper.fromDjinni(result);
        btsiDeviceControllerListener.onFirmwareUpdateQueryInstalledComponentsResult(record);
    }

    public void onFirmwareUpdateQueryRestrictionsResultEvent(ENFwUpdateUpdatePossibleDjinni possible,
            ENFwUpdateTransferConditionsDjinni conditions) {
        Timber.i("onFirmwareUpdateQueryRestrictionsResultEvent, possible " + possible + ", conditions " + conditions);
        // Conversion goes by ordinal, so each native enum and its domain counterpart must declare
        // their constants in the same order.
        btsiDeviceControllerListener.onFirmwareUpdateQueryRestrictionsResult(
                FirmwareUpdatePossibility.fromOrdinal(possible.ordinal()),
                FirmwareUpdateTransferConditions.fromOrdinal(conditions.ordinal()));
    }

    public void onFirmwareUpdateStartUpdateTransferResultEvent(ENFwUpdateStartUpdateTransferResultDjinni result) {
        Timber.i("onFirmwareUpdateStartUpdateTransferResultEvent, result: " + result);
        btsiDeviceControllerListener
                .onFirmwareUpdateStartUpdateTransferResult(FirmwareUpdateStartUpdateTransferResult.fromOrdinal(result.ordinal()));
    }

    public boolean isConnectingToSensor() {
        // True from beginConnectDevice until the native side reports it is connecting, or until
        // resetState clears the request.
        return btDroidDeviceRequestingConnection.isPresent();
    }

    public Optional<Device> getDeviceConnectingTo() {
        // Widens the pending BTSIDevice to the Device type without copying it.
        return btDroidDeviceRequestingConnection.isPresent() ? Optional.<Device>of(btDroidDeviceRequestingConnection.get())
                : Optional.absent();
    }

    public void sendDataToDevice(byte[] data) {
        // Called directly on the caller's thread. The log decodes the bytes with the platform
        // default charset.
        Timber.i("sendDataToDevice(%s)", new String(data));
        androidBluetoothDeviceControllerToNativeDjinni.sendTerminalInputDataToDevice(data, data.length);
    }

    public void sendTextToDevice(String text) {
        Timber.i("sendTextToDevice(%s)", text);
        androidBluetoothDeviceControllerToNativeDjinni.sendTerminalInputTextToDevice(text);
    }

    public void onTerminalOutput(byte[] data, int numberOfBytes) {
        // Passes the buffer and byte count through unchanged.
        btsiDeviceControllerListener.onTerminalOutput(data, numberOfBytes);
    }

}
