/*
 * Immutable event that carries one DiscoveredDevice, read through getDiscoveredDevice.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

public class SensorSignalQualityUpdatedEvent {
    private final DiscoveredDevice discoveredDevice;

    /**
     * Stores the reference as given, with no copy, so the getter returns the very object passed
     * in, or null.
     */
    public SensorSignalQualityUpdatedEvent(DiscoveredDevice discoveredDevice) {
        this.discoveredDevice = discoveredDevice;
    }

    public DiscoveredDevice getDiscoveredDevice() {
        return discoveredDevice;
    }
}
