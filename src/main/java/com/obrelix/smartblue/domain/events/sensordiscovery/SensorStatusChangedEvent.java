/*
 * Immutable event holding one DeviceStatus, set in the constructor and returned unchanged by
 * getDeviceStatus, with null passing through.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.DeviceStatus;

public class SensorStatusChangedEvent {
    private final DeviceStatus deviceStatus;

    public SensorStatusChangedEvent(DeviceStatus status){
        this.deviceStatus  = status;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
