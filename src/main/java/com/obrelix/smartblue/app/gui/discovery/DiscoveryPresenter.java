/*
 * Drives the discovery screen: it sets the connected or not-connected screen state, starts and
 * stops sensor discovery depending on Bluetooth and location availability, and passes sensor
 * changes on to the view. onStart applies the stored sort order and shows either the reopened
 * device menu or the discovery menu, then the device list or the scanning hint; onStop stops
 * discovery only when no later live list has started. The onEventMainThread methods follow
 * greenrobot EventBus's naming for main-thread delivery and handle discovered, lost, updated and
 * disconnected sensors, removing the connected sensor from the lists given to the view. Across
 * repeated calls, checkBluetoothAvailabilityAndStopDiscoveryIfDeviceScanningIsNotPossible uses
 * hasToRestartDeviceDiscoveryIfBluetoothIsReenabled to restart discovery once scanning becomes
 * possible again.
 */
package com.obrelix.smartblue.app.gui.discovery;

import com.obrelix.smartblue.app.data.appsettings.AppSortLivelist;
import com.obrelix.smartblue.app.data.appsettings.AppSortLivelistValueCollection;
import com.obrelix.smartblue.app.data.bluetooth.BluetoothAvailabilityService;
import com.obrelix.smartblue.app.data.bluetooth.BluetoothAvailabilityState;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.events.sensordiscovery.DeviceListUpdatedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDiscoveredEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorLostEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorUpdatedEvent;
import com.obrelix.smartblue.domain.model.DeviceMenuScreen;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implementation of the communication logic for a DiscoveryView.
 */
public class DiscoveryPresenter extends SmartBlueBasePresenter {

    private final DiscoveryView discoveryView;
    private final SmartBlueModel smartBlueModel;

    private final SensorService sensorService;
    private final SensorMenuService sensorMenuService;
    private final BluetoothAvailabilityService bluetoothAvailabilityService;
    private final ScanParameters scanParameters;
    private final AppSortLivelist appSortLivelist;

    /**
     * Set when discovery was active but had to be stopped or switched to demo devices because
     * Bluetooth or location became unavailable; cleared once a later availability check finds
     * scanning possible and restarts discovery.
     */
    boolean hasToRestartDeviceDiscoveryIfBluetoothIsReenabled = false;

    /**
     * Counts the starts of all live lists; a live list started anew (the drawer's "Devices") starts
     * before the one it replaces stops, and that stop must leave the new discovery running.
     */
    private static int liveListStarts = 0;
    /**
     * The value of liveListStarts taken at this presenter's most recent onStart; onStop compares
     * it with the shared counter to learn whether a newer live list has started since.
     */
    private int ownStart;

    @Inject
    public DiscoveryPresenter(DiscoveryView discoveryView, SmartBlueModel smartBlueModel, ScanParameters scanParameters,
                              SensorService sensorService,
                              SensorMenuService sensorMenuService,
                              BluetoothAvailabilityService bluetoothAvailabilityService, EventBus eventBus, AppSortLivelist appSortLivelist){
        super(eventBus);
        this.smartBlueModel = smartBlueModel;
        this.discoveryView = discoveryView;
        this.sensorService = sensorService;
        this.sensorMenuService = sensorMenuService;
        this.bluetoothAvailabilityService = bluetoothAvailabilityService;
        this.scanParameters = scanParameters;
        this.appSortLivelist = appSortLivelist;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pre-increment makes the first start 1; e.g. presenter A starts and holds 1, presenter B
        // starts and holds 2, the counter is 2, so A's later onStop sees 1 != 2 and leaves B's
        // discovery running.
        ownStart = ++liveListStarts;
        // The stored sort preference is translated into the service's sorting order before any
        // list is shown, so the first list rendered already uses it.
        int sortingOrder = new AppSortLivelistValueCollection().getValue(appSortLivelist.getPreferenceValue());
        sensorService.setLivelistSortingOrder(sortingOrder); // initially adjust livelist sorting order
        // With a connection the cached active menu page is reopened, if there is one; without a
        // connection the discovery menu is shown instead.
        if (sensorService.isConnectedToSensor()) {
            handleActiveDeviceConnection();
            smartBlueModel.setCurrentActiveScreen(DeviceMenuScreen.DISCOVERY_CONNECTED);
        }
        else {
            smartBlueModel.setCurrentActiveScreen(DeviceMenuScreen.NOT_CONNECTED);
            discoveryView.showDiscoveryMenu();
        }

        // Runs in both branches so the list or the scanning hint always matches the current device
        // count and connection.
        updateProgressbarVisibility();
        discoveryView.startPeriodicBluetoothAvailabilityChecker();
    }

