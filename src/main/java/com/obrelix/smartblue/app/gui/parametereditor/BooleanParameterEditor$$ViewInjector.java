/*
 * Binds the editor's checkbox for ButterKnife. inject looks up the required view with id
 * checkboxParameter in the source, casts it to CheckBox and stores it in swBoolean, and reset
 * clears that reference again.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class BooleanParameterEditor$$ViewInjector<T extends com.obrelix.smartblue.app.gui.parametereditor.BooleanParameterEditor> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkboxParameter, "field 'swBoolean'");
    target.swBoolean = (CheckBox) finder.castView(view, R.id.checkboxParameter, "field 'swBoolean'");
  }

  @Override public void reset(T target) {
    target.swBoolean = null;
  }
}
