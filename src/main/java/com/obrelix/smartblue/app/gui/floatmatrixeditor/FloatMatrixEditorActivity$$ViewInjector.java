/*
 * Binds the editor activity's title text, matrix table and write-dummy-data button from the
 * layout, after the base activity's bindings, and clears the two view fields again on reset.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

public class FloatMatrixEditorActivity$$ViewInjector<T extends FloatMatrixEditorActivity>
		extends SmartBlueBaseActivity$$ViewInjector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// Each lookup is required, so a layout missing one of these ids fails here rather than
		// later.
		view = (View) finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.matrixView, "field 'dataTableView'");
		target.dataTableView = (DataTableView) finder.castView(view, R.id.matrixView, "field 'dataTableView'");
		view = (View) finder.findRequiredView(source, R.id.btnWriteDummyData, "method 'onWriteDummyDataClick'");
		// The debouncing listener drops rapid repeat clicks before calling onWriteDummyDataClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onWriteDummyDataClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.tvTitle = null;
		target.dataTableView = null;
	}
}
