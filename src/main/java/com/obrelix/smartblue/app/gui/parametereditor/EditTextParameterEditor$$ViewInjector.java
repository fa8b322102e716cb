/*
 * Binds the two views an EditTextParameterEditor works with. inject finds the layout container and
 * the text field by id in the given source, casts them and stores them in the target's fields;
 * reset sets both fields back to null.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.materialedittext.MaterialEditText;

public class EditTextParameterEditor$$ViewInjector<T extends com.obrelix.smartblue.app.gui.parametereditor.EditTextParameterEditor> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView names the field in its failure message, so a layout without either id fails
    // when views are bound.
    view = (View) finder.findRequiredView(source, R.id.edittextLayout, "field 'editTextLayout'");
    target.editTextLayout = (ViewGroup) finder.castView(view, R.id.edittextLayout, "field 'editTextLayout'");
    view = (View) finder.findRequiredView(source, R.id.edittextParameter, "field 'editText'");
    target.editText = (MaterialEditText) finder.castView(view, R.id.edittextParameter, "field 'editText'");
  }

  @Override public void reset(T target) {
    target.editTextLayout = null;
    target.editText = null;
  }
}
