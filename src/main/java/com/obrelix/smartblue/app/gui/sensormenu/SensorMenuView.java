/*
 * Defines the screen operations for the sensor menu: progress indicators, previous and next page
 * transitions with their animation type, page help, error notices, wizard abort and toolbar modes.
 * It also supplies the demo menu path, whether to open a main navigation page, and which page role
 * to reopen.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import com.obrelix.smartblue.app.gui.envelopecurve.SensorMenuBaseView;
import com.obrelix.smartblue.app.gui.sensormenu.help.PageHelpViewModel;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;

public interface SensorMenuView extends SensorMenuBaseView {

    void onMSDSuppressed();

    void onLoadSensorMenu();

    void hidePleaseWaitProgress();

    void showPleaseWaitProgressForLoadingPage();

    void showPleaseWaitProgressForLeavingInvisiblePage();

    void handleSamePageDisplayed();

    void loadPreviousPage();

    void loadNextPage();

    void onShowPageHelp(PageHelpViewModel pageHelpViewModel);

    void onErrorAppIncompatibleToDevice();

    void onErrorCouldNotDetermineDeviceCapabilities();

    void onNoPageHelpAvailable();

    void tryAbortWizard();

    void setRecyclerViewPosition();

    /**
     * Takes one of the presenter's animation codes; for example, SLIDE_IN_LEFT (1) is used when
     * going up.
     */
    void setAnimationType(int i);

    void closeNavigationIfOpen();

    void showToolbarWizardPage();

    void showToolbarNormalPage();

    void showPageHelpButton(boolean pageHelpButton);

    boolean isOpenMainNavigationPage();

    String getRequestedDemoMSDBasePath();

    PageRole getReopenPageRole();

    void clearReopenPageRole();
}
