/*
 * Runs the firmware update screen as a small state machine. Navigation methods change the shared
 * state (currentPageType, the confirmation overlay, the back stack) and then ask the presenter to
 * redisplay. loadPage turns that state into activeList. The update itself passes through
 * goToStartFirmwareUpdatePage, which re-checks the file and asks for the installed components,
 * then onInstalledFirmwareComponents, which stores the components and opens the component list,
 * then checkForUpdateRestrictions, which checks the selection against the group limits and sends
 * the configuration. setContext and setPresenter must be called before loadPage or any navigation
 * method, since these use both.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.models;

import android.content.Context;
import android.view.Gravity;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadDialogCreator;
import com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadPresenter;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.app.utils.BinaryFile;
import com.obrelix.smartblue.btsimsd.util.FirmwareUpdateFile;
import com.obrelix.smartblue.domain.model.firmwareupdate.DCIStandardFirmwareUpdateProperties;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwarePackageInfo;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateConfigAndQueryRestrictions;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.google.common.base.Optional;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * The pages of the firmware update and the way between them: package list, component list, file
 * transfer (with an abort confirmation), update completed, then reboot now or later. Pages left
 * forward are kept on a back stack. A ConfirmationPage of the presenter is shown over the current
 * page until one of its buttons is pressed; the page type stays that of the page below.
 */
public class PageContainer {

    /**
     * loadPage picks the rows from this value alone. The abort and reboot confirmations are full
     * pages of this enum, unlike the ConfirmationPage overlay.
     */
    public enum PageType {
        PACKAGE_LIST,
        COMPONENT_LIST,
        FILE_TRANSFER,
        UPDATE_COMPLETED,
        REBOOT_LATER_CONFIRMATION_VIEW,
        ABORT_CONFIRMATION_VIEW,
        REBOOT_NOW_CONFIRMATION_VIEW
    }

    /**
     * A message with one or two buttons. Texts are string resource ids; 0 means no button.
     */
    public interface ConfirmationPage {
        /**
         * With POSITIVE only the positive text is used. With POSITIVE_NEGATIVE the negative button
         * is placed before the positive one.
         */
        enum ButtonsType {
            POSITIVE,
            POSITIVE_NEGATIVE
        }

        ButtonsType getButtonsType();

        int getText();

        int getPositiveText();

        int getNegativeText();

        void onPositive(PageContainer pageContainer);

        void onNegative(PageContainer pageContainer);
    }

    /**
     * The page texts are fixed English strings. Only the title, the OK/Yes/No labels and the
     * overlay texts come from string resources.
     */
    private static final String TEXT_PACKAGES = "Firmware packages";
    private static final String TEXT_NO_PACKAGES = "No suitable firmware package found. Copy firmware packages into the firmware folder of the app on the device storage.";
    private static final String TEXT_NOT_SUPPORTED = "The device does not support firmware updates.";
    private static final String TEXT_COMPONENTS = "Components";
    private static final String TEXT_START_UPDATE = "Start update";
    private static final String TEXT_TRANSFERRING = "Transferring firmware...";
    private static final String TEXT_KEEP_CONNECTED = "Keep the device in range and the app open until the transfer is complete.";
    private static final String TEXT_ABORT = "Abort";
    private static final String TEXT_ABORT_QUESTION = "Abort the firmware update?";
    private static final String TEXT_UPDATE_COMPLETED = "The firmware was transferred. The device activates it when it restarts.";
    private static final String TEXT_REBOOT_NOW = "Restart now";
    private static final String TEXT_REBOOT_LATER = "Restart later";
    private static final String TEXT_REBOOTING = "The device restarts now with the new firmware. Connect to it again from the live list.";
    private static final String TEXT_REBOOT_LATER_INFO = "The new firmware becomes active the next time the device restarts.";
    /**
     * The arguments are the count, then the group name. For example, a minimum of 1 and a group
     * "Main" give "Select at least 1 component(s) of Main."
     */
    private static final String TEXT_SELECT_AT_LEAST = "Select at least %1$d component(s) of %2$s.";
    private static final String TEXT_SELECT_AT_MOST = "Select at most %1$d component(s) of %2$s.";

    private final AppFolders appFolders;
    private final BinaryFile binaryFile;
    /**
     * Both are set through setters rather than the constructor. They are null until then, and
     * nearly every method dereferences them.
     */
    private Context context;
    private FirmwareUploadPresenter presenter;

    /**
     * Device name and device type, shown as the first row of every page.
     */
    private String textLeft;
    private String textRight;

