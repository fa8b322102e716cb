/*
 * Uses ButterKnife to bind the RecyclerView with id rvPageHelpLines from the source into the
 * target's field of the same name, and sets that field back to null on reset.
 */
package com.obrelix.smartblue.app.gui.sensormenu.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class PageHelpDialogView$$ViewInjector<T extends PageHelpDialogView> implements ButterKnife.Injector<T>
{
	@Override @SuppressWarnings("unchecked")
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.rvPageHelpLines, "field 'rvPageHelpLines'");
		target.rvPageHelpLines = finder.castView(view, R.id.rvPageHelpLines, "field 'rvPageHelpLines'");
	}

	@Override public void reset(T target)
	{
		target.rvPageHelpLines = null;
	}
}
