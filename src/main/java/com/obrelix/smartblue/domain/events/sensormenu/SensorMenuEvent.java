/*
 * Base class for events tied to a SensorMenuModel: subclasses pass the model to this constructor,
 * and receivers read it back through getSensorMenuModel.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;

public class SensorMenuEvent {

    private final SensorMenuModel sensorMenuModel;

    public SensorMenuEvent(final SensorMenuModel sensorMenuModel) {
        this.sensorMenuModel = sensorMenuModel;
    }

    public SensorMenuModel getSensorMenuModel() {
        return sensorMenuModel;
    }

}
