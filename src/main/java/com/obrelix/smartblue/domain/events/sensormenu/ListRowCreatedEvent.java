/*
 * SensorMenuEvent subtype carrying a newly created ListRow together with its SensorMenuModel and
 * the row's position within its section.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.ListRow;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;

public class ListRowCreatedEvent extends SensorMenuEvent {

    private final ListRow newListRow;

    /**
     * Index counted within the row's section, so a receiver needs that section to place the row.
     */
    private final int rowIndexInSection;

    public ListRowCreatedEvent(final SensorMenuModel sensorMenuModel,
                               final ListRow newListRow,
                               final int rowIndexInSection) {
        super(sensorMenuModel);
        this.newListRow = newListRow;
        this.rowIndexInSection = rowIndexInSection;
    }

    public ListRow getNewListRow() {
        return newListRow;
    }

    public int getRowIndexInSection() {
        return rowIndexInSection;
    }

}
