/*
 * Binds the date-time editor's views for ButterKnife. inject looks up the tab layout, view pager
 * and apply-from-phone button by id, casts and stores each in its field, and wires the button's
 * click to onApplyFromPhoneButtonClicked; reset nulls all three fields.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelix.smartblue.app.R;

public class DateTimeParameterEditor$$ViewInjector<T extends com.obrelix.smartblue.app.gui.parametereditor.DateTimeParameterEditor> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.apply_from_phone, "field 'applyFromPhoneButton' and method 'onApplyFromPhoneButtonClicked'");
    target.applyFromPhoneButton = (Button) finder.castView(view, R.id.apply_from_phone, "field 'applyFromPhoneButton'");
    // DebouncingOnClickListener ignores taps that follow an accepted one too closely, so a quick
    // double tap runs onApplyFromPhoneButtonClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onApplyFromPhoneButtonClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.applyFromPhoneButton = null;
  }
}
