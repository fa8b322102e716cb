/*
 * Holds one uuid string set in the constructor and returned by getUuid.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

public class SensorDisconnectedEvent {
    public SensorDisconnectedEvent(String uuid){
        this.uuid = uuid;
    }
    public String getUuid() {
        return uuid;
    }

    /**
     * Package-private and not final, so other classes in this package can read or reassign it
     * after construction.
     */
    String uuid;

}
