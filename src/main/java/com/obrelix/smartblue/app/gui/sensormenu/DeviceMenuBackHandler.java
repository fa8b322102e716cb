/*
 * Decides what back navigation means in the device menu. A finger slide only moves up to a parent
 * page. A back press exits from the home page, goes up when a parent exists, and otherwise jumps
 * to the home page.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.ListPage;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import timber.log.Timber;

public class DeviceMenuBackHandler {

    private final SensorMenuPresenter sensorMenuPresenter;
    private final SensorMenuService sensorMenuService;

    public DeviceMenuBackHandler(SensorMenuPresenter sensorMenuPresenter, SensorMenuService sensorMenuService) {
        this.sensorMenuPresenter = sensorMenuPresenter;
        this.sensorMenuService = sensorMenuService;
    }

    public void onBackPressed(ListPage activeListPage, boolean fingerSlide) {
        // A slide on a page without a parent does nothing; it never leaves the menu.
        if (fingerSlide) {
            if (activeListPage.hasParent()) {
                sensorMenuService.goUp(activeListPage.getPageSessionId());
            }
        } else {
            if (activeListPage.getPageRole().equals(PageRole.HOME)) {
                Timber.i("exiting device menu and going back to discovery activity");
                sensorMenuPresenter.exitSensorMenu();
            } else if (activeListPage.hasParent()) {
                sensorMenuService.goUp(activeListPage.getPageSessionId());
            } else {
                // Example: a non-home page with no parent lands here, so the service is told to
                // open home for this page's session.
                sensorMenuService.gotoHomePage(activeListPage.getPageSessionId());
            }
        }
    }
}
