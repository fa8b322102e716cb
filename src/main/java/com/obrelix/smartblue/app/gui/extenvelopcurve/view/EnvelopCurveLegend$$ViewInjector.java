/*
 * Sets EnvelopCurveLegend's colorView and labelView to the views with ids color and label when
 * ButterKnife.inject runs, and clears both in reset.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class EnvelopCurveLegend$$ViewInjector<T extends com.obrelix.smartblue.app.gui.extenvelopcurve.view.EnvelopCurveLegend> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.color, "field 'colorView'");
    target.colorView = view;
    view = finder.findRequiredView(source, R.id.label, "field 'labelView'");
    // labelView is cast to TextView. The description string names the field when a view is missing
    // or has the wrong type.
    target.labelView = finder.castView(view, R.id.label, "field 'labelView'");
  }

  @Override public void reset(T target) {
    target.colorView = null;
    target.labelView = null;
  }
}
