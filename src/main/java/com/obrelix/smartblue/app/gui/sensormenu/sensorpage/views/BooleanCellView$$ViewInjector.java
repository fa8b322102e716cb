/*
 * Binds the boolean cell's checkbox and help frame to the target's fields by looking each one up
 * by id in the source. reset clears both fields so the target drops its view references.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

/**
 * ViewInjector for {@link BooleanCellView}.
 */
public class BooleanCellView$$ViewInjector<T extends BooleanCellView> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// The quoted field name is only the label reported if the required view is missing or has
		// the wrong type.
		view = (View) finder.findRequiredView(source, R.id.checkboxParameter, "field 'checkbox'");
		target.checkbox = (CheckBox) finder.castView(view, R.id.checkboxParameter, "field 'checkbox'");
		view = (View) finder.findRequiredView(source, R.id.flParameterHelp, "field 'flParameterHelp'");
		target.flParameterHelp = (FrameLayout) finder.castView(view, R.id.flParameterHelp, "field 'flParameterHelp'");
	}

	@Override public void reset(T target) {
		target.checkbox = null;
		target.flParameterHelp = null;
	}
}
