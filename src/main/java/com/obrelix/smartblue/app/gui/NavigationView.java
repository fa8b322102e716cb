/*
 * NavigationPresenter drives this interface. It chains clear, a title method and the link methods,
 * registers itself with addCallback, and then calls build.
 */
package com.obrelix.smartblue.app.gui;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.ToolbarItem;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;

import java.util.List;

/**
 * Fluent builder of the navigation drawer: clear(), a title, the links, then build().
 */
public interface NavigationView {
    NavigationView withSensorTagAsTitle(String sensorTag);

    NavigationView notConnectedTitle();

    NavigationView enableLiveListLink();

    NavigationView enableHomeLink();

    NavigationView addGuidanceMenuLink();

    NavigationView addApplicationMenuLink();

    NavigationView addSetupMenuLink();

    NavigationView addSystemMenuLink();

    NavigationView addFirmwareUpdateMenuLink();

    NavigationView addDiagnosisMenuLink();

    NavigationView clear();

    void build();

    /**
     * Link clicks are reported to the registered SensorMenuItemsCallback.
     */
    void addCallback(SensorMenuItemsCallback sensorMenuItemsCallback);

    void highlightHome();

    /**
     * Used by NavigationPresenter for a link click while no device menu back handler is
     * registered.
     */
    void reopenDeviceMenu(PageRole pageToOpen);

    void open();

    List<ToolbarItem> getToolbarItems();

    void automationClickOnDrawerItem(String id);
}
