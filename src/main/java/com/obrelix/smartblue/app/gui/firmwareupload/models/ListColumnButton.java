package com.obrelix.smartblue.app.gui.firmwareupload.models;

import android.view.View;

/**
 * Represents a button, the label, the type and the page container, to notify the page about
 * actions on the button, and the information, if the button is enabled or not.
 */
public class ListColumnButton extends ListItem implements View.OnClickListener {
    private final String text;
    private final ButtonType buttonType;
    private final PageContainer pageContainer;
    /**
     * onClick does not read this flag; whether clicks reach a disabled button is decided by the
     * view.
     */
    private final boolean isEnabled;

    /**
     * Constructs a new instance of the list column button.
     *
     * @param pageContainer the page container to notify, if actions on the button were
     *                      performed
     * @param text          the label of the button
     * @param buttonType    the type of the button
     * @param isEnabled     Value, if the button is enabled or not.
     */
    public ListColumnButton(PageContainer pageContainer, String text, ButtonType buttonType,
                            boolean isEnabled) {
        super(pageContainer);
        this.text = text;
        this.buttonType = buttonType;
        this.pageContainer = pageContainer;
        this.isEnabled = isEnabled;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    /**
     * Maps each button type to one page-container action. Without a container the click is
     * ignored; BACK has no branch here and does nothing.
     */
    @Override
    public void onClick(View v) {
        if (getPageContainer() != null) {
            // Start does not begin the update directly; it first asks the container to check the
            // update restrictions.
            if (buttonType == ButtonType.START_UPDATE) {
                getPageContainer().checkForUpdateRestrictions();
            } else if (buttonType == ButtonType.ABORT) {
                getPageContainer().goToAbortConfirmationPage();
            } else if (buttonType == ButtonType.REBOOT_LATER) {
                getPageContainer().goToRebootLaterConfirmationPage();
            } else if (buttonType == ButtonType.REBOOT_LATER_OK) {
                getPageContainer().goToSensorMenu(true);
            } else if (buttonType == ButtonType.REBOOT_OK) {
                getPageContainer().goToLiveList();
            } else if (buttonType == ButtonType.REBOOT) {
                getPageContainer().goToRebootNowConfirmationPage();
            } else if (buttonType == ButtonType.ABORT_YES) {
                // Only the confirmed abort stops the update; ABORT itself only opens the
                // confirmation page.
                getPageContainer().stopFirmwareUpdate();
            } else if (buttonType == ButtonType.ABORT_NO) {
                // Declining the abort returns to the page shown before the confirmation.
                getPageContainer().goToPreviousPage();
            } else if (buttonType == ButtonType.POSITIVE) {
                getPageContainer().onConfirmationPositive();
            } else if (buttonType == ButtonType.NEGATIVE) {
                getPageContainer().onConfirmationNegative();
            }
        }
    }
}
