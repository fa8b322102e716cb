/*
 * Carries no data; listeners react to the event type alone.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

public class ChangePasswordEvent {
    public ChangePasswordEvent() {
    }
}
