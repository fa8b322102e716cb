/*
 * Shows the firmware upload pages as a vertical list whose content the presenter controls through
 * the FirmwareUploadView methods. onCreate restores or works out the device name and type, and
 * asks the presenter to set up its page container only on a fresh start. It then wires the
 * adapter, the divider decoration, the swipe detector and the storage-permission delegate before
 * asking the presenter to show the active page. onResume calls presenter.onResume only once the
 * external-storage write permission is held. createDisplayContent turns the current list into a
 * serialized response.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.RequestPermissionDelegate;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.SmartBlueGestureListener;
import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.BaseViewModel;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListPage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TitleBar;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Activity for firmware upload.
 */
public class FirmwareUploadActivity extends SmartBlueBaseActivity
   implements FirmwareUploadView, GestureListenerView, ActivityCompat.OnRequestPermissionsResultCallback {
   /**
    * Result code set before finishing when the caller should return to its home page; see
    * showSensorMenu.
    */
   public static final int RESULT_CODE_SHOW_HOME_PAGE = 1;
   @Inject
   FirmwareUploadPresenter presenter;

   @Inject
   AppLanguage appLanguage;

   @InjectView(R.id.firmware_upload_recycler_view)
   FirmwareUploadRecyclerView firmwareUploadRecyclerView;

   @InjectView(R.id.firmware_update_frame_layout)
   FrameLayout firmwareUpdateFrameLayout;

   /**
    * Holds at most one progress dialog, because every show first dismisses the previous one
    * through hidePleaseWaitProgress.
    */
   private MaterialDialog busyProgressDialog;
   private FirmwareUploadRecyclerViewAdapter firmwareUploadRecyclerViewAdapter;
   /**
    * Saved and restored under the keys DEVICE_TAG and DEVICE_TYPE, the same keys read from the
    * launching intent.
    */
   private String deviceName = "";
   private String deviceTypeName = "";
   private SmartBlueGestureListener slideDetector;
   private boolean isBackButtonVisible;
   private RequestPermissionDelegate requestExternalStoragePermissionDelegate;
   /**
    * Instance fields used as bundle keys, so that the back-arrow state and the title survive
    * recreation.
    */
   public final String EXTRA_BACK_ARROW = "EXTRA_BACK_ARROW";
   public final String EXTRA_TITLE = "EXTRA_TITLE";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      Timber.d("onCreate()");
      super.onCreate(savedInstanceState);

      // The layout is inflated before the recycler view and frame layout are used below.
      setContentViewOnAppContainer(R.layout.activity_firmware_upload, false);

      // On recreation the presenter's page container is not initialized again; only this
      // activity's own state is read back, and a missing key falls back to a visible back arrow
      // and the firmware update title.
      if (savedInstanceState != null) {
         deviceName = savedInstanceState.getString("DEVICE_TAG");
         deviceTypeName = savedInstanceState.getString("DEVICE_TYPE");
         setBackButton(savedInstanceState.getBoolean(EXTRA_BACK_ARROW, true));
         setTitle(savedInstanceState.getCharSequence(EXTRA_TITLE, getString(R.string.firmware_update_title)));
      } else {
         // On a fresh start the intent extras take priority. If an extra is absent and a device is
         // connected, the value comes from the presenter; otherwise it stays null.
         deviceName = getIntent().getStringExtra("DEVICE_TAG");
         if (deviceName == null && presenter.getConnectedDevice().isPresent()) {
            deviceName = presenter.getConnectedDevice().get().getName();
         }

         deviceTypeName = getIntent().getStringExtra("DEVICE_TYPE");
         if (deviceTypeName == null && presenter.getConnectedDevice().isPresent()) {
            deviceTypeName = presenter.getDeviceTypeName();
         }

         // Called only on a fresh start, before the adapter exists.
         presenter.initializePageContainer(deviceName, deviceTypeName);
      }

      // The adapter shares the same presenter instance as this activity.
      firmwareUploadRecyclerViewAdapter = new FirmwareUploadRecyclerViewAdapter(this, presenter);
      firmwareUploadRecyclerView.setAdapter(firmwareUploadRecyclerViewAdapter);
      firmwareUploadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

      firmwareUploadRecyclerView.addItemDecoration(new FirmwareUpdateDividerDecoration(this,
                                                                                       getResources().getColor(R.color.BorderStandardColor),
                                                                                       getResources().getDimension(R.dimen.sensormenu_row_divider_height),
                                                                                       getResources().getDimension(R.dimen.sensormenu_row_divider_vertical_height),
                                                                                       getResources().getDimension(R.dimen.sensormenu_row_divider_start_end_margin)));

      slideDetector = new SmartBlueGestureListener(this);
      // The same gesture listener is attached to the list and to the frame around it, so a swipe
      // on either area is detected; onBackSlide turns the back-slide gesture into onBackPressed.
      firmwareUploadRecyclerView.setOnTouchListener(slideDetector);
      firmwareUpdateFrameLayout.setOnTouchListener(slideDetector);

      requestExternalStoragePermissionDelegate = new RequestPermissionDelegate(this,
                                                                               Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                               getString(R.string.firmware_update_storage_write_permission_needed_explanation));

      // Runs on every creation, after the adapter is attached, so rows added by the presenter have
      // a list to go into.
      presenter.displayActivePage();
   }

   @Override
   public void onSaveInstanceState(Bundle savedInstanceState) {
      savedInstanceState.putString("DEVICE_TAG", deviceName);
      savedInstanceState.putString("DEVICE_TYPE", deviceTypeName);
      savedInstanceState.putBoolean(EXTRA_BACK_ARROW, isBackButtonVisible);
      // The title is read from the action bar, so the restored title matches what was on screen.
      savedInstanceState.putCharSequence(EXTRA_TITLE, getSupportActionBar().getTitle());

      super.onSaveInstanceState(savedInstanceState);
   }

   @Override
   public void sensorDisconnectedEvent() {
      Timber.d("sensorDisconnectedEvent() in FirmwareUploadActivity");
      exitSensorMenu();
   }

   /**
    * After the delegate reports a grant, the active page is shown again with the true flag; a
    * denial leaves the screen unchanged.
    */
   private RequestPermissionDelegate.PermissionCallback permissionCallback = new RequestPermissionDelegate.PermissionCallback() {
      @Override
      public void onPermissionGranted(String permission) {
         presenter.displayActivePage(true);
      }

      @Override
      public void onPermissionDenied(String permission) {

      }
   };

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      Timber.d("onRequestPermissionsResult in FirmwareUploadActivity");

      // Only the first entry of grantResults is checked. An empty array, which is passed when the
      // request is interrupted, is ignored.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
         presenter.displayActivePage(true);
      }
   }


   @Override
   public void showPleaseWaitProgress() {
      Timber.d("showing please wait dialog");

      // Any open progress dialog is dismissed first, so two dialogs never stack and the field
      // always points at the one on screen.
      hidePleaseWaitProgress();
      // An indeterminate spinner that cannot be cancelled by the user; it stays until
      // hidePleaseWaitProgress runs, at the latest in onPause.
      busyProgressDialog = new MaterialDialog.Builder(this)
         .content(R.string.sensormenu_please_wait)
         .progress(true, 0)
         .cancelable(false)
         .show();
   }

   @Override
   public void hidePleaseWaitProgressLoadingPage() {
      Timber.d("hiding please wait dialog");
      hidePleaseWaitProgress();
   }

   @Override
   public void syncView() {
      firmwareUploadRecyclerViewAdapter.syncView();
   }

   @Override
   public void showSelectionIsInvalid(String errorMessage) {
      Prost.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
   }

   /**
    * Same as the public variant, but the dialog carries the given text as its title.
    */
   private void showPleaseWaitProgress(String helpLoadingString) {
      Timber.d("showing please wait dialog: %s", helpLoadingString);

      hidePleaseWaitProgress();
      busyProgressDialog = new MaterialDialog.Builder(this)
         .title(helpLoadingString)
         .content(R.string.sensormenu_please_wait)
         .progress(true, 0)
         .cancelable(false)
         .show();
   }

   private void hidePleaseWaitProgress() {
      // Does nothing when no dialog is showing, and clearing the field means a second call also
      // does nothing.
      if (busyProgressDialog != null) {
         busyProgressDialog.dismiss();
         busyProgressDialog = null;
      }
   }

   @Override
   public void showConfirmation(String message, MaterialDialog.SingleButtonCallback positiveCallback) {
      Timber.d("showConfirmation: message=%s, positiveCallback=%s", message, positiveCallback.toString());

      // Because the dialog cannot be cancelled, back presses and outside taps do not close it;
      // only OK does, and OK runs the callback.
      new MaterialDialog.Builder(this)
         .content(message)
         .cancelable(false)
         .onPositive(positiveCallback)
         .positiveText(R.string.generic_ok)
         .build()
         .show();
   }

   @Override
   public void showConfirmation(int message, MaterialDialog.SingleButtonCallback positiveCallback) {
      // The int overloads resolve a string resource and pass the result to the String version.
      String sMessage = getString(message);
      showConfirmation(sMessage, positiveCallback);
   }

   @Override
   public void showConfirmation(String message, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
      Timber.d("showConfirmation: message=%s, positiveCallback=%s, negativeCallback=%s", message, positiveCallback, negativeCallback);

      // With both buttons present and cancelling disabled, the dialog closes only through OK or
      // Cancel, each running its own callback.
      new MaterialDialog.Builder(this)
         .content(message)
         .cancelable(false)
         .onPositive(positiveCallback)
         .positiveText(R.string.generic_ok)
         .onNegative(negativeCallback)
         .negativeText(R.string.generic_cancel)
         .build()
         .show();
   }

   @Override
   public void showConfirmation(int message, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
      String sMessage = getString(message);
      showConfirmation(sMessage, positiveCallback, negativeCallback);
   }

   @Override
   protected SmartBlueBasePresenter getPresenter() {
      return presenter;
   }

   public SmartBlueGestureListener getSlideDetector() {
      return slideDetector;
   }

   @Override
   protected Object[] getAdditionalModules() {
      // Supplies this screen's extra module for the object graph, built around this activity.
      return new Object[]{
         new FirmwareUploadViewModule(this)
      };
   }

   @Override
   public void onBackPressed() {
      Timber.d("onBackPressed()");
      // Without a call to super the activity does not finish here; it finishes only when the
      // presenter calls showSensorMenu.
      presenter.onBackPressed();
   }

   @Override
   public void setBackButton(boolean backButtonVisible) {
      // The visibility is stored so that onSaveInstanceState can restore the same arrow state.
      isBackButtonVisible = backButtonVisible;
      getSupportActionBar().setDisplayHomeAsUpEnabled(backButtonVisible);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Timber.d("onOptionsItemSelected()");
      boolean handled = true;

      switch (item.getItemId()) {
         // The action bar's up arrow follows the same presenter path as the back button.
         case android.R.id.home:
            presenter.onBackPressed();
            break;
         default:
            handled = super.onOptionsItemSelected(item);
            break;
      }

      return handled;
   }

   @Override
   public void showSensorMenu(boolean showHomePage) {
      // The result is set only when requested; otherwise the activity's default result,
      // RESULT_CANCELED unless set elsewhere, is returned.
      if (showHomePage) {
         setResult(RESULT_CODE_SHOW_HOME_PAGE);
      }

      finish();
      // The slide animation plays as this screen leaves toward the right.
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
   }

   @Override
   public void showLiveList() {
      Intent intent = new Intent(this, DiscoveryActivity.class);
      // If a DiscoveryActivity is already in the task, the activities above it, including this
      // one, are cleared.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
   }

   // Gesture handling
   @Override
   public void pageChangedNotification() {
      // Only sets the pending flag in the base activity; that class does the actual handling.
      setPendingPageChangedNotification(true);
   }

   @Override
   public void onBackSlide() {
      // A slide-back gesture goes through the same presenter path as the hardware back button.
      onBackPressed();
   }
   // End - Gesture handling

   @Override
   public void onFirmwareUpdateShowProgress(int percentage, long remainingTime) {
      Timber.i("onFirmwareUpdateShowProgress percentage: %d", percentage);
      // Passes both values to the adapter unchanged.
      firmwareUploadRecyclerViewAdapter.onFirmwareUpdateShowProgress(percentage, remainingTime);
   }

   @Override
   public void showUploadCannotStartBecauseFileCouldNotBeRead() {
      Prost.makeText(this, getString(R.string.firmware_update_file_could_not_be_read), Toast.LENGTH_LONG).show();
   }

   @Override
   public void showCurrentPackageNotSuitable() {
      Prost.makeText(this, "The current package is not suitable for the connected device", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void setTitle(String title) {
      // Sets the action bar title, which onSaveInstanceState later reads back.
      getSupportActionBar().setTitle(title);
   }

   @Override
   public void createNewPage() {
      // A new page starts by removing every current row; addListRow then appends rows one at a
      // time.
      firmwareUploadRecyclerViewAdapter.clear();
   }

   @Override
   public void addListRow(BaseViewModel baseViewModel) {
      firmwareUploadRecyclerViewAdapter.addListRow(baseViewModel);
   }

   @Override
   protected void onResume() {
      Timber.d("onResume()");
      super.onResume();

      // Until the write-storage permission is held, presenter.onResume is skipped and the delegate
      // asks for the permission. A grant then shows the page again through permissionCallback or
      // onRequestPermissionsResult.
      if (!requestExternalStoragePermissionDelegate.doesAppHavePermission()) {
         requestExternalStoragePermissionDelegate.checkPermissionAndRequestIfNeeded(permissionCallback);
      } else {
         presenter.onResume();
      }
   }

   @Override
   protected void onPause() {
      Timber.i("onPause");
      // Dismissing the dialog here keeps it from outliving the activity's visible window.
      hidePleaseWaitProgressLoadingPage();

      super.onPause();
   }

   @Override
   protected HttpResponseData createDisplayContent() throws Exception {
      try {
         // Builds a DisplayContent tree and serializes it as the HTTP response body. The tree
         // holds a list page with its attributes, a title bar taken from the toolbar view, the
         // rows the adapter writes into a List, and a toolbar. Any exception reaches the caller.
         DisplayContent displayContent = new DisplayContent();

         ListPage listPage = new ListPage(createPageAndSetAttributes());


         TitleBar titleBar = buildTitleBar(this.findViewById(R.id.lcrToolbar));
         listPage.setTitleBar(titleBar);

         com.obrelix.smartblue.automation.datacontracts.displaycontent.List list = new com.obrelix.smartblue.automation.datacontracts.displaycontent.List();
         listPage.setList(list);
         // The adapter fills this list in place after it has been attached to the page.
         firmwareUploadRecyclerViewAdapter.fillDisplayContentList(list);

         listPage.setToolbar(createToolbar());

         displayContent.setListPage(listPage);

         String response = new ResponseSerializer().serialize(displayContent);
         Timber.d("XML Response : " + response);
         HttpResponseData httpResponseData = new HttpResponseData(response);

         return httpResponseData;
      } catch (Exception e) {
         throw e;
      }
   }

}
