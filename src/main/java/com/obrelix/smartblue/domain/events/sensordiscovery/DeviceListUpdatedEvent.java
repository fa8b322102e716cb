/*
 * Immutable event that carries a list of DiscoveredDevice entries to getListOfDevices.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

import java.util.List;

public class DeviceListUpdatedEvent {
    private final List<DiscoveredDevice> listOfDevices;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getListOfDevices.
     */
    public DeviceListUpdatedEvent(List<DiscoveredDevice> listOfDevices){
        this.listOfDevices = listOfDevices;
    }

    public List<DiscoveredDevice> getListOfDevices() {
        return listOfDevices;
    }
}
