/*
 * Immutable event that bundles an int position, one DiscoveredDevice and a list of
 * DiscoveredDevice entries, each fixed by the constructor and read through its own getter.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

import java.util.List;

public class SensorDiscoveredEvent {
    private final int positionInList;
    private final DiscoveredDevice sensor;
    private final List<DiscoveredDevice> newDiscoveredDevices;

    /**
     * Nothing here ties positionInList to newDiscoveredDevices: the index is not range-checked and
     * the list is kept by reference, so keeping them consistent is up to the caller.
     */
    public SensorDiscoveredEvent(int positionInList, DiscoveredDevice sensor, List<DiscoveredDevice> newDiscoveredDevices){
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
