/*
 * Shows a sensor's menu as a scrolling list of rows, optionally with wizard chapters, wizard
 * buttons and an abort icon in the toolbar. User actions go to SensorMenuPresenter and
 * SensorPagePresenter, which call back into the view methods here to clear a page, add or remove
 * rows and sections, set wizard state and launch editor activities. Most list work is handed
 * straight to SensorMenuRecyclerViewAdapter. onResume checks the connection and posts
 * loadDeviceMenu; page loads then post displayActivePage. Intent extras carry state between visits
 * and are read and removed as pages open and close. createDisplayContent serialises the visible
 * page, toolbar, menus and message box to XML for HTTP responses.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.ECDescriptionTools;
import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.SensorConnectionChecker;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.SmartBlueGestureListener;
import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveActivity;
import com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveActivity;
import com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadActivity;
import com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorActivity;
import com.obrelix.smartblue.app.gui.misc.VerticalSpacingItemDecoration;
import com.obrelix.smartblue.app.gui.notification.NotificationPresenter;
import com.obrelix.smartblue.app.gui.notification.NotificationViewModule;
import com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorActivity;
import com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeActivity;
import com.obrelix.smartblue.app.gui.saverestore.SaveRestoreActivity;
import com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeader;
import com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderView;
import com.obrelix.smartblue.app.gui.sensormenu.help.PageHelpLinesAdapter;
import com.obrelix.smartblue.app.gui.sensormenu.help.PageHelpViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorMenuRecyclerView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorMenuRecyclerViewAdapter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorMenuWizardButtonBar;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorMenuWizardChapters;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPageView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPageViewModule;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ButtonMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.EnvelopeCurveViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SectionMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SensorMenuRowViewModel;
import com.obrelix.smartblue.app.utils.BaseCharacterWidthProvider;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.app.utils.UiUtils;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Chapters;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListPage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TitleBar;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.WizardButton;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.WizardButtons;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.obrelix.smartblue.domain.events.sensormenu.ListRowRemovedEvent;
import com.obrelix.smartblue.domain.model.sensormenu.Chapter;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListRow;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.Section;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.WizardButtonRole;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Activity for displaying sensor menu
 */
public class SensorMenuActivity extends SmartBlueBaseActivity implements SensorMenuView, SensorPageView, GestureListenerView {

    /**
     * Request code passed when starting the firmware upload activity. onActivityResult matches it
     * to tell that result apart from others.
     */
    private static final int FIRMWARE_UPDATE_REQUEST_CODE = 7324;
    public static final String EXTRA_DEMO_XML_BASE_PATH = "EXTRA_DEMO_XML_BASE_PATH";
    public static final String EXTRA_DEVICE_TAG = "DEVICE_TAG";
    public static final String EXTRA_DEVICE_TYPE = "DEVICE_TYPE";
    public static final String EXTRA_CURRENT_PAGE_ID = "CURRENT_PAGE_ID";
    public static final String EXTRA_MAPPING_PAGE_ID = "MAPPING_PAGE_ID";
    /**
     * Holds a PageRole as its ordinal int, and its mere presence is what isOpenMainNavigationPage
     * reports. Every launcher except the firmware update removes it before leaving; for the
     * firmware case, onActivityResult sets or clears it.
     */
    public static final String EXTRA_REOPEN_PAGE_ROLE = "EXTRA_REOPEN_MENU_PAGE_ROLE";
    public static final String EXTRA_OPEN_MAIN_NAVIGATION_DRAWER = "EXTRA_OPEN_MAIN_NAVIGATION_DRAWER";
    /**
     * Set together with the HOME reopen role after a firmware update returns result code 1. While
     * it is true, setRecyclerViewPosition skips restoring the old scroll position.
     */
    private static final String EXTRA_RESET_POSITION = "EXTRA_RESET_POSITION";
    private static final String POSITION = "Position";

    @Inject
    SensorMenuPresenter presenter;
    @Inject
    SensorPagePresenter sensorPagePresenter;
    @Inject
    NotificationPresenter notificationPresenter;
    @Inject
    SensorConnectionChecker sensorConnectionChecker;
    @Inject
    SensorService sensorService;

    private MaterialDialog loadSensorMenuDialog;
    private MenuItem pageHelpMenuItem;
    private DeviceMenuHeaderView deviceMenuHeaderView;
    private AlertDialog fileChoiceDialog;

