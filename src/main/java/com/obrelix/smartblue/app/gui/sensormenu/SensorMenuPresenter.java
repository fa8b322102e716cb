/*
 * Drives the device menu screen of a connected sensor: it decides whether to load a menu from a
 * real device or a demo path, redisplay the active list page, or reopen a main navigation page,
 * and it turns EventBus events into calls on the view. The models hold the active list page, the
 * services do loading and page switching, and the page and navigation presenters fill the content
 * and the side menu. The sensorMenuInitalized flag, saved across state loss, makes navigation set
 * up once per connection. onStart and onStop must pair, since they register and unregister the
 * back handler.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.sensormenu.help.PageHelpViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.domain.events.AppIncompatibleToDeviceErrorEvent;
import com.obrelix.smartblue.domain.events.CouldNotDetermineDeviceCapabilitiesErrorEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.BusyStateChangedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ListPageFinishedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.PageHelpReceivedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.SensorMenuEventTypeUpdateEvent;
import com.obrelix.smartblue.domain.model.DeviceMenuScreen;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.ListPage;
import com.obrelix.smartblue.domain.model.sensormenu.MetaMenuSupport;
import com.obrelix.smartblue.domain.model.sensormenu.Page;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;

import de.greenrobot.event.EventBus;

import icepick.Icicle;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SensorMenuPresenter extends SmartBlueBasePresenter {

    /**
     * Animation codes for setAnimationType. The values are distinct powers of two, though this
     * class passes only one at a time.
     */
    public static final int NO_ANIMATION = 0;
    public static final int SLIDE_IN_LEFT = 1;
    public static final int SLIDE_IN_RIGHT = 2;
    public static final int SLIDE_IN_BOTTOM = 4;
    public static final int SLIDE_IN_TOP = 8;
    public static final int FADE_IN = 16;
    public static final int FADE_OUT = 32;

    private final SmartBlueModel smartBlueModel;
    private final SensorMenuModel sensorMenuModel;
    private final SensorMenuView sensorMenuView;
    private final SensorService sensorService;
    private final SensorMenuService sensorMenuService;
    private final ViewControllerCallback viewControllerCallback;

    private final SensorPagePresenter sensorPagePresenter;
    private final NavigationPresenter navigationPresenter;

    private final AppLanguage appLanguage;
    private final AppFolders appFolders;
    /**
     * Created in the constructor with this presenter and the menu service, and registered as the
     * navigation back handler only between onStart and onStop.
     */
    private final DeviceMenuBackHandler deviceMenuBackHandler;

    /**
     * Becomes true once displayActivePage has set up navigation and goes back to false when the
     * sensor disconnects; it is saved and restored with the presenter's state.
     */
    @Icicle
    boolean sensorMenuInitalized = false;

    @Inject public SensorMenuPresenter(SmartBlueModel smartBlueModel, SensorMenuModel sensorMenuModel,
                                SensorMenuView sensorMenuView, SensorService sensorService,
                                SensorMenuService sensorMenuService, ViewControllerCallback viewControllerCallback,
                                SensorPagePresenter sensorPagePresenter, NavigationPresenter navigationPresenter,
                                AppLanguage appLanguage, EventBus eventBus, AppFolders appFolders) {
        super(eventBus);
        this.smartBlueModel = smartBlueModel;
        this.sensorMenuModel = sensorMenuModel;
        this.sensorMenuView = sensorMenuView;
        this.sensorService = sensorService;
        this.sensorMenuService = sensorMenuService;
        this.viewControllerCallback = viewControllerCallback;
        this.sensorPagePresenter = sensorPagePresenter;
        this.navigationPresenter = navigationPresenter;
        this.appLanguage = appLanguage;
        this.appFolders = appFolders;
        this.deviceMenuBackHandler = new DeviceMenuBackHandler(this, sensorMenuService);
    }

    @Override public void onStart() {
        super.onStart();

        // Marks the device menu as the active screen before starting the page presenter and
        // registering back handling.
        smartBlueModel.setCurrentActiveScreen(DeviceMenuScreen.DEVICE_MENU);
        sensorPagePresenter.onStart();

        navigationPresenter.registerNavigationBackHandler(deviceMenuBackHandler);

        // After a restart with a restored true flag, displayActivePage would skip navigation
        // setup, so the side menu is rebuilt here from the active page.
        if (sensorMenuInitalized && sensorMenuModel.hasActiveListPage()) {
            Page page = sensorMenuModel.getActiveListPage();
            initializeNavigation((ListPage) page, sensorMenuModel.getMetaMenuSupport());
        }
    }

    @Override public void onStop() {
        // Tears down in the reverse order of onStart, ending with the base presenter.
        sensorPagePresenter.onStop();

        navigationPresenter.unregisterNavigationBackHandler();

        super.onStop();
    }

    private void runOnUiThread(Runnable runnable) {
        runnable.run();
    }

    /**
     * Shows the sensor menu in navigation only when the page session id is zero or more and a
     * sensor is still connected; otherwise it does nothing.
     */
    private void initializeNavigation(final ListPage currentActiveListPage, final MetaMenuSupport metaMenuSupport) {
        if (currentActiveListPage.getPageSessionId() >= 0) {
            if (sensorService.getCurrentlyConnectedSensor().isPresent()) {
                navigationPresenter.showSensorMenu(metaMenuSupport, currentActiveListPage.getPageSessionId());
            }
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for events of the
     * parameter type. Clearing the flag first means a later connection sets up navigation again.
     */
    public void onEventMainThread(SensorDisconnectedEvent event) {
        sensorMenuInitalized = false;
        exitSensorMenu();
    }

    public void exitSensorMenu() {
        sensorMenuView.exitSensorMenu();
    }

    public void onEventMainThread(SensorMenuEventTypeUpdateEvent sensorMenuEventTypeUpdateEvent) {
        PageStyle controlListItemTargetPageStyle = sensorPagePresenter.getControlListItemTargetPageStyle();
        SensorMenuEventType sensorMenuEventType = sensorMenuEventTypeUpdateEvent.getSensorMenuEventType();
        Timber.d("onEventMainThread: controlListItemTargetPageStyle=%s, sensorMenuEventType=%s", controlListItemTargetPageStyle, sensorMenuEventType);

        // Picks the page transition. Following a link to a Normal page slides in from the right
        // (2), and to any other style from the bottom (4). Going up slides in from the left (1),
        // and anything else gets no animation (0).
        switch (sensorMenuEventType) {
            case FOLLOW_LINK :
                if (controlListItemTargetPageStyle == PageStyle.Normal) {
                    sensorMenuView.setAnimationType(SLIDE_IN_RIGHT);
                } else {
                    sensorMenuView.setAnimationType(SLIDE_IN_BOTTOM);
                }
                break;
            case UP :
                sensorMenuView.setAnimationType(SLIDE_IN_LEFT);
                break;
            default:
                sensorMenuView.setAnimationType(NO_ANIMATION);
        }
    }

    public void onEventMainThread(ListPageFinishedEvent listPageFinishedEvent) {
        // A finished page closes the side menu and hides the help button until a
        // PageHelpReceivedEvent turns it on again for the next page.
        sensorMenuView.closeNavigationIfOpen();
        sensorMenuView.showPageHelpButton(false);

        // Up loads the previous page, while jump and down both load the next page; other hints
        // change nothing more.
        switch (listPageFinishedEvent.getNavigationHint()) {
            case HIERARCHY_UP:
                sensorMenuView.loadPreviousPage();
                break;
            case HIERARCHY_JUMP:
            case HIERARCHY_DOWN:
                sensorMenuView.loadNextPage();
                break;
            default:
        }
    }

    public void onEventMainThread(BusyStateChangedEvent busyStateChangedEvent) {
        // Maps the busy state to a progress indicator; unknown states leave the indicator as it
        // is.
        switch (busyStateChangedEvent.getBusyState()) {
            case NONE:
                sensorMenuView.hidePleaseWaitProgress();
                break;
            case LOADING_PAGE:
                sensorMenuView.showPleaseWaitProgressForLoadingPage();
                break;
            case LEAVING_INVISIBLE_PAGE:
                sensorMenuView.showPleaseWaitProgressForLeavingInvisiblePage();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(PageHelpReceivedEvent pageHelpReceivedEvent) {
        sensorMenuView.showPageHelpButton(true);
    }

    public void onEventMainThread(final AppIncompatibleToDeviceErrorEvent event) {
        sensorMenuView.onErrorAppIncompatibleToDevice();
    }

    public void onEventMainThread(final CouldNotDetermineDeviceCapabilitiesErrorEvent event) {
        sensorMenuView.onErrorCouldNotDetermineDeviceCapabilities();
    }

    /**
     * On a wizard page, back asks the view to abort the wizard instead of moving up. On other
     * pages the back handler decides and is told whether the press came from a swipe. With no
     * active page, the menu is left.
     */
    public void onBackPressed(boolean isFromFingerSwipe) {
        Timber.i("going UP");
        if (sensorMenuModel.hasActiveListPage()) {
            if (sensorMenuModel.getActiveListPage().isWizard()) {
                sensorMenuView.tryAbortWizard();
            } else {
                deviceMenuBackHandler.onBackPressed(sensorMenuModel.getActiveListPage(), isFromFingerSwipe);
            }
        } else {
            exitSensorMenu();
        }
    }

    /**
     * Wraps the model's page help in a view model when it is available; otherwise tells the view
     * there is none.
     */
    public void showPageHelp() {
        if (sensorMenuModel.isPageHelpAvailable()) {
            PageHelpViewModel pageHelpViewModel = new PageHelpViewModel(sensorMenuModel.getPageHelp());
            sensorMenuView.onShowPageHelp(pageHelpViewModel);
        } else {
            sensorMenuView.onNoPageHelpAvailable();
        }
    }

    /**
     * Checks three cases in order. A suppressed menu shows the suppressed navigation menu. With no
     * active list page, the menu is loaded fresh. Otherwise the current menu is shown again.
     */
    public void loadDeviceMenu() {
        if (isSensorMenuSuppressed()) {
            sensorMenuView.onMSDSuppressed();
            navigationPresenter.showSupressedMSDMenu();
        } else if (needToLoadInitialDeviceMenu()) {
            loadDeviceMenuForRealOrSimulatedDevice();
        } else {
            showCurrentDeviceMenu();
        }
    }

    public boolean isSensorMenuSuppressed() {
        return sensorMenuService.isSensorMenuSuppressed();
    }

    private boolean needToLoadInitialDeviceMenu() {
        // True when there is nothing to redisplay, including when the model is null.
        return sensorMenuModel == null || !sensorMenuModel.hasActiveListPage();
    }

    private void loadDeviceMenuForRealOrSimulatedDevice() {
        // With no connected sensor there is nothing to load, so the screen is left. A real device
        // is loaded with the app locale after the view is told that loading starts. A simulated
        // one is loaded from the demo path the view supplies. Both loads report back through
        // viewControllerCallback.
        if (!sensorService.getCurrentlyConnectedSensor().isPresent()) {
            exitSensorMenu();
            return;
        } else {
            DiscoveredDevice discoveredDevice = sensorService.getCurrentlyConnectedSensor().get();
            if (discoveredDevice.isRealDevice()) {
                sensorMenuView.onLoadSensorMenu();
                sensorMenuService.loadDeviceMenu(appLanguage.getLocale(), viewControllerCallback);
            } else {
                String demoMSDBasePath = sensorMenuView.getRequestedDemoMSDBasePath();
                Timber.i("loading demo device menu from %s", demoMSDBasePath);
                sensorMenuService.loadDemoDeviceMenu(demoMSDBasePath, appLanguage.getLocale(), viewControllerCallback);
            }
        }
    }

    /**
     * Leaves when no page is active, and reopens a main navigation page if the view asks for one.
     * Otherwise it shows the active page again and lets the view handle seeing the same page.
     */
    public void showCurrentDeviceMenu() {
        if (!sensorMenuModel.hasActiveListPage()) {
            exitSensorMenu();
        } else if (sensorMenuView.isOpenMainNavigationPage()){
            openMainNavigationPageOfAlreadyConnectedDevice();
        } else {
            displayActivePage();
            sensorMenuView.handleSamePageDisplayed();
        }
    }

    private void openMainNavigationPageOfAlreadyConnectedDevice() {
        // Asks the service to go to the page of the requested role within the active page's
        // session; for example, SETUP goes to the setup page, while CUSTOM, HOME and any other
        // role go home.
        int reopenPageSessionId = sensorMenuModel.getActiveListPage().getPageSessionId();

        PageRole reopenPageRole = sensorMenuView.getReopenPageRole();
        Timber.d("PageRole to reopen for PageSession %d is '%s'", reopenPageSessionId, reopenPageRole);

        switch (reopenPageRole) {
            case GUIDANCE:
                sensorMenuService.gotoGuidanceMenu(reopenPageSessionId);
                break;
            case CUSTOM:
            case HOME:
                sensorMenuService.gotoHomePage(reopenPageSessionId);
                break;
            case SETUP:
                sensorMenuService.gotoSetupPage(reopenPageSessionId);
                break;
            case DIAGNOSTICS:
                sensorMenuService.gotoDiagnosticsPage(reopenPageSessionId);
                break;
            case APPLICATION:
                sensorMenuService.gotoApplicationPage(reopenPageSessionId);
                break;
            case SYSTEM:
                sensorMenuService.gotoSystemPage(reopenPageSessionId);
                break;
            default:
                sensorMenuService.gotoHomePage(reopenPageSessionId);
        }

        // Resets the role in the view once the service has been asked to switch pages.
        sensorMenuView.clearReopenPageRole();
    }

    /**
     * Expects the active page to be a ListPage; the cast fails otherwise.
     */
    public void displayActivePage() {
        Page page = sensorMenuModel.getActiveListPage();
        ListPage currentActiveListPage = (ListPage) page;
        // A negative session id marks an invalid page, so it is logged and the menu is left
        // without touching navigation or content.
        if (currentActiveListPage.getPageSessionId() < 0) {
            Timber.e("illegal list page (pageSessionId < 0)");
            exitSensorMenu();
            return;
        }

        // Navigation is set up only for the first page after connecting, or after the flag was
        // reset; later pages only update it below.
        if (!sensorMenuInitalized) {
            initializeNavigation((ListPage) page, sensorMenuModel.getMetaMenuSupport());
            sensorMenuInitalized = true;
        }
        // Navigation learns of the new page before the page presenter fills the list and loads its
        // help, and then the view restores the list position.
        navigationPresenter.onNewPageLoaded(currentActiveListPage.getPageSessionId(), currentActiveListPage.getPageRole());
        sensorPagePresenter.populateViewWithModel(sensorMenuModel, currentActiveListPage);
        sensorPagePresenter.loadHelpForDeviceMenuPage(currentActiveListPage);

        sensorMenuView.setRecyclerViewPosition();
    }
}
