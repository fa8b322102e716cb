/*
 * Binds the activity's disclaimer text view and scroll view after the base injector has bound its
 * own views. The views are found by id in the given source, and reset clears them again. A missing
 * view makes findRequiredView throw, so the layout must contain both ids.
 */
package com.obrelix.smartblue.app.gui.disclaimerlicenseinfo;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

public class DisclaimerLicenseInfoActivity$$ViewInjector<T extends DisclaimerLicenseInfoActivity> extends SmartBlueBaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvDisclaimerLicenseInfo, "field 'tvDisclaimerLicenseInfo'");
    target.tvDisclaimerLicenseInfo = (TextView) finder.castView(view, R.id.tvDisclaimerLicenseInfo, "field 'tvDisclaimerLicenseInfo'");
    view = finder.findRequiredView(source, R.id.svDisclaimerLicenseInfo, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.svDisclaimerLicenseInfo, "field 'scrollView'");
  }

  /**
   * Clears the base injector's fields first, then this class's two fields, so the views are no
   * longer referenced.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvDisclaimerLicenseInfo = null;
    target.scrollView = null;
  }
}