    @InjectView(R.id.sensor_menu_layout)
    SensorMenuRecyclerView sensorMenuRecyclerView;
    private SensorMenuRecyclerViewAdapter sensorMenuRecyclerViewAdapter;
    @InjectView(R.id.sensor_menu_wizard_chapters)
    SensorMenuWizardChapters sensorMenuWizardChapters;
    @InjectView(R.id.sensor_menu_wizard_buttons)
    SensorMenuWizardButtonBar sensorMenuWizardButtonBar;

    /**
     * The toolbar icon captured at the end of onCreate. clearWizardButtons puts it back after an
     * abort icon has replaced it.
     */
    private Drawable toolbarNavigationIcon = null;
    /**
     * Non-null only while the current page has a wizard button with the ABORT role. It changes
     * what the toolbar icon click does and adds an Abort button to the HTTP display content.
     */
    private ControlListItem wizardAbortButton;
    /**
     * Installed as the toolbar navigation listener when an abort button arrives. Because it checks
     * the field on each click, it stays correct after clearWizardButtons nulls the field: it then
     * opens the drawer instead of aborting.
     */
    private View.OnClickListener wizardAwareClickListener = (View view) -> {
        if (wizardAbortButton != null) {
            tryAbortWizardInternal();
        } else {
            navigationPresenter.openDrawer();
        }
    };

    /**
     * Non-null only while a please-wait dialog is showing. hidePleaseWaitProgress dismisses it and
     * sets it to null, so a second hide does nothing.
     */
    private MaterialDialog busyProgressDialog;

    private SmartBlueGestureListener slideDetector;
    private Parcelable viewState;
    private Bundle bundleRecyclerViewState;

    @Override
    public void onBackPressed() {
        // The hardware back key passes false to the presenter, while onBackSlide passes true for
        // the swipe gesture.
        presenter.onBackPressed(false);
    }

    /**
     * Tries to abort a wizard, if an abort button is present.
     */
    @Override
    public void tryAbortWizard() {
        // Outside a wizard this does nothing, unlike the toolbar listener, which opens the drawer
        // in that case.
        if (wizardAbortButton != null) {
            tryAbortWizardInternal();
        }
    }

    @Override
    public void showToolbarWizardPage() {
        setToolbarColor(R.color.TitleBarBackgroundAlternativeColor, R.color.TitleBarAlternativeTextColor);
    }

    @Override
    public void showToolbarNormalPage() {
        setToolbarColor(R.color.TitleBarBackgroundStandardColor, R.color.TitleBarStandardTextColor);
    }

    @Override
    public void handleSamePageDisplayed() {
        // Flags a pending page-change notification unless isSameActivityResumed reports true.
        if (!isSameActivityResumed())
            setPendingPageChangedNotification(true);
    }

    private void tryAbortWizardInternal() {
        // The abort button's target page style is set before its event is sent, so the presenter
        // handles the abort with that style.
        sensorPagePresenter.setControlListItemTargetPageStyle(wizardAbortButton.getTargetPageStyle());
        sensorPagePresenter.handleSensorMenuEvent(wizardAbortButton.getSensorMenuEventType(), wizardAbortButton.getItemIdOnPage());
    }

    @Override
    public void setSensorMenuTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void startEnvelopeCurvePlugin(short mappingPageId, int activePageId,
                                         EnvelopeCurveViewModel.TransferMethod transferMethod, String ecDescription,
                                         HashMap<String, String> ecDescriptionTexts) {
        // Removing the reopen role makes isOpenMainNavigationPage report false when this activity
        // resumes.
        getIntent().removeExtra(EXTRA_REOPEN_PAGE_ROLE);

        Intent startEnvelopeCurveIntent;

        // BINARY_DATA_TRANSFER opens the extended viewer and passes it the description with text
        // references replaced by ECDescriptionTools. Any other transfer method opens the plain
        // envelope curve screen without a description.
        switch (transferMethod) {
            case BINARY_DATA_TRANSFER:
                startEnvelopeCurveIntent = new Intent(this, ExtendedEnvelopeCurveActivity.class);
                startEnvelopeCurveIntent.putExtra("ECD_STRING",
                        ECDescriptionTools.replaceTextReferences(ecDescription, ecDescriptionTexts));
                break;
            default:
                startEnvelopeCurveIntent = new Intent(this, EnvelopeCurveActivity.class);
                break;
        }

        // Both target activities receive the mapping page id as a short and the active page id as
        // an int.
        startEnvelopeCurveIntent.putExtra(EXTRA_MAPPING_PAGE_ID, mappingPageId);
        startEnvelopeCurveIntent.putExtra(EXTRA_CURRENT_PAGE_ID, activePageId);

        startActivity(startEnvelopeCurveIntent);
    }

