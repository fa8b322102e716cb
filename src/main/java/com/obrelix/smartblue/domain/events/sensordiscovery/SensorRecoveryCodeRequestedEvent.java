/*
 * Marker event with no fields; its type alone carries the meaning.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

public class SensorRecoveryCodeRequestedEvent {
    public SensorRecoveryCodeRequestedEvent(){

    }
}