    /**
     * Reopens the device menu on the active list page of the cached temporary menu model,
     * identified by its page session id; does nothing when no model is cached or it has no active
     * page.
     */
    private void handleActiveDeviceConnection() {
        // go to active menu page
        if (smartBlueModel.hasTemporarySensorMenuModel() &&
                smartBlueModel.getTemporarySensorMenuModel().hasActiveListPage()) {
            discoveryView.showDeviceMenu(smartBlueModel.getTemporarySensorMenuModel().getMetaMenuSupport(),
                    smartBlueModel.getTemporarySensorMenuModel().getActiveListPage().getPageSessionId());
        }
    }

    /**
     * The list is shown when at least one sensor is discovered or a connection exists; e.g. zero
     * discovered and no connection clears the list and shows the scanning hint, passing whether
     * scanning is currently possible so the view can choose what to display.
     */
    private void updateProgressbarVisibility()
    {
        int count = sensorService.getAllDiscoveredSensors().size();


        if (count > 0 || sensorService.isConnectedToSensor()) {
            discoveryView.showDeviceList();
        }
        else {
            discoveryView.clearDeviceList();

            // show dropdown menu or scanning for devices info
            discoveryView.showScanningForDevices(isDeviceScanningPossible());
        }
    }

    /**
     * True only for BLUETOOTH_AND_LOCATION_ENABLED; every other availability state counts as
     * scanning not possible.
     */
    private boolean isDeviceScanningPossible() {
        BluetoothAvailabilityState bluetoothAvailabilityState =
                bluetoothAvailabilityService.getBluetoothAvailabilityState();

        return bluetoothAvailabilityState.equals(
                BluetoothAvailabilityState.BLUETOOTH_AND_LOCATION_ENABLED);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Discovery runs only between onStart and onStop of this screen, unless another live list
        // has started since.
        if (ownStart == liveListStarts) {
            sensorService.stopSensorDiscovery();
        }
    }

    /**
     * The message depends on the connection state and on whether the service still records a
     * sensor: connected with a recorded sensor shows the reconnection dialog with its name; not
     * connected shows the not-available message with the recorded name, or an empty name if none;
     * connected without a recorded sensor also shows not-available with an empty name.
     */
    public void onConnectedDeviceClicked() {

        String deviceName = "";

        if (!sensorService.isConnectedToSensor()) {
            if (sensorService.getCurrentlyConnectedSensor().isPresent()) {
                deviceName = sensorService.getCurrentlyConnectedSensor().get().getName();
            }

            discoveryView.showConnectNotPossibleBecauseSensorNotAvailable(deviceName);
        }


        else {
            if (sensorService.getCurrentlyConnectedSensor().isPresent()) {
                deviceName = sensorService.getCurrentlyConnectedSensor().get().getName();
                discoveryView.showReconnectionDialog(deviceName);
            }

            else {
                discoveryView.showConnectNotPossibleBecauseSensorNotAvailable(deviceName);
            }
        }
    }

    /**
     * Both navigation methods reopen the device menu at the HOME page; only the boolean passed to
     * the view differs between them.
     */
    public void gotoHomeScreen() {
        discoveryView.reopenDeviceMenu(PageRole.HOME, false);
    }

    public void gotoDeviceMenu() {
        discoveryView.reopenDeviceMenu(PageRole.HOME, true);
    }

    public boolean isConnectable(DiscoveredDevice discoveredDevice) {
        return sensorService.isConnectable(discoveredDevice);
    }

    /**
     * Discovery restarts right after the disconnect, with the demo-device choice read from the
     * view.
     */
    public void disconnect(boolean showDemoDevices) {
        Timber.i("disconnecting from device");
        sensorService.disconnectFromSensor();

        restartDeviceDiscovery(discoveryView.getShowDemoDevices());
    }