    @Override
    public void startPasswordChange() {
        getIntent().removeExtra(EXTRA_REOPEN_PAGE_ROLE);

        Intent startPasswordIntent = new Intent(this, PasswordChangeActivity.class);
        startPasswordIntent.putExtra(EXTRA_DEVICE_TAG, sensorService.getCurrentlyConnectedSensor().get().getName());
        startActivity(startPasswordIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startFirmwareUpdate() {
        Intent startFirmwareUpdateIntent = new Intent(this, FirmwareUploadActivity.class);
        startFirmwareUpdateIntent.putExtra(EXTRA_DEVICE_TAG, sensorService.getCurrentlyConnectedSensor().get().getName());
        // When no device type name is known, an empty string is sent, so the extra is always
        // present.
        if(sensorService.getDeviceTypeName().isPresent())
            startFirmwareUpdateIntent.putExtra(EXTRA_DEVICE_TYPE,sensorService.getDeviceTypeName().get());
        else
            startFirmwareUpdateIntent.putExtra(EXTRA_DEVICE_TYPE,"");
        // Started for a result so onActivityResult can decide whether the next load reopens the
        // home page. That is why the reopen role is left in place here.
        startActivityForResult(startFirmwareUpdateIntent, FIRMWARE_UPDATE_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startSaveRestore() {
        getIntent().removeExtra(EXTRA_REOPEN_PAGE_ROLE);

        Intent startConfigurationManagerIntent = new Intent(this, SaveRestoreActivity.class);
        startActivity(startConfigurationManagerIntent);
    }

    @Override
    public void showConfirmationDialog(int pageSessionId, int eventId, int itemIdOnPage, String confirmationText) {
        // Yes confirms the event with the page session, event and item ids the presenter supplied.
        // Both Yes and No call unsetMessageBox, and the dialog is registered with setMessageBox
        // right after it is shown.
        MaterialDialog confirmationDialog = new MaterialDialog.Builder(this)
                .cancelable(true)
                .content(confirmationText)
                .negativeText(R.string.generic_no)
                .onNegative((dialog, which) -> unsetMessageBox())
                .positiveText(R.string.generic_yes)
                .onPositive((dialog, which) -> {
                    sensorPagePresenter.confirmEvent(pageSessionId, eventId, itemIdOnPage);
                    unsetMessageBox();
                })
                .show();
        setMessageBox(confirmationDialog);
    }


    @Override
    public void clearWizardButtons() {
        // The abort button is dropped first, so the shared toolbar listener falls back to opening
        // the drawer; then the stored icon is restored and the bar is emptied.
        wizardAbortButton = null;
        getToolbar().setNavigationIcon(toolbarNavigationIcon);
        sensorMenuWizardButtonBar.clearButtons();
    }

    @Override
    public void addWizardButton(ButtonMenuRowViewModel buttonMenuRowViewModel) {

        // An ABORT-role button never joins the button bar; it replaces the toolbar navigation icon
        // instead. Every other role is added to the bar.
        if (buttonMenuRowViewModel.getControlListItem().getWizardButtonRole() == WizardButtonRole.ABORT) {
            wizardAbortButton = buttonMenuRowViewModel.getControlListItem();
            getToolbar().setNavigationIcon(R.drawable.ic_hmi_wizard_abort);
            getToolbar().setNavigationOnClickListener(wizardAwareClickListener);
        } else {
            sensorMenuWizardButtonBar.addButton(buttonMenuRowViewModel);
        }
    }

    @Override
    public void clearChapters() {
        sensorMenuWizardChapters.clearChapters();
    }

    @Override
    public void setChapters(List<Chapter> chapters) {
        sensorMenuWizardChapters.setChapters(chapters);
    }

    @Override
    public void setIsWizard(boolean isWizard) {
        // Wizard pages use the alternative title bar colours and lock the drawer closed; normal
        // pages restore the standard colours and unlock it. Without a navigation drawer, only the
        // colours change.
        if (isWizard) {
            showToolbarWizardPage();
            if (navigationDrawer.isPresent()) {
                navigationDrawer.get().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        } else {
            showToolbarNormalPage();
            if (navigationDrawer.isPresent()) {
                navigationDrawer.get().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    @Override
    public void removeDividerDecoration() {
        sensorMenuRecyclerViewAdapter.removeDividerDecoration();
    }

    @Override
    public void addDividerDecoration() {
        sensorMenuRecyclerViewAdapter.addDividerDecoration();
    }

    @Override
    public void startFloatMatrixEditor(int itemIdOnPage, String parameterName) {
        getIntent().removeExtra(EXTRA_REOPEN_PAGE_ROLE);

        Intent startFloatMatrixEditorIntent = new Intent(this, FloatMatrixEditorActivity.class);
        startFloatMatrixEditorIntent.putExtra("EXTRA_CELL_ITEM_ID", itemIdOnPage);
        startFloatMatrixEditorIntent.putExtra("EXTRA_CELL_PARAMETER_NAME", parameterName);
        startActivity(startFloatMatrixEditorIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void createNewPage() {
        // Old rows are cleared and the list scrolls to the top before the presenter adds the new
        // page's rows.
        sensorMenuRecyclerViewAdapter.clear();
        sensorMenuRecyclerView.scrollToPosition(0);
    }

    @Override
    public void removeListRow(ListRowRemovedEvent listRowRemovedEvent) {
        sensorMenuRecyclerViewAdapter.removeListRow(listRowRemovedEvent);
    }

    @Override
    public void addListRow(SensorMenuRowViewModel sensorMenuRowViewModel) {
        sensorMenuRecyclerViewAdapter.addListRow(sensorMenuRowViewModel);
    }


    @Override
    public void addListRowAtIndex(SensorMenuRowViewModel sensorMenuRowViewModel, ListRow newListRow, int rowIndexInSection) {
        sensorMenuRecyclerViewAdapter.addListRowAtIndex(sensorMenuRowViewModel, newListRow, rowIndexInSection);
    }

    @Override
    public void addSection(SectionMenuRowViewModel sectionMenuRowViewModel) {
        sensorMenuRecyclerViewAdapter.addSection(sectionMenuRowViewModel);
    }

    @Override
    public void removeSection(Section section) {
        sensorMenuRecyclerViewAdapter.removeSection(section);
    }

    @Override
    public float getWidth() {
        // Estimates the space left for a parameter by subtracting the start and end row paddings,
        // each passed through UiUtils.convertDpToPixel, from the list width. For example, a 1080
        // px list with converted paddings of 48 and 48 gives 984.
        float estimatedParameterWidth = sensorMenuRecyclerView.getWidth() - UiUtils.convertDpToPixel(getResources().getDimension
                (R.dimen.sensormenu_row_padding_start)) - UiUtils.convertDpToPixel(
                getResources().getDimension(R.dimen.sensormenu_row_padding_end));
        return estimatedParameterWidth;
    }

    @Override
    public float getBaseCharacterWidth() {
        return BaseCharacterWidthProvider.getBaseCharacterWidth();
    }

    @Override
    public void startEditParameter(int itemIdOnPage) {
        getIntent().removeExtra(EXTRA_REOPEN_PAGE_ROLE);

        Intent startParameterEditorIntent = new Intent(this, ParameterEditorActivity.class);
        startParameterEditorIntent.putExtra("ItemId", itemIdOnPage);
        startActivity(startParameterEditorIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void showParameterHelpNotAvailable() {
        Prost.makeText(this, R.string.sensormenu_no_help_available_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAnimationType(int animationType) {
        sensorMenuRecyclerViewAdapter.setAnimationType(animationType);
    }

    @Override
    public void startAnimation() {
        sensorMenuRecyclerViewAdapter.startAnimation();
    }

    @Override
    public void loadPreviousPage() {
        Timber.i("loadPreviousPage");

        // Posted to the recycler view, so displayActivePage runs later on the UI thread, after
        // this method has hidden both dialogs and returned.
        sensorMenuRecyclerView.post(presenter::displayActivePage);

        hideLoadingSensorMenuDialogIfVisible();
        hidePleaseWaitProgress();

        // Unlike loadNextPage, this does not check the open-drawer extra.
        setPendingPageChangedNotification(true);
    }

    @Override
    public void loadNextPage() {
        Timber.i("loadNextPage");

        sensorMenuRecyclerView.post(presenter::displayActivePage);

        hideLoadingSensorMenuDialogIfVisible();
        hidePleaseWaitProgress();
        if (getIntent().hasExtra(EXTRA_OPEN_MAIN_NAVIGATION_DRAWER) && getIntent().getBooleanExtra(EXTRA_OPEN_MAIN_NAVIGATION_DRAWER, false)) {
            // open the main navigation drawer once, after the page has been loaded
            navigationPresenter.openDrawer();
            getIntent().removeExtra(EXTRA_OPEN_MAIN_NAVIGATION_DRAWER);
        }

        setPendingPageChangedNotification(true);
    }

    @Override
    public void hidePleaseWaitProgress() {
        Timber.d("hiding please wait dialog");
        if (busyProgressDialog != null) {
            busyProgressDialog.dismiss();
            busyProgressDialog = null;
        }
    }

    @Override
    public void showPleaseWaitProgressForLoadingPage() {
        // Skipped while the initial load dialog is still showing, so the two progress dialogs do
        // not stack.
        if (loadSensorMenuDialog == null || !loadSensorMenuDialog.isShowing()) {
            showPleaseWaitProgress(getString(R.string.sensormenu_please_wait_page_is_loading_dialog));
        }
    }

    @Override
    public void showPleaseWaitProgressForLeavingInvisiblePage() {
        showPleaseWaitProgress(getString(R.string.sensormenu_please_wait_page_did_become_invisible_dialog));
    }

    private void showPleaseWaitProgress(String helpLoadingString) {
        Timber.d("showing please wait dialog: %s", helpLoadingString);
        // Indeterminate and not cancelable, so it stays until hidePleaseWaitProgress dismisses it,
        // including when onPause calls that.
        busyProgressDialog = new MaterialDialog.Builder(this)
                .title(helpLoadingString)
                .content(R.string.sensormenu_please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void onShowPageHelp(PageHelpViewModel pageHelpViewModel) {
        // Inflated without a parent because the dialog hosts it as its custom view. Line spacing
        // comes from a vertical item decoration sized by pagehelp_lines_vertical_spacing.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.recyclerview_page_help, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new VerticalSpacingItemDecoration((int) getResources().getDimension(R.dimen.pagehelp_lines_vertical_spacing)));
        PageHelpLinesAdapter adapter = new PageHelpLinesAdapter(this);
        adapter.setNewPageHelpViewModel(pageHelpViewModel);
        recyclerView.setAdapter(adapter);

        new MaterialDialog.Builder(this)
                .title(R.string.sensormenu_help_dialog_title)
                .customView(recyclerView, false)
                .positiveText(android.R.string.ok)
                .show();
    }

    @Override
    public void onNoPageHelpAvailable() {
        Prost.makeText(this, R.string.sensormenu_no_help_available_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMSDSuppressed() {
        Prost.makeText(this, "MSD is suppressed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadSensorMenu() {
        // Kept in a field so the first page load or onPause can dismiss it. Its abort button
        // leaves the sensor menu and then shows an aborted toast.
        loadSensorMenuDialog = new MaterialDialog.Builder(this)
                .title(R.string.initdevice_loading_sensormenu)
                .content(R.string.sensormenu_please_wait)
                .progress(true, 0)
                .negativeText(R.string.initdevice_abort_loading_sensormenu)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        exitSensorMenu();
                        Prost.makeText(SensorMenuActivity.this, R.string.initdevice_loading_sensormenu_aborted_by_user, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    @Override
    public void onErrorAppIncompatibleToDevice() {
        Prost.makeText(this, R.string.sensormenu_app_incompatible_to_device_error, Toast.LENGTH_SHORT).show();
        // Both device error paths show a toast and then close the activity with finish.
        finish();
    }

    @Override
    public void onErrorCouldNotDetermineDeviceCapabilities() {
        Prost.makeText(this, R.string.sensormenu_unable_to_access_device_capabilities_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public String getRequestedDemoMSDBasePath() {
        Intent intent = getIntent();
        // Demo mode needs the base path extra; if it is missing, this throws instead of returning
        // null.
        if (!intent.hasExtra(EXTRA_DEMO_XML_BASE_PATH))
            throw new IllegalStateException("loading demo device but no base path has been specified");

        return intent.getStringExtra(EXTRA_DEMO_XML_BASE_PATH);
    }

    @Override
    public void showPageHelpButton(boolean helpAvailable) {
        // pageHelpMenuItem is assigned in onCreateOptionsMenu, so this depends on the options menu
        // having been created.
        pageHelpMenuItem.setVisible(helpAvailable);
    }

    @Override
    public boolean isOpenMainNavigationPage() {
        return getIntent().hasExtra(EXTRA_REOPEN_PAGE_ROLE);
    }

    @Override
    public PageRole getReopenPageRole() {
        // Reads back the ordinal that onActivityResult stores; a missing extra gives
        // PageRole.fromInt(0).
        return PageRole.fromInt(getIntent().getIntExtra(EXTRA_REOPEN_PAGE_ROLE, 0));
    }

    @Override
    public void clearReopenPageRole() {
        Timber.d("Clearing PageRole to reopen...");
        getIntent().removeExtra(EXTRA_REOPEN_PAGE_ROLE);
    }

    @Override
    public void onBecameForeground() {
        // Notifications are disabled while the menu is in the foreground and re-enabled when it
        // moves to the background.
        notificationPresenter.disableNotification();
    }

    @Override
    public void onBecameBackground() {
        notificationPresenter.enableNotification();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sensormenu, menu);
        pageHelpMenuItem = menu.findItem(R.id.actionShowPageHelp);
        // The help item starts hidden until the presenter reports help available for the page.
        showPageHelpButton(false);

        return true;
    }

    private void hideLoadingSensorMenuDialogIfVisible() {
        // The null check plus isShowing make the repeated calls from page loads and onPause
        // harmless, and the field is cleared after dismissal.
        if (loadSensorMenuDialog != null && loadSensorMenuDialog.isShowing()) {
            loadSensorMenuDialog.dismiss();
            loadSensorMenuDialog = null;
        }
    }

    @Override
    protected SmartBlueBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header view is built from the activity graph before the adapter, which receives it
        // together with sensorPagePresenter.
        deviceMenuHeaderView = new DeviceMenuHeader(this, getActivityGraph());
        setContentViewOnAppContainer(R.layout.activity_sensor_menu);
        sensorMenuRecyclerViewAdapter = new SensorMenuRecyclerViewAdapter(this, sensorPagePresenter,
                deviceMenuHeaderView);
        sensorMenuRecyclerView.setAdapter(sensorMenuRecyclerViewAdapter);
        sensorMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sensorMenuRecyclerView.setRecyclerListener((recyclerViewHolder) -> {
            SensorMenuRecyclerViewAdapter.ViewHolder viewHolder = (SensorMenuRecyclerViewAdapter.ViewHolder) recyclerViewHolder;
        });
        // Keeps up to 32 off-screen row views cached before they are handed to the recycled pool.
        sensorMenuRecyclerView.setItemViewCacheSize(32);

        @ColorInt
        int dividerColor = this.getResources().getColor(R.color.BorderStandardColor);
        // The divider decoration gets the standard border colour plus horizontal height, vertical
        // height and start/end margin dimensions; the adapter's add and remove divider methods
        // toggle it per page.
        sensorMenuRecyclerView.addItemDecoration(new DividerDecoration(this, dividerColor,
                getResources().getDimension(R.dimen.sensormenu_row_divider_height),
                getResources().getDimension(R.dimen.sensormenu_row_divider_vertical_height),
                getResources().getDimension(R.dimen.sensormenu_row_divider_start_end_margin))
        );

        // The gesture listener is built with this activity as its GestureListenerView, whose
        // onBackSlide handles a backward swipe; it receives touches on the list.
        slideDetector = new SmartBlueGestureListener(this);
        sensorMenuRecyclerView.setOnTouchListener(slideDetector);
        sensorMenuWizardButtonBar.setSensorPagePresenter(sensorPagePresenter);
        toolbarNavigationIcon = getToolbar().getNavigationIcon();
    }

    @Override
    protected void onStop() {
        // The header presenter stops before the base class stops, and in onStart it starts after
        // the base class starts.
        deviceMenuHeaderView.getPresenter().onStop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        deviceMenuHeaderView.getPresenter().onStart();
    }

    @Override
    protected Object[] getAdditionalModules() {
        // Extra modules for the activity's object graph; the two view modules receive this
        // activity.
        return new Object[]{new SensorMenuViewModule(this), new SensorPageViewModule(this), new NotificationViewModule()};
    }

    @Override
    protected void onPause() {
        Timber.i("onPause");

        // Both progress dialogs are dismissed on pause so neither stays open over a paused
        // activity.
        hidePleaseWaitProgress();
        hideLoadingSensorMenuDialogIfVisible();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The connection check runs first. The menu load is posted, so it runs after onResume
        // returns.
        sensorConnectionChecker.checkSensorConnectionAndRedirectToLiveListIfNotConnected(SensorMenuActivity.this);
        notificationPresenter.disableNotification();

        sensorMenuRecyclerView.post(() -> presenter.loadDeviceMenu());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 makes the next load reopen the home page without restoring the scroll
        // position; any other result code clears both extras. setIntent keeps the change for later
        // getIntent calls.
        if (requestCode == FIRMWARE_UPDATE_REQUEST_CODE) {
            Intent thisIntent = getIntent();
            if (resultCode == 1) {
                // reopen the home page and reset the position
                thisIntent.putExtra(EXTRA_REOPEN_PAGE_ROLE, PageRole.HOME.ordinal());
                thisIntent.putExtra(EXTRA_RESET_POSITION, true);
            } else {
                thisIntent.removeExtra(EXTRA_REOPEN_PAGE_ROLE);
                thisIntent.removeExtra(EXTRA_RESET_POSITION);
            }
            setIntent(thisIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;

        // Only the page help item is handled here; returning false lets other items go to default
        // handling.
        switch (item.getItemId()) {
            case R.id.actionShowPageHelp:
                presenter.showPageHelp();
                break;
            default:
                retVal = false;
        }

        return retVal;
    }

    public SmartBlueGestureListener getSlideDetector() {
        return this.slideDetector;
    }

    /**
     * Called when the activity slides backwards
     */
    @Override
    public void onBackSlide() {
        presenter.onBackPressed(true);
    }

    @Override
    public void setRecyclerViewPosition() {
        // if there is the reset extra, we don't set the old position
        boolean reset = getIntent().getBooleanExtra(EXTRA_RESET_POSITION, false);
        if (!reset)
            this.sensorMenuRecyclerView.setPosition();
    }

    /**
     * Create DisplayContent for HTTP
     *
     * @throws Exception
     */
    @Override
    protected HttpResponseData createDisplayContent() throws Exception {
        Timber.d("createDisplayContent() entered");
        try {
            DisplayContent displayContent = new DisplayContent();


            // ***********************************
            // Build the Page
            // ***********************************
            ListPage page = new ListPage(createPageAndSetAttributes());
            // The title bar is built from the lcrToolbar view.
            TitleBar titleBar = buildTitleBar(findViewById(R.id.lcrToolbar));
            page.setTitleBar(titleBar);

            // Get the chapters XML elements for the Page element
            Chapters chapters = sensorMenuWizardChapters.buildDisplayContentChapters();
            // Chapters and wizard buttons are attached only when the views return them, so pages
            // without them omit those elements.
            if (chapters != null)
                page.setChapters(chapters);

            // Get the wizard buttons XML elements for the Page element
            WizardButtons wizardButtons = sensorMenuWizardButtonBar.buildDisplayContentWizardButtons();
            // The abort icon lives in the toolbar rather than the bar, so it is added here as an
            // extra wizard button. A container is created when the bar supplied none.
            if (wizardAbortButton != null) {
                if (wizardButtons == null)
                    wizardButtons = new WizardButtons();
                wizardButtons.addButton(new WizardButton(AutomationIdHandler.createNavigationIconId(), true, "", "", 1.0,
                        "TextOnly", "Abort"));
            }
            if (wizardButtons != null)
                page.setWizardButtons(wizardButtons);

            // Get the list items for the List element
            com.obrelix.smartblue.automation.datacontracts.displaycontent.List list = new com.obrelix.smartblue.automation.datacontracts.displaycontent.List();
            // The list is attached to the page before the adapter fills it with the current rows.
            page.setList(list);
            sensorMenuRecyclerViewAdapter.fillDisplayContentList(list);

            page.setToolbar(createToolbar());

            // Context menu
            page.setContextMenu(createContextMenu());

            // Message Box
            page.setMessageBox(createMessageBox());

            // Build and return the HTTP response with the XML document
            displayContent.setListPage(page);
            // The serialised XML is logged and returned as the HTTP response body.
            String displayContentXML = new ResponseSerializer().serialize(displayContent);
            Timber.d("XML Response : " + displayContentXML);
            return new HttpResponseData(displayContentXML);
        } catch (Exception e) {
            throw e;
        }
    }
}
