/*
 * Immutable event carrying updated PageHeaderData together with the PageRole and PageStyle of its
 * page, all three fixed at construction. Unlike the model-bound events in this package it does not
 * extend SensorMenuEvent and holds no SensorMenuModel.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.PageHeaderData;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;

public class PageHeaderDataUpdatedEvent {

    private final PageRole pageRole;
    private final PageStyle pageStyle;
    private final PageHeaderData pageHeaderData;

    public PageHeaderDataUpdatedEvent(final PageRole pageRole,
                                      final PageStyle pageStyle,
                                      final PageHeaderData pageHeaderData) {
        this.pageRole = pageRole;
        this.pageStyle = pageStyle;
        this.pageHeaderData = pageHeaderData;
    }

    public PageHeaderData getPageHeaderData() {
        return pageHeaderData;
    }

    public PageStyle getPageStyle() {
        return pageStyle;
    }

    public PageRole getPageRole() {
        return pageRole;
    }

}