    /**
     * Restart periodic device discovery. <br>
     * If bluetooth & location services are not available, the user is informed and only demo devices are
     * discovered (if requested).
     */
    public void restartDeviceDiscovery(boolean showDemoDevices) {
        Timber.i("restartDeviceDiscovery()");
        // Stopping first means each start call below begins from an idle discovery rather than on
        // top of a running one.
        sensorService.stopSensorDiscovery();

        // check bluetooth & location service availability
        boolean canDeviceScanningbePerformed = isDeviceScanningPossible();

        // With scanning impossible the user is told why and only demo devices may be discovered;
        // with scanning possible, real discovery starts and includes demo devices when requested.
        if (!canDeviceScanningbePerformed) {
            informUserAboutDeviceScanningNotPossible();
            if(showDemoDevices) {
                sensorService.startSensorDiscoveryDemoDevicesOnly(scanParameters);
            }
        }
        else {
            Timber.i("disconnecting from current sensor (if connected to one)");

            sensorService.startSensorDiscovery(scanParameters, showDemoDevices);
        }

        // Refreshes the list or scanning hint to match the discovery state just set.
        updateProgressbarVisibility();
    }

    /**
     * Checks if device scanning is possible and info user about its result
     * @return true if bluetooth and location are enabled, false otherwise
     */
    private boolean informUserAboutDeviceScanningNotPossible() {

        // check bluetooth & location service availability
        BluetoothAvailabilityState bluetoothAvailabilityState =
                bluetoothAvailabilityService.getBluetoothAvailabilityState();

        // Starts false, so any state other than the enabled one reports scanning as impossible.
        boolean canDeviceScanningbePerformed = false;

        // inform user about necessary settings change requests
        switch (bluetoothAvailabilityState) {
            case BLUETOOTH_AND_LOCATION_ENABLED:
                canDeviceScanningbePerformed = true;
                break;
            // Each unavailable state maps to its own view message; the enabled state shows
            // nothing.
            case LOCATION_DISABLED:
                discoveryView.showLocationNotEnabled();
                break;
            case BLUETOOTH_DISABLED:
                discoveryView.showBluetoothNotEnabled();
                break;
            case BLUETOOTH_NOT_SUPPORTED:
                discoveryView.showBluetoothNotSupported();
                break;
        }

        return canDeviceScanningbePerformed;
    }


    /**
     * Before the view gets the new list, the connected sensor is removed from it by UUID; the view
     * also receives the event's insertion position and whether a connection exists.
     */
    public void onEventMainThread(SensorDiscoveredEvent sensorDiscoveredEvent) {
        // the connected device is not shown in the list of discovered devices
        List<DiscoveredDevice> deviceList = sensorDiscoveredEvent.getNewDiscoveredDevices();
        boolean isConnectedToSensor = false;
        if (sensorService.isConnectedToSensor()) {
            final DiscoveredDevice connectedDevice = sensorService.getCurrentlyConnectedSensor().get();
            if (connectedDevice != null) {
                Timber.d("SensorDiscoveredEvent connected device %s shall be removed from the sensor list", connectedDevice.getName());
                isConnectedToSensor = true;

                deviceList = createNewDeviceList(deviceList, connectedDevice.getUuid());
            }
        }

        discoveryView.addDiscoveredSensor(sensorDiscoveredEvent.getPositionInList(), isConnectedToSensor, deviceList);


        updateProgressbarVisibility();
    }

    /**
     * Copies every device whose UUID differs from the given one into a new list, leaving the
     * event's list untouched; e.g. UUIDs a, b, c with uuid b give [a, c], all entries sharing that
     * UUID are dropped, and an empty input gives an empty list.
     */
    private List<DiscoveredDevice> createNewDeviceList(List<DiscoveredDevice> deviceList, String uuid) {
        List<DiscoveredDevice> newList = new LinkedList<>();

        for (DiscoveredDevice listItem : deviceList) {
            if (listItem.getUuid().equals(uuid)) {
                continue;
            }
            else {
                newList.add(listItem);
            }
        }

        return newList;
    }

    /**
     * Passes the lost sensor and the remaining list straight to the view, without removing the
     * connected sensor as the discovered and updated handlers do.
     */
    public void onEventMainThread(SensorLostEvent sensorLostEvent) {
        discoveryView.removeLostSensor(sensorLostEvent.getPositionInList(), sensorLostEvent.getSensor(), sensorLostEvent.getNewDiscoveredDevices());
        updateProgressbarVisibility();
    }

    /**
     * Same filtering of the connected sensor as for discovered sensors, but the view receives both
     * the old and the new list position from the event.
     */
    public void onEventMainThread(SensorUpdatedEvent sensorUpdatedEvent) {
        List<DiscoveredDevice> deviceList = sensorUpdatedEvent.getNewDiscoveredDevices();
        boolean isConnectedToSensor = false;

        if (sensorService.isConnectedToSensor()) {
            final DiscoveredDevice connectedDevice = sensorService.getCurrentlyConnectedSensor().get();
            if (connectedDevice != null) {
                Timber.d("SensorUpdatedEvent connected device %s shall be removed from the sensor list", connectedDevice.getName());
                isConnectedToSensor = true;

                deviceList = createNewDeviceList(deviceList, connectedDevice.getUuid());
            }
        }

        discoveryView.updateSensor(sensorUpdatedEvent.getOldPositionInList(),
                sensorUpdatedEvent.getNewPositionInList(),
                isConnectedToSensor,
                deviceList);

        updateProgressbarVisibility();
    }

