/*
 * Marker event with no data; the event type itself is the request.
 */
package com.obrelix.smartblue.domain.events.firmwareupdate;

public class FirmwareUpdateQueryInstalledComponentsEvent {
    public FirmwareUpdateQueryInstalledComponentsEvent(){

    }
}
