/*
 * Immutable event that carries one DiscoveredDevice to getCurrentlyConnectedSensor.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

public class SensorConnectedEvent {
    private final DiscoveredDevice currentlyConnectedSensor;

    /**
     * Stores the given reference without copying or a null check, so the getter returns that same
     * object or null.
     */
    public SensorConnectedEvent(DiscoveredDevice currentlyConnectedSensor){
        this.currentlyConnectedSensor = currentlyConnectedSensor;
    }

    public DiscoveredDevice getCurrentlyConnectedSensor() {
        return currentlyConnectedSensor;
    }
}
