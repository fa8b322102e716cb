/*
 * Marker event with no data; the event type itself reports the outcome.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

public class PasswordChangeRequestFailed {
    public PasswordChangeRequestFailed(){

    }
}
