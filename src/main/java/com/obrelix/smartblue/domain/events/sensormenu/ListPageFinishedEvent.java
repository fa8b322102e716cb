/*
 * SensorMenuEvent subtype raised with a finished ListPage, the SensorMenuModel it belongs to and a
 * NavigationHint. The model is passed to the superclass and also kept in its own field. The
 * overridden getter returns that field, which holds the same reference the base class stores, so
 * callers see the same model either way.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.ListPage;
import com.obrelix.smartblue.domain.model.sensormenu.NavigationHint;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;

public class ListPageFinishedEvent extends SensorMenuEvent {

    private final SensorMenuModel sensorMenuModel;

    private final ListPage currentListPage;

    private final NavigationHint navigationHint;

    public ListPageFinishedEvent(final SensorMenuModel sensorMenuModel,
                                 final ListPage currentListPage,
                                 final NavigationHint navigationHint) {
        super(sensorMenuModel);
        this.sensorMenuModel = sensorMenuModel;
        this.currentListPage = currentListPage;
        this.navigationHint = navigationHint;
    }

    @Override
    public SensorMenuModel getSensorMenuModel() {
        return sensorMenuModel;
    }

    public NavigationHint getNavigationHint() {
        return navigationHint;
    }

    public ListPage getCurrentListPage() {
        return currentListPage;
    }

}
