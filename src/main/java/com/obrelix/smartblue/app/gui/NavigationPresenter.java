package com.obrelix.smartblue.app.gui;

import com.obrelix.smartblue.app.gui.sensormenu.DeviceMenuBackHandler;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.MetaMenuSupport;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

/**
 * Fills the navigation drawer of the current activity and handles its device menu links. While
 * the device menu is on screen (a back handler is registered) a link jumps to the page there;
 * from any other screen it reopens the device menu on that page.
 */
public class NavigationPresenter implements SensorMenuItemsCallback {

    private final SensorService sensorService;
    private final SensorMenuService sensorMenuService;

    /**
     * The drawer of the activity started last; null until the first activity with a drawer starts.
     */
    private NavigationView navigationView;
    private DeviceMenuBackHandler deviceMenuBackHandler;
    /**
     * Session id of the page on screen, the confirmation id of the sensorMenuService goto calls.
     */
    private int pageSessionId;

    public NavigationPresenter(SmartBlueModel smartBlueModel, SensorService sensorService,
                               SensorMenuService sensorMenuService, EventBus eventBus) {
        this.sensorService = sensorService;
        this.sensorMenuService = sensorMenuService;
    }

    public void registerView(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    public void showDiscoveryMenu() {
        if (navigationView != null) {
            navigationView.clear().notConnectedTitle().enableLiveListLink();
            navigationView.addCallback(this);
            navigationView.build();
        }
    }

    /**
     * Title from the connected sensor's tag, home and live list links and one link per page the
     * device supports. Nothing is shown without a connected sensor.
     */
    public void showSensorMenu(MetaMenuSupport metaMenuSupport, int pageSessionId) {
        this.pageSessionId = pageSessionId;
        final Optional<DiscoveredDevice> sensor = sensorService.getCurrentlyConnectedSensor();
        if (navigationView == null || !sensor.isPresent()) {
            return;
        }
        navigationView.clear().withSensorTagAsTitle(sensor.get().getName()).enableHomeLink().enableLiveListLink();
        if (metaMenuSupport.isToolsPageSupported()) {
            navigationView.addGuidanceMenuLink();
        }
        if (metaMenuSupport.isSetupPageSupported()) {
            navigationView.addSetupMenuLink();
        }
        if (metaMenuSupport.isDiagnosticsPageSupported()) {
            navigationView.addDiagnosisMenuLink();
        }
        if (metaMenuSupport.isApplicationPageSupported()) {
            navigationView.addApplicationMenuLink();
        }
        if (metaMenuSupport.isSystemPageSupported()) {
            navigationView.addSystemMenuLink();
        }
        navigationView.addCallback(this);
        navigationView.build();
    }

    /**
     * The device menu is suppressed, so only the title and the way back to the live list remain.
     */
    public void showSupressedMSDMenu() {
        final Optional<DiscoveredDevice> sensor = sensorService.getCurrentlyConnectedSensor();
        if (navigationView == null || !sensor.isPresent()) {
            return;
        }
        navigationView.clear().withSensorTagAsTitle(sensor.get().getName()).enableLiveListLink();
        navigationView.addCallback(this);
        navigationView.build();
    }

    public void onNewPageLoaded(int pageSessionId, PageRole pageRole) {
        this.pageSessionId = pageSessionId;
        if (navigationView != null && pageRole == PageRole.HOME) {
            navigationView.highlightHome();
        }
    }

    public void openDrawer() {
        if (navigationView != null) {
            navigationView.open();
        }
    }

    public void registerNavigationBackHandler(DeviceMenuBackHandler deviceMenuBackHandler) {
        this.deviceMenuBackHandler = deviceMenuBackHandler;
    }

    public void unregisterNavigationBackHandler() {
        this.deviceMenuBackHandler = null;
    }

    private boolean isDeviceMenuShown() {
        return deviceMenuBackHandler != null;
    }

    @Override
    public void onHomeClicked() {
        if (isDeviceMenuShown()) {
            sensorMenuService.gotoHomePage(pageSessionId);
        } else {
            navigationView.reopenDeviceMenu(PageRole.HOME);
        }
    }

    @Override
    public void onGuidanceClicked() {
        if (isDeviceMenuShown()) {
            sensorMenuService.gotoGuidanceMenu(pageSessionId);
        } else {
            navigationView.reopenDeviceMenu(PageRole.GUIDANCE);
        }
    }

    @Override
    public void onSetupClicked() {
        if (isDeviceMenuShown()) {
            sensorMenuService.gotoSetupPage(pageSessionId);
        } else {
            navigationView.reopenDeviceMenu(PageRole.SETUP);
        }
    }

    @Override
    public void onDiagnosisClicked() {
        if (isDeviceMenuShown()) {
            sensorMenuService.gotoDiagnosticsPage(pageSessionId);
        } else {
            navigationView.reopenDeviceMenu(PageRole.DIAGNOSTICS);
        }
    }

    @Override
    public void onApplicationClicked() {
        if (isDeviceMenuShown()) {
            sensorMenuService.gotoApplicationPage(pageSessionId);
        } else {
            navigationView.reopenDeviceMenu(PageRole.APPLICATION);
        }
    }

    @Override
    public void onSystemClicked() {
        if (isDeviceMenuShown()) {
            sensorMenuService.gotoSystemPage(pageSessionId);
        } else {
            navigationView.reopenDeviceMenu(PageRole.SYSTEM);
        }
    }

    /**
     * The drawer starts the live list itself; the connection is closed here.
     */
    @Override
    public void onLiveListClicked() {
        sensorService.disconnectFromSensor();
    }
}
