/*
 * ButterKnife injector that finds the view with id envelopeCurveRootView in the source, failing if
 * it is absent, casts it and stores it in the target's field; reset sets that field back to null.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class EnvelopeCurveVideoExporterService$$ViewInjector<T extends EnvelopeCurveVideoExporterService> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.envelopeCurveRootView, "field 'envelopeCurveRootView'");
    target.envelopeCurveRootView = finder.castView(view, R.id.envelopeCurveRootView, "field 'envelopeCurveRootView'");
  }

  @Override public void reset(T target) {
    target.envelopeCurveRootView = null;
  }
}
