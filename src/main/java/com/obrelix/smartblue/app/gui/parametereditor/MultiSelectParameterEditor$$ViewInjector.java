/*
 * Binds the RecyclerView of selectable items by id into a MultiSelectParameterEditor, failing if
 * the layout lacks it; reset sets the field back to null.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class MultiSelectParameterEditor$$ViewInjector<T extends com.obrelix.smartblue.app.gui.parametereditor.MultiSelectParameterEditor> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rvSelectableItems, "field 'rvSelectableItems'");
    target.rvSelectableItems = (RecyclerView) finder.castView(view, R.id.rvSelectableItems, "field 'rvSelectableItems'");
  }

  @Override public void reset(T target) {
    target.rvSelectableItems = null;
  }
}
