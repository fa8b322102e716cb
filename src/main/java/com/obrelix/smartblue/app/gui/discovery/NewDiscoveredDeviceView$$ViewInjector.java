/*
 * Binds the child views of a discovered-device row to the fields of a NewDiscoveredDeviceView, and
 * clears those fields again. inject looks up each required view by id in the source, casts it to
 * the field's declared type and assigns it. reset sets every field that inject bound back to null.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class NewDiscoveredDeviceView$$ViewInjector<T extends NewDiscoveredDeviceView> implements
		ButterKnife.Injector<T> {
	/**
	 * Each findRequiredView call fails with the quoted field description if the id is absent from
	 * the source, and castView fails with the same description if the view has the wrong type, so
	 * a layout missing any of these ids cannot be bound halfway without notice.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source,
				R.id.discovered_device_icon, "field 'ivIcon'");
		target.ivIcon = (ImageView) finder.castView(view, R.id.discovered_device_icon,
				"field 'ivIcon'");
		view = (View) finder.findRequiredView(source,
				R.id.discovered_device_status, "field 'ivDeviceStatus'");
		target.ivDeviceStatus = (ImageView) finder.castView(view,
				R.id.discovered_device_status, "field 'ivDeviceStatus'");
		view = (View) finder.findRequiredView(source,
				R.id.discovered_device_tag, "field 'tvTag'");
		target.tvTag = (TextView) finder.castView(view, R.id.discovered_device_tag,
				"field 'tvTag'");
		view = (View) finder.findRequiredView(source,
				R.id.discovered_device_signal_icon, "field 'ivSignal'");
		target.ivSignal = (ImageView) finder.castView(view,
				R.id.discovered_device_signal_icon, "field 'ivSignal'");
		view = (View) finder.findRequiredView(source,
				R.id.discovered_device_signal_text, "field 'tvSignal'");
		target.tvSignal = (TextView) finder.castView(view,
				R.id.discovered_device_signal_text, "field 'tvSignal'");
		view = (View) finder.findRequiredView(source,
				R.id.discovered_device_pv_value, "field 'tvPVValue'");
		target.tvPVValue = (TextView) finder.castView(view,
				R.id.discovered_device_pv_value, "field 'tvPVValue'");
		view = (View) finder.findRequiredView(source,
				R.id.discovered_device_sv_value, "field 'tvSVValue'");
		target.tvSVValue = (TextView) finder.castView(view,
				R.id.discovered_device_sv_value, "field 'tvSVValue'");
		// The PV value view is looked up a second time here, so tvPVValue and the second entry of
		// pvViews refer to the same TextView; svViews below pairs the SV label and value the same
		// way.
		target.pvViews = ButterKnife.Finder.listOf((View) finder.findRequiredView(source,
				R.id.discovered_device_pv_label, "field 'pvViews'"),
				(View) finder.findRequiredView(source,
						R.id.discovered_device_pv_value, "field 'pvViews'"));
		target.svViews = ButterKnife.Finder.listOf((View) finder.findRequiredView(source,
				R.id.discovered_device_sv_label, "field 'svViews'"),
				(View) finder.findRequiredView(source,
						R.id.discovered_device_sv_value, "field 'svViews'"));
	}

	/**
	 * Drops every reference bound by inject, including both view lists, so the target holds no
	 * views from the old source.
	 */
	@Override
	public void reset(T target) {
		target.ivIcon = null;
		target.ivDeviceStatus = null;
		target.tvTag = null;
		target.ivSignal = null;
		target.tvSignal = null;
		target.tvPVValue = null;
		target.tvSVValue = null;
		target.pvViews = null;
		target.svViews = null;
	}
}
