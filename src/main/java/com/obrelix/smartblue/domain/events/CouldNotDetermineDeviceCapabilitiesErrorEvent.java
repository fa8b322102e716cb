/*
 * Marker event with no data; receivers react to the event type alone.
 */
package com.obrelix.smartblue.domain.events;

public class CouldNotDetermineDeviceCapabilitiesErrorEvent {
    public CouldNotDetermineDeviceCapabilitiesErrorEvent(){

    }
}
