/*
 * SensorMenuEvent subtype reporting a removed ListRow and, when the three-argument constructor is
 * used, the ListItem removed with it.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListRow;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;

public class ListRowRemovedEvent extends SensorMenuEvent {

    private final ListRow removedListRow;

    private final ListItem removedListItem;

    public ListRowRemovedEvent(final SensorMenuModel sensorMenuModel,
                               final ListRow removedListRow, final ListItem removedListItem) {
        super(sensorMenuModel);
        this.removedListRow = removedListRow;
        this.removedListItem = removedListItem;
    }

    /**
     * Row-only constructor: removedListItem is set to null, so getRemovedListItem returns null for
     * events built this way and receivers must check for null before use.
     */
    public ListRowRemovedEvent(final SensorMenuModel sensorMenuModel,
                               final ListRow removedListRow) {
        super(sensorMenuModel);
        this.removedListRow = removedListRow;
        this.removedListItem = null;
    }


    public ListRow getRemovedListRow() {
        return removedListRow;
    }

    /**
     * May be null; see the two-argument constructor.
     */
    public ListItem getRemovedListItem() {
        return removedListItem;
    }

}
