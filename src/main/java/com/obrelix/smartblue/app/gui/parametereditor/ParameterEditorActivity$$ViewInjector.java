/*
 * Binds the views of the parameter editor layout to ParameterEditorActivity's fields by id, and
 * clears them again. inject first lets the base activity's injector bind its own views, then looks
 * up each required view in source and casts it to the field's type. reset nulls the same fields
 * after the base reset, so the activity keeps no view references afterwards.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

@SuppressWarnings("ALL")
public class ParameterEditorActivity$$ViewInjector<T extends com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorActivity> extends SmartBlueBaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // A required lookup fails when the id is absent from source, and the quoted field name goes
    // into that failure's message.
    view = (View) finder.findRequiredView(source, R.id.flParameterEditor, "field 'flParameterEditor'");
    target.flParameterEditor = (ViewGroup) finder.castView(view, R.id.flParameterEditor, "field 'flParameterEditor'");
    view = (View) finder.findRequiredView(source, R.id.llHelpLoading, "field 'llHelpLoading'");
    target.llHelpLoading = (View) view;
    view = (View) finder.findRequiredView(source, R.id.rvParameterHelp, "field 'rvParameterHelp'");
    target.rvParameterHelp = (RecyclerView) finder.castView(view, R.id.rvParameterHelp, "field 'rvParameterHelp'");
    view = (View) finder.findRequiredView(source, R.id.llParameterEditor, "field 'llParameterEditor'");
    target.llParameterEditor = (View) view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.flParameterEditor = null;
    target.llHelpLoading = null;
    target.rvParameterHelp = null;
    target.llParameterEditor = null;
  }
}
