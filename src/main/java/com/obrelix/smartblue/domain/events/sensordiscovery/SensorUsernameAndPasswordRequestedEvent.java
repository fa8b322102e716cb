/*
 * Immutable event holding one device name string, set in the constructor and returned by
 * getDeviceName.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

public class SensorUsernameAndPasswordRequestedEvent {
    private final String deviceName;

    public SensorUsernameAndPasswordRequestedEvent(String deviceName){
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
