/*
 * A Timber tree that forwards info-level and higher calls to the reporter. Because log does not
 * call super, nothing goes to logcat through this tree.
 */
package com.obrelix.smartblue.app.utils;

import android.util.Log;

import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.DebugTree {

  private final SmartBlueReporter smartBlueReporter;

  public CrashlyticsTree(SmartBlueReporter smartBlueReporter) {
    this.smartBlueReporter = smartBlueReporter;
  }

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    if(priority >= Log.INFO) {
      // A blank message sends only the throwable, as an exception report.
      if (StringUtils.isNotBlank(message)) {
        smartBlueReporter.log(priority, tag, message);
      } else {
        smartBlueReporter.logException(t);
      }
    }
  }
}
