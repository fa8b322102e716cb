/*
 * Fills the two views of a MeasurementHighlighter from its inflated layout. inject finds each
 * required id in the source, casts it to its widget type and stores it on the target. reset sets
 * both fields back to null.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class MeasurementHighlighter$$ViewInjector<T extends com.obrelix.smartblue.app.gui.extenvelopcurve.view.MeasurementHighlighter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xValue, "field 'xValue'");
    target.xValue = finder.<TextView>castView(view, R.id.xValue, "field 'xValue'");
    view = finder.findRequiredView(source, R.id.values, "field 'values'");
    target.values = finder.<LinearLayout>castView(view, R.id.values, "field 'values'");
  }

  @Override public void reset(T target) {
    target.xValue = null;
    target.values = null;
  }
}
