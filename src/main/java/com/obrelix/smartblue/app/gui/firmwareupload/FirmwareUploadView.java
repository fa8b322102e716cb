/*
 * Calls the presenter can make on the firmware upload screen: navigation, busy and progress
 * indicators, toasts and confirmation dialogs, the title, and building pages. A page is rebuilt by
 * calling createNewPage and then addListRow once for each row. The int overloads of
 * showConfirmation take a string resource ID, and the String overloads take literal text.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.BaseViewModel;

public interface FirmwareUploadView {

   void pageChangedNotification();

   void sensorDisconnectedEvent();

   void setBackButton(boolean backButtonVisible);

   void showSensorMenu(boolean showHomePage);

   void showLiveList();

   void showPleaseWaitProgress();

   void hidePleaseWaitProgressLoadingPage();

   void syncView();

   void showSelectionIsInvalid(String errorMessage);

   void showConfirmation(String text, MaterialDialog.SingleButtonCallback okBtnCallback);

   void showConfirmation(int text, MaterialDialog.SingleButtonCallback okBtnCallback);

   void showConfirmation(String text, MaterialDialog.SingleButtonCallback okBtnCallback, MaterialDialog.SingleButtonCallback cancelBtnCallback);

   void showConfirmation(int text, MaterialDialog.SingleButtonCallback okBtnCallback, MaterialDialog.SingleButtonCallback cancelBtnCallback);

   /**
    * The activity's implementation passes both values unchanged to the list adapter.
    */
   void onFirmwareUpdateShowProgress(final int progress, long timeRemaining);

   void showUploadCannotStartBecauseFileCouldNotBeRead();

   void showCurrentPackageNotSuitable();

   void setTitle(String title);

   void createNewPage();

   void addListRow(BaseViewModel baseViewModel);

}
