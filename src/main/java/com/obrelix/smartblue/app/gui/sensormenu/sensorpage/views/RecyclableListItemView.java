package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

/**
 * Interface to be implemented by list items, which can be recycled within the list.
 */
public interface RecyclableListItemView {

    /**
     * Read-only state of the row, queryable without knowing the concrete view type.
     */
    boolean isReadOnly();
}
