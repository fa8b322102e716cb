/*
 * Contract between the discovery screen and the code that drives it. Scan, connection and
 * Bluetooth state changes arrive as show calls, and list changes arrive together with the caller's
 * full device list. The adapters in this package read getShowDemoDevicesStatus when rebuilding
 * rows and call onDiscoveredSensorClick when a row is tapped.
 */
package com.obrelix.smartblue.app.gui.discovery;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.MetaMenuSupport;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;

import java.util.List;

public interface DiscoveryView {
	void showDiscoveryMenu();

	void showScanningForDevices(boolean enable);

	void addDiscoveredSensor(int positionInList, boolean isConnectedToADevice, List<DiscoveredDevice> newDiscoveredDevices);

	void removeLostSensor(int positionInList, DiscoveredDevice discoveredDevice, List<DiscoveredDevice> newDiscoveredDevices);

	void updateSensor(int oldPositionInList, int newPositionInList, boolean isConnectedToADevice, List<DiscoveredDevice> newDiscoveredDevices);

	void showLocationNotEnabled();

	void showConnectionFailedError();

	void showDisconnectedFromSensor();

	void onDiscoveredSensorClick(DiscoveredDevice discoveredDevice);

	/**
	 * The adapters compare this for exact equality with a settings key string, and any other value
	 * lists all devices.
	 */
	String getShowDemoDevicesStatus();

	boolean getShowDemoDevices();

	void reopenDeviceMenu(PageRole pageRole, boolean writeAccessGranted);

	void openDeviceMenu();

	void showDeviceList();

	void clearDeviceList();

	void showDeviceMenu(MetaMenuSupport model, int initialSelectedPageIndex);

	void showBluetoothNotEnabled();

	void showBluetoothNotSupported();

	void showDeviceLogin(DiscoveredDevice discoveredDevice);

	void startPeriodicBluetoothAvailabilityChecker();

	void showConnectNotPossibleBecauseSensorNotAvailable(String sensorName);

	void showReconnectionDialog(String sensorName);
}
