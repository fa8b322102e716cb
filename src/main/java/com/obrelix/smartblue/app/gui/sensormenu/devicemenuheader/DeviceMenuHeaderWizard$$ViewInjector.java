/*
 * Uses ButterKnife's finder to bind the view with id deviceMenuHeaderView from the source into the
 * target's rlDeviceMenuHeaderView field, and sets that field back to null on reset.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class DeviceMenuHeaderWizard$$ViewInjector<T extends DeviceMenuHeaderWizard> implements ButterKnife.Injector<T>
{
	@Override @SuppressWarnings("unchecked")
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		// findRequiredView fails when the id is not found, and the description string names the
		// field in that error.
		view = finder.findRequiredView(source, R.id.deviceMenuHeaderView, "field 'rlDeviceMenuHeaderView'");
		target.rlDeviceMenuHeaderView = finder.castView(view, R.id.deviceMenuHeaderView, "field 'rlDeviceMenuHeaderView'");
	}

	@Override public void reset(T target)
	{
		target.rlDeviceMenuHeaderView = null;
	}
}
