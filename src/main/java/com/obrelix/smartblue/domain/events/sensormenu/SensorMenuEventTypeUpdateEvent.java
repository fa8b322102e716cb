/*
 * Immutable event carrying the new SensorMenuEventType; it does not extend SensorMenuEvent and
 * holds no model, only the type value passed to its constructor.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;

/**
 * Event is thrown when the SensorMenuEventType is updated.
 */
public class SensorMenuEventTypeUpdateEvent {

    private final SensorMenuEventType sensorMenuEventType;

    public SensorMenuEventTypeUpdateEvent(final SensorMenuEventType sensorMenuEventType) {
        this.sensorMenuEventType = sensorMenuEventType;
    }

    public SensorMenuEventType getSensorMenuEventType() {
        return sensorMenuEventType;
    }

}
