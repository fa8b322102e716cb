/*
 * SensorMenuEvent subtype carrying the Section that was removed, alongside the SensorMenuModel
 * kept by the base class; the section reference is fixed at construction.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.Section;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;

public class SectionRemovedEvent extends SensorMenuEvent {

    private final Section removedSection;

    public SectionRemovedEvent(final SensorMenuModel sensorMenuModel,
                               final Section removedSection) {
        super(sensorMenuModel);
        this.removedSection = removedSection;
    }

    public Section getRemovedSection() {
        return removedSection;
    }

}
