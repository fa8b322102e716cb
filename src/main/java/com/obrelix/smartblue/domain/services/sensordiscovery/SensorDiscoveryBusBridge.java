/*
 * Republishes each discovery callback on EventBus as one event, carrying the positions, the device
 * and the list as passed. Every event is a plain post rather than sticky, so only subscribers
 * registered at the time of a change receive it; a subscriber that registers late misses earlier
 * additions and removals.
 */
package com.obrelix.smartblue.domain.services.sensordiscovery;

import com.obrelix.smartblue.domain.events.sensordiscovery.DeviceListUpdatedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDiscoveredEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorLostEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorUpdatedEvent;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * {@code SensorDiscoveryBusBridge} forwards sensor discovery callbacks as events on the
 * {@link de.greenrobot.event.EventBus}.
 */
@SuppressWarnings({"TypeMayBeWeakened", "TypeParameterExtendsType"})
public class SensorDiscoveryBusBridge implements SensorDiscoveryCallback {
	private final EventBus eventBus;

	public SensorDiscoveryBusBridge(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void onDeviceDiscovered(int positionInList, DiscoveredDevice discoveredDevice, List<DiscoveredDevice> newDiscoveredDevices) {
		eventBus.post(new SensorDiscoveredEvent(positionInList, discoveredDevice, newDiscoveredDevices));
	}

	@Override
	public void onDeviceLost(int positionLost, DiscoveredDevice lostDevice, List<DiscoveredDevice> currentListOfDevices) {
		eventBus.post(new SensorLostEvent(positionLost, lostDevice, currentListOfDevices));
	}

	@Override
	public void onDeviceUpdated(int positionBeforeUpdate, int positionAfterUpdate, DiscoveredDevice discoveredDevice, List<DiscoveredDevice> currentListOfDevices) {
		// Both indices are forwarded; for example, a device re-sorted from position 3 to position
		// 0 yields an event carrying 3 and 0.
		eventBus.post(new SensorUpdatedEvent(positionBeforeUpdate, positionAfterUpdate, discoveredDevice, currentListOfDevices));
	}

	@Override
	public void onDeviceListUpdated(List<DiscoveredDevice> newListOfDevices) {
		eventBus.post(new DeviceListUpdatedEvent(newListOfDevices));
	}
}
