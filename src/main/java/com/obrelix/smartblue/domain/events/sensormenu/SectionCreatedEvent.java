/*
 * SensorMenuEvent subtype carrying a newly created Section together with the SensorMenuModel held
 * by the base class; both are fixed at construction.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.Section;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;

public class SectionCreatedEvent extends SensorMenuEvent {

    private final Section section;

    public SectionCreatedEvent(final SensorMenuModel sensorMenuModel,
                               final Section section) {
        super(sensorMenuModel);
        this.section = section;

    }

    public Section getSection() {
        return section;
    }

}
