/*
 * Sets EnvelopCurveMeasurement's colorView and valueView to the views with ids color and value
 * when ButterKnife.inject runs. reset clears both, so the target no longer holds them.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class EnvelopCurveMeasurement$$ViewInjector<T extends com.obrelix.smartblue.app.gui.extenvelopcurve.view.EnvelopCurveMeasurement> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.color, "field 'colorView'");
    target.colorView = view;
    view = finder.findRequiredView(source, R.id.value, "field 'valueView'");
    // valueView is cast to TextView. A missing or wrongly typed view is reported with the field
    // description.
    target.valueView = finder.castView(view, R.id.value, "field 'valueView'");
  }

  @Override public void reset(T target) {
    target.colorView = null;
    target.valueView = null;
  }
}