    /**
     * Changed only by show and initialize. goToConfirmationPage leaves it alone, so the overlay
     * keeps the type of the page below.
     */
    private PageType currentPageType = PageType.PACKAGE_LIST;
    /**
     * The page last built by loadPage; null before the first one.
     */
    private PageType loadedPageType;
    /**
     * Newest page on top. goToPreviousPage pops it and falls back to PACKAGE_LIST when it is
     * empty.
     */
    private final Deque<PageType> backStack = new ArrayDeque<>();
    /**
     * When non-null, loadPage shows only this overlay instead of the page rows. show sets it to
     * null, so any page change dismisses the overlay.
     */
    private ConfirmationPage confirmationPage;
    /**
     * Each loadPage replaces it with a new list rather than clearing it, so a list obtained
     * earlier from getActiveList keeps the old rows.
     */
    private List<ListItem> activeList = new ArrayList<>();

    /**
     * Set only after goToStartFirmwareUpdatePage has passed its checks. The COMPONENT_LIST rows
     * read it, so that page needs it set first.
     */
    private ListItemFirmwareFile selectedFile;
    /**
     * Index 0 is the group entry, the selectable components follow (see
     * ListItemFirmwareComponentGroup).
     */
    private List<FirmwareComponent> firmwareComponents = new ArrayList<>();
    /**
     * Kept while the transfer page is left for the abort confirmation, so its progress survives.
     */
    private ListItemProgressBar progressBar = new ListItemProgressBar(this, 0, 0);

