/*
 * Immutable event that bundles two int positions, one DiscoveredDevice and a list of
 * DiscoveredDevice entries, each fixed by the constructor and read through its own getter.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

import java.util.List;

public class SensorUpdatedEvent {
    private final int oldPositionInList;
    private final int newPositionInList;
    private final DiscoveredDevice sensor;
    private final List<DiscoveredDevice> newDiscoveredDevices;

    /**
     * Positions are stored without any range check or comparison: passing 2 and 0 yields
     * getOldPositionInList 2 and getNewPositionInList 0, and equal or negative values are accepted
     * too; the list is kept by reference, not copied.
     */
    public SensorUpdatedEvent(int oldPositionInList, int newPositionInList, DiscoveredDevice sensor, List<DiscoveredDevice> newDiscoveredDevices){
        this.oldPositionInList = oldPositionInList;
        this.newPositionInList = newPositionInList;
        this.sensor = sensor;
        this.newDiscoveredDevices = newDiscoveredDevices;
    }

    public int getOldPositionInList() {
        return oldPositionInList;
    }

    public int getNewPositionInList() {
        return newPositionInList;
    }

    public DiscoveredDevice getSensor() {
        return sensor;
    }

    public List<DiscoveredDevice> getNewDiscoveredDevices() {
        return newDiscoveredDevices;
    }
}
