/*
 * Reports changes to the discovered-device list: one device added, lost or updated, or the whole
 * list replaced, each with the resulting list alongside the affected index.
 */
package com.obrelix.smartblue.domain.services.sensordiscovery;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

import java.util.List;

public interface SensorDiscoveryCallback {
	void onDeviceDiscovered(int indexAdded, DiscoveredDevice addedDevice, List<DiscoveredDevice> newDiscoveredDevices);

	void onDeviceLost(int posDeviceRemoved, DiscoveredDevice removedDevice, List<DiscoveredDevice> newDiscoveredDevices);

	/**
	 * The indices are taken before and after sorting, so they differ when an update moves the
	 * device.
	 */
	void onDeviceUpdated(int indexBeforeSort, int indexAfterSort, DiscoveredDevice updatedDevice, List<DiscoveredDevice> newDiscoveredDevices);

	void onDeviceListUpdated(List<DiscoveredDevice> newListOfDevices);
}
