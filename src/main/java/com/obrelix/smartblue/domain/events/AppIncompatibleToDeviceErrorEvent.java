/*
 * Marker event with no fields, so its type alone carries the meaning.
 */
package com.obrelix.smartblue.domain.events;

public class AppIncompatibleToDeviceErrorEvent {
    public AppIncompatibleToDeviceErrorEvent(){

    }
}
