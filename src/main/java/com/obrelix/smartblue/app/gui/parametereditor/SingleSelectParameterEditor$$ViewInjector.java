/*
 * Binds the view with id rvSelectableItems into SingleSelectParameterEditor's RecyclerView field
 * through ButterKnife. inject fails if that view is missing or cannot be cast to RecyclerView, and
 * reset clears the field again.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class SingleSelectParameterEditor$$ViewInjector<T extends com.obrelix.smartblue.app.gui.parametereditor.SingleSelectParameterEditor> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rvSelectableItems, "field 'rvSelectableItems'");
    target.rvSelectableItems = (RecyclerView) finder.castView(view, R.id.rvSelectableItems, "field 'rvSelectableItems'");
  }

  @Override public void reset(T target) {
    target.rvSelectableItems = null;
  }
}
