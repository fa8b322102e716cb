/*
 * Immutable event that bundles an int position, the affected DiscoveredDevice and a list of
 * DiscoveredDevice entries, all set by the constructor and read through getters.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

import java.util.List;

public class SensorLostEvent {
    private final int positionInList;
    private final DiscoveredDevice sensor;
    private final List<DiscoveredDevice> newDiscoveredDevices;

    /**
     * positionInList is not checked against newDiscoveredDevices, and the list is stored by
     * reference, so an index of 5 with a two-item list is accepted unchanged.
     */
    public SensorLostEvent(int positionInList, DiscoveredDevice sensor, List<DiscoveredDevice> newDiscoveredDevices){
        this.positionInList = positionInList;
        this.sensor = sensor;
        this.newDiscoveredDevices = newDiscoveredDevices;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public DiscoveredDevice getSensor() {
        return sensor;
    }

    public List<DiscoveredDevice> getNewDiscoveredDevices() {
        return newDiscoveredDevices;
    }

}
