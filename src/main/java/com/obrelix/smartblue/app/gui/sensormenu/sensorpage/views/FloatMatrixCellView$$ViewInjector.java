/*
 * Binds FloatMatrixCellView's tvContent to the view with id content in the given source, and
 * clears it again on reset.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class FloatMatrixCellView$$ViewInjector<T extends FloatMatrixCellView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if no such view exists, naming the field in the message.
    view = finder.findRequiredView(source, R.id.content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.tvContent = null;
  }
}
