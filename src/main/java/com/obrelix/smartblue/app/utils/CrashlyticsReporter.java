/*
 * Adapts the app's reporter interface to the Crashlytics core. Custom keys are set with setString
 * or setInt under fixed key names. Messages go out as breadcrumb logs and throwables as non-fatal
 * exceptions. The class holds no state, and every call fetches the Crashlytics singleton.
 */
package com.obrelix.smartblue.app.utils;

import com.crashlytics.android.Crashlytics;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import timber.log.Timber;

public class CrashlyticsReporter implements SmartBlueReporter {

  private static final String KEY_CURRENT_DEVICE_CONTROLLER = "current_device_controller";
  private static final String KEY_CURRENT_LIST_PAGE_ID = "current_list_page_id";
  private static final String KEY_CURRENT_LIST_PAGE_TITLE = "current_list_page_title";
  private static final String KEY_BUILD_INFORMATION = "build_information";
  private static final String KEY_DEVICE_INFORMATION = "device_information";

  @Override
  public void setKeyCurrentDeviceController(String controller) {
    Crashlytics.getInstance().core.setString(KEY_CURRENT_DEVICE_CONTROLLER, controller);
  }

  @Override
  public void setKeyCurrentSelectedMockDataset(String currentSelectedMockdataSet) {
    // This key name is written inline rather than kept in a constant like the others.
    Crashlytics.getInstance().core.setString("current_selected_mockdata_set", currentSelectedMockdataSet);
  }

  @Override
  public void log(String msg) {
    // The message is mirrored to Timber at info level before it is recorded in Crashlytics.
    Timber.i("log for Crashlytics: %s", msg);
    Crashlytics.getInstance().core.log(msg);
  }

  @Override
  public void logException(Throwable t) {
    Timber.e(t, "logException for Crashlytics");
    Crashlytics.getInstance().core.logException(t);
  }

  @Override
  public void log(String format, Object... args) {
    // Formatted with String.format in the default locale; a format and argument mismatch throws
    // before anything is logged.
    log(String.format(format, args));
  }

  @Override
  public void setKeyCurrentListPage(int listPageId, String listPageTitle) {
    Crashlytics.getInstance().core.setInt(KEY_CURRENT_LIST_PAGE_ID, listPageId);
    Crashlytics.getInstance().core.setString(KEY_CURRENT_LIST_PAGE_TITLE, listPageTitle);
  }

  @Override
  public void log(int priority, String tag, String msg) {
    // The priority- and tag-aware core log, used by CrashlyticsTree for forwarded Timber calls.
    Crashlytics.getInstance().core.log(priority, tag, msg);
  }

  @Override
  public void log(int priority, String tag, String format, Object... args) {
    // Formats first, then delegates to the priority- and tag-aware overload above.
    log(priority, tag, String.format(format, args));
  }

  @Override
  public void setKeyBuildInformation(String buildInformation) {
    Crashlytics.getInstance().core.setString(KEY_BUILD_INFORMATION, buildInformation);
  }

  @Override
  public void setKeyDeviceInformation(String deviceInformation) {
    Crashlytics.getInstance().core.setString(KEY_DEVICE_INFORMATION, deviceInformation);
  }
};
