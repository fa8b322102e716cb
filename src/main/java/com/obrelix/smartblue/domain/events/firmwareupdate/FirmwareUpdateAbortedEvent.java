/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.obrelix.smartblue.domain.events.firmwareupdate;

public class FirmwareUpdateAbortedEvent {
    public FirmwareUpdateAbortedEvent() {

    }
}