    /**
     * Absent whenever no connection exists, even if the service still records a sensor;
     * getConnectedDevice, by contrast, ignores the connection state.
     */
    public Optional<DiscoveredDevice> getCurrentlyConnectedDevice() {
        if (sensorService.isConnectedToSensor()) {
            final DiscoveredDevice discoveredDevice = sensorService.getCurrentlyConnectedSensor().get();
            if (discoveredDevice != null) {
                return Optional.of(discoveredDevice);
            }
        }
        return Optional.absent();
    }

    public boolean isConnectedToSensor() {
        return sensorService.isConnectedToSensor();
    }

    /**
     * Only logs the new list; the view is updated by the discovered, lost and updated handlers.
     */
    public void onEventMainThread(DeviceListUpdatedEvent deviceListUpdatedEvent) {
        Timber.i("new device list %s", deviceListUpdatedEvent.getListOfDevices().toString());
    }

    /**
     * Disconnects from the currently active bluetooth device and shows the discovery menu.
     */
    public void onEventMainThread(SensorDisconnectedEvent sensorDisconnectedEvent) {
        // Clears the service's connection, informs the user, then returns to the discovery menu;
        // discovery itself is not restarted here.
        Timber.d("SensorDisconnectedEvent received with device uuid: %s", sensorDisconnectedEvent.getUuid());

        sensorService.disconnectFromSensor();

        discoveryView.showDisconnectedFromSensor();

        discoveryView.showDiscoveryMenu();

    }

    /**
     * Stops device discovery if bluetooth & location service aren't available and restarts device discovery (if the device discovery has to be stopped) <br>
     * as soon as all services are available again
     */
    public void checkBluetoothAvailabilityAndStopDiscoveryIfDeviceScanningIsNotPossible(boolean showDemoDevices) {
        // E.g. discovery is active, Bluetooth is switched off and demo devices are off: the list
        // is cleared, the flag is set, the hint is shown and discovery stops; once Bluetooth and
        // location are back, the next call restarts discovery and clears the flag. With demo
        // devices on, restartDeviceDiscovery runs instead and falls back to demo-only discovery. A
        // call while scanning is impossible and discovery is inactive, or while scanning is
        // possible and the flag is clear, changes nothing.
        boolean isDeviceScanningPossible = isDeviceScanningPossible();

        if (!isDeviceScanningPossible) {
            // stop discovery (if discovery is active)
            if (sensorService.isSensorDiscoveryActive()) {
                discoveryView.clearDeviceList();
                hasToRestartDeviceDiscoveryIfBluetoothIsReenabled = true;
                // discovery is only restarted if demo devices were selected
                if (!showDemoDevices) {
                    discoveryView.showScanningForDevices(isDeviceScanningPossible);
                    sensorService.stopSensorDiscovery();
                }else{
                    //show demo devices
                    restartDeviceDiscovery(showDemoDevices);
                }
            }
        }
        else if(hasToRestartDeviceDiscoveryIfBluetoothIsReenabled){
            // start discovery again if discovery has been stopped before (hasToRestartDeviceDiscoveryIfBluetoothIsReenabled == true) due to service unavailability
            restartDeviceDiscovery(showDemoDevices);
            // Cleared after restarting, so later calls while scanning stays possible do nothing.
            hasToRestartDeviceDiscoveryIfBluetoothIsReenabled = false;
        }
    }

    /**
     * Reports the recorded sensor whether or not a connection is currently up, so it can return a
     * device that getCurrentlyConnectedDevice reports as absent.
     */
    public Optional<DiscoveredDevice> getConnectedDevice(){
        Optional<DiscoveredDevice> optionalConnectedDevice = Optional.absent();
        if(sensorService.getCurrentlyConnectedSensor().isPresent()){
            DiscoveredDevice discoveredDevice = sensorService.getCurrentlyConnectedSensor().get();
            optionalConnectedDevice = Optional.of(discoveredDevice);
        }

        return optionalConnectedDevice;
    }
}