    public PageContainer(AppFolders appFolders, BinaryFile binaryFile) {
        this.appFolders = appFolders;
        this.binaryFile = binaryFile;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPresenter(FirmwareUploadPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Starts over at the package list.
     */
    public void initialize(String textLeft, String textRight) {
        this.textLeft = textLeft;
        this.textRight = textRight;
        currentPageType = PageType.PACKAGE_LIST;
        // With null, the next loadPage pushes nothing, so the page of an earlier session never
        // ends up on the back stack.
        loadedPageType = null;
        backStack.clear();
        confirmationPage = null;
    }

    /**
     * Returns the live list built by the last loadPage, not a copy.
     */
    public List<ListItem> getActiveList() {
        return activeList;
    }

    public PageType getCurrentPageType() {
        return currentPageType;
    }

    /**
     * Builds the rows of the current page. Unless going back, a different page shown before is put
     * on the back stack.
     */
    public void loadPage(boolean goingBack) {
        // Example: PACKAGE_LIST was loaded, then show(COMPONENT_LIST, false) leads to
        // loadPage(false), which pushes PACKAGE_LIST. Reloading the same page type, as when an
        // overlay opens or closes, pushes nothing. Going back never pushes, so a pop is not
        // undone.
        if (!goingBack && loadedPageType != null && loadedPageType != currentPageType) {
            backStack.push(loadedPageType);
        }
        loadedPageType = currentPageType;
        presenter.clearDeleayedTimerTasks();

        activeList = new ArrayList<>();
        // This caption row comes first on every page, also under an overlay.
        activeList.add(new ListItemCaptionParameterCell(this, textLeft, textRight));
        if (confirmationPage != null) {
            // The overlay text is a resource id resolved through context.
            addInformation(context.getString(confirmationPage.getText()));
            ArrayList<ListColumnButton> buttons = new ArrayList<>();
            // The negative button goes in first so it comes before the positive one, the same
            // No-then-Yes order as the abort page.
            if (confirmationPage.getButtonsType() == ConfirmationPage.ButtonsType.POSITIVE_NEGATIVE) {
                buttons.add(button(context.getString(confirmationPage.getNegativeText()), ButtonType.NEGATIVE));
            }
            buttons.add(button(context.getString(confirmationPage.getPositiveText()), ButtonType.POSITIVE));
            activeList.add(new ListItemButtons(this, buttons));
        } else {
            switch (currentPageType) {
                case PACKAGE_LIST:
                    addPackageList();
                    break;
                case COMPONENT_LIST:
                    // Needs selectedFile. The release notes follow the package name.
                    activeList.add(new ListItemCategory(this, selectedFile.getPackageName()));
                    addInformation(selectedFile.getReleaseNotes());
                    // firmwareComponents starts empty, so there is no component section then.
                    // Start update is still shown, and checkForUpdateRestrictions then skips the
                    // group check.
                    if (!firmwareComponents.isEmpty()) {
                        activeList.add(new ListItemCategory(this, TEXT_COMPONENTS));
                        activeList.add(new ListItemFirmwareComponentGroup(this, firmwareComponents));
                    }
                    addButtons(button(TEXT_START_UPDATE, ButtonType.START_UPDATE));
                    break;
                case FILE_TRANSFER:
                    activeList.add(new ListItemCaptionCell(this, TEXT_TRANSFERRING, Gravity.CENTER_HORIZONTAL));
                    // The field instance is reused here. goToUpdateInProgressPage decides whether
                    // it is a fresh bar.
                    activeList.add(progressBar);
                    Optional<DiscoveredDevice> device = presenter.getConnectedDevice();
                    // The signal strength row appears only while the presenter reports a connected
                    // device.
                    if (device.isPresent()) {
                        activeList.add(new ListItemSignalStrength(this, device));
                    }
                    activeList.add(new ListItemStaticInformation(this, TEXT_KEEP_CONNECTED, Gravity.CENTER_HORIZONTAL));
                    addButtons(button(TEXT_ABORT, ButtonType.ABORT));
                    break;
                case UPDATE_COMPLETED:
                    addInformation(TEXT_UPDATE_COMPLETED);
                    // Restart later is placed before restart now.
                    addButtons(button(TEXT_REBOOT_LATER, ButtonType.REBOOT_LATER), button(TEXT_REBOOT_NOW, ButtonType.REBOOT));
                    break;
                case REBOOT_LATER_CONFIRMATION_VIEW:
                    addInformation(TEXT_REBOOT_LATER_INFO);
                    addButtons(button(context.getString(R.string.generic_ok), ButtonType.REBOOT_LATER_OK));
                    break;
                case ABORT_CONFIRMATION_VIEW:
                    addInformation(TEXT_ABORT_QUESTION);
                    addButtons(button(context.getString(R.string.generic_no), ButtonType.ABORT_NO),
                            button(context.getString(R.string.generic_yes), ButtonType.ABORT_YES));
                    break;
                case REBOOT_NOW_CONFIRMATION_VIEW:
                    addInformation(TEXT_REBOOTING);
                    addButtons(button(context.getString(R.string.generic_ok), ButtonType.REBOOT_OK));
                    break;
            }
        }

        presenter.setTitle(context.getString(R.string.firmware_update_title));
        // Back is only possible from these two pages (see FirmwareUploadPresenter.onBackPressed).
        presenter.setBackButton(currentPageType == PageType.PACKAGE_LIST || currentPageType == PageType.COMPONENT_LIST);
        // Sent after the title and back button are set for the new page.
        presenter.pageChangedNotification();
    }

    /**
     * Lists the packages in the firmware folder that suit the device. Files that are no firmware
     * package at all are deleted and reported in a dialog.
     */
    private void addPackageList() {
        Optional<DCIStandardFirmwareUpdateProperties> properties = presenter.getStandardFirmwareUpdateProperties();
        // Both checks must pass. Otherwise only the not-supported text is shown, with no package
        // category and no scan of the folder.
        if (!presenter.isFirmwareUpdateProtocolSupported() || !properties.isPresent()) {
            addInformation(TEXT_NOT_SUPPORTED);
            return;
        }
        activeList.add(new ListItemCategory(this, TEXT_PACKAGES));
        int packageCount = 0;
        List<File> invalidFiles = new ArrayList<>();
        for (File file : getFirmwareFiles()) {
            // An unreadable file is skipped: it is neither listed nor deleted.
            Optional<byte[]> data = binaryFile.readBinaryFile(file);
            if (!data.isPresent()) {
                continue;
            }
            Optional<FirmwarePackageInfo> packageInfo = presenter.isFirmwarePackageSuitable(data.get(), properties.get());
            if (packageInfo.isPresent()) {
                activeList.add(new ListItemFirmwareFile(this, file, packageInfo));
                packageCount++;
            } else if (!FirmwareUpdateFile.isValid(data.get()) && file.delete()) {
                invalidFiles.add(file);
            }
        }
        // Counts listed packages only. A folder holding only unsuitable or unreadable files also
        // gets the no-packages text.
        if (packageCount == 0) {
            addInformation(TEXT_NO_PACKAGES);
        }
        if (!invalidFiles.isEmpty()) {
            // Every loadPage of this page rescans the folder. Deleted files are gone by then, so
            // the same file is reported at most once.
            FirmwareUploadDialogCreator.createInvalidFilesDeletedDialog(context, invalidFiles).show();
        }
    }

    /**
     * The files of the firmware folder by name, without hidden files and the placeholder file.
     */
    private List<File> getFirmwareFiles() {
        List<File> firmwareFiles = new ArrayList<>();
        Optional<File> folder = appFolders.getFirmwareFolder(context);
        // An absent folder, or a null from listFiles (not a directory or an I/O error), yields an
        // empty list.
        File[] files = folder.isPresent() ? folder.get().listFiles() : null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.isHidden() && !AppFolders.PLACE_FILES_HERE.equals(file.getName())) {
                    firmwareFiles.add(file);
                }
            }
        }
        // File ordering is by path. Inside one folder that means by name, e.g. "a.bin" before
        // "b.bin".
        Collections.sort(firmwareFiles);
        return firmwareFiles;
    }

    private void addInformation(String text) {
        activeList.add(new ListItemStaticInformation(this, text, Gravity.START));
    }

    private void addButtons(ListColumnButton... buttons) {
        // Arrays.asList is fixed-size. The copy is a resizable ArrayList, the same type loadPage
        // builds for overlay buttons.
        activeList.add(new ListItemButtons(this, new ArrayList<>(Arrays.asList(buttons))));
    }

    private ListColumnButton button(String text, ButtonType buttonType) {
        return new ListColumnButton(this, text, buttonType, true);
    }

    /**
     * Every page change goes through here, so it always closes an open overlay. goingBack is
     * handed on to the redisplay.
     */
    private void show(PageType pageType, boolean goingBack) {
        confirmationPage = null;
        currentPageType = pageType;
        presenter.displayActivePage(goingBack);
    }

    public void goToPackageListPage() {
        // The package list is the root: the stack is emptied, and goingBack true stops the page
        // left from being pushed.
        backStack.clear();
        show(PageType.PACKAGE_LIST, true);
    }

    public void goToComponentListPage() {
        // The stack is rebuilt to just PACKAGE_LIST, whatever came before. goingBack true keeps
        // the page left from being pushed on top of it.
        backStack.clear();
        backStack.push(PageType.PACKAGE_LIST);
        show(PageType.COMPONENT_LIST, true);
    }

    /**
     * Loads the chosen package into the device controller (by checking it once more) and asks the
     * device for its installed components; onInstalledFirmwareComponents continues.
     */
    public void goToStartFirmwareUpdatePage(ListItemFirmwareFile file) {
        // The file is read and checked again when chosen, so a file removed or changed after the
        // list was built is caught here.
        Optional<byte[]> data = binaryFile.readBinaryFile(file.getFile());
        if (!data.isPresent()) {
            presenter.showUploadCannotStartBecauseFileCouldNotBeRead();
            return;
        }
        Optional<DCIStandardFirmwareUpdateProperties> properties = presenter.getStandardFirmwareUpdateProperties();
        if (!properties.isPresent() || !presenter.isFirmwarePackageSuitable(data.get(), properties.get()).isPresent()) {
            presenter.showCurrentPackageNotSuitable();
            return;
        }
        // On either failure above, the previous selection stays as it was.
        selectedFile = file;
        presenter.getInstalledFirmwareComponents();
    }

    /**
     * Hands the installed components to the device controller, fetches their descriptions and
     * shows them for selection.
     */
    public void onInstalledFirmwareComponents(FirmwareInstalledComponentResult result) {
        // Copies the identifiers in list order. An empty result gives a zero-length array.
        short[] ids = new short[result.getInstalledComponents().size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = result.getInstalledComponents().get(i).getIdentifier();
        }
        List<FirmwareComponent> components = new ArrayList<>();
        // Short-circuit: components are fetched only if the device controller accepted the result.
        // getFirmwareComponents fills components as an output list. On failure firmwareComponents
        // and the page stay unchanged.
        if (!presenter.setInstalledComponentsResult(result) || !presenter.getFirmwareComponents(ids, components)) {
            presenter.showFirmwareUpdateNotPossible();
            return;
        }
        firmwareComponents = components;
        goToComponentListPage();
    }

    public void onComponentClicked(InformationInvalidSelection informationInvalidSelection) {
        // isMin absent means the selection is valid and only syncView runs. true reports groupMin;
        // false reports groupMax.
        if (informationInvalidSelection.getIsMin().isPresent()) {
            presenter.showSelectionIsInvalid(informationInvalidSelection.getIsMin().get()
                    ? String.format(TEXT_SELECT_AT_LEAST, informationInvalidSelection.getGroupMin(), informationInvalidSelection.getGroupName())
                    : String.format(TEXT_SELECT_AT_MOST, informationInvalidSelection.getGroupMax(), informationInvalidSelection.getGroupName()));
        }
        presenter.syncView();
    }

    /**
     * Start of the update: with a valid selection the update configuration for the selected
     * components is sent to the device, whose restrictions result the presenter handles.
     */
    public void checkForUpdateRestrictions() {
        ArrayList<Short> selectedIds = new ArrayList<>();
        // Starts at 1 to skip the group entry at index 0.
        for (int i = 1; i < firmwareComponents.size(); i++) {
            if (firmwareComponents.get(i).isSelected()) {
                selectedIds.add(firmwareComponents.get(i).getId());
            }
        }
        if (!firmwareComponents.isEmpty()) {
            FirmwareComponent group = firmwareComponents.get(0);
            InformationInvalidSelection selection = new InformationInvalidSelection(group.getDisplayName(), group.getGroupMin(), group.getGroupMax());
            // Example: groupMin 1, groupMax 2. With 0 selected, isMin is true. With 3 selected, 3
            // > 2 makes isMin false, giving "Select at most 2 component(s) of ...". The minimum is
            // tested first.
            if (selectedIds.size() < group.getGroupMin()) {
                selection.setIsMin(Optional.of(true));
            } else if (selectedIds.size() > group.getGroupMax()) {
                selection.setIsMin(Optional.of(false));
            }
            if (selection.getIsMin().isPresent()) {
                // An invalid selection shows its message through onComponentClicked, and nothing
                // is sent to the device.
                onComponentClicked(selection);
                return;
            }
        }
        // With no components loaded, the group check is skipped and an empty id list is sent.
        Optional<FirmwareUpdateConfigAndQueryRestrictions> config = presenter.getUpdateConfigAndQueryRestrictions(selectedIds);
        if (config.isPresent()) {
            presenter.setUpdateConfigAndQueryRestrictions(config.get());
        } else {
            presenter.showFirmwareUpdateNotPossible();
        }
    }

    public void goToUpdateInProgressPage() {
        presenter.hidePleaseWaitProgressLoadingPage();
        // A fresh bar at 0 of 0 is made only when arriving from another page. A repeated call
        // while already on FILE_TRANSFER keeps the bar and its progress.
        if (currentPageType != PageType.FILE_TRANSFER) {
            progressBar = new ListItemProgressBar(this, 0, 0);
        }
        show(PageType.FILE_TRANSFER, false);
    }

    public void goToUpdateCompletedPage() {
        // Once completed, back cannot lead into the transfer or the lists.
        backStack.clear();
        show(PageType.UPDATE_COMPLETED, false);
    }

    public void goToConfirmationPage(ConfirmationPage confirmationPage) {
        this.confirmationPage = confirmationPage;
        // No show call, so the page type and back stack stay unchanged. loadPage pushes nothing
        // because the loaded type equals the current type.
        presenter.displayActivePage(false);
    }

    public void goToAbortConfirmationPage() {
        // goingBack false lets the transfer page be pushed when this page loads, so
        // goToPreviousPage returns to it with the kept progress bar.
        show(PageType.ABORT_CONFIRMATION_VIEW, false);
    }

    public void goToRebootLaterConfirmationPage() {
        show(PageType.REBOOT_LATER_CONFIRMATION_VIEW, false);
    }

    /**
     * Tells the device to activate the new firmware, which restarts it.
     */
    public void goToRebootNowConfirmationPage() {
        // The device is told to activate before the page changes, whatever the outcome of the
        // call.
        presenter.confirmUpdate();
        show(PageType.REBOOT_NOW_CONFIRMATION_VIEW, false);
    }

    /**
     * Closes a confirmation shown over the page, else returns to the page below on the back stack.
     */
    public void goToPreviousPage() {
        if (confirmationPage != null) {
            // Closing an overlay shows the same page type again and leaves the back stack
            // untouched.
            confirmationPage = null;
            presenter.displayActivePage(true);
        } else {
            // Leaves the overlay field null through show, which also sets the popped page as
            // current.
            show(backStack.isEmpty() ? PageType.PACKAGE_LIST : backStack.pop(), true);
        }
    }

    /**
     * Leaving the update acknowledges its result, so the next update starts from a reset status.
     */
    public void goToSensorMenu(boolean flushBackStack) {
        // Both exits acknowledge the update through the presenter before leaving the screen.
        presenter.confirmFirmwareUpdate();
        presenter.showSensorMenu(flushBackStack);
    }

    public void goToLiveList() {
        presenter.confirmFirmwareUpdate();
        presenter.showLiveList();
    }

    public void stopFirmwareUpdate() {
        presenter.stopFirmwareUpdate();
    }

    public void onConfirmationPositive() {
        // Needs an open overlay. The handler receives this container so it can navigate, e.g. call
        // goToPreviousPage to close the overlay.
        confirmationPage.onPositive(this);
    }

    public void onConfirmationNegative() {
        confirmationPage.onNegative(this);
    }
}
