/*
 * Binds the header layout's widgets into the fields of a DeviceMenuHeaderOtherPages target, and
 * later releases them. inject runs once the layout is inflated: it looks up each id in the source
 * and casts it to the field's type. reset clears the same fields so the target no longer holds the
 * views.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

public class DeviceMenuHeaderOtherPages$$ViewInjector<T extends DeviceMenuHeaderOtherPages> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes injection fail
   * rather than leave a field null. The quoted field name is only text for that failure. The
   * tvDeviceStatus id fills the field named tvSensorStatus.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deviceMenuHeaderView, "field 'rlDeviceMenuHeaderView'");
    target.rlDeviceMenuHeaderView = (RelativeLayout) finder.castView(view, R.id.deviceMenuHeaderView, "field 'rlDeviceMenuHeaderView'");
    view = finder.findRequiredView(source, R.id.tvDeviceTag, "field 'tvDeviceTag'");
    target.tvDeviceTag = (TextView) finder.castView(view, R.id.tvDeviceTag, "field 'tvDeviceTag'");
    view = finder.findRequiredView(source, R.id.tvPVValue, "field 'tvPVValue'");
    target.tvPVValue = (TextView) finder.castView(view, R.id.tvPVValue, "field 'tvPVValue'");
    view = finder.findRequiredView(source, R.id.tvSVValue, "field 'tvSVValue'");
    target.tvSVValue = (TextView) finder.castView(view, R.id.tvSVValue, "field 'tvSVValue'");
    view = finder.findRequiredView(source, R.id.ivDeviceStatus, "field 'ivDeviceStatus'");
    target.ivDeviceStatus = (ImageView) finder.castView(view, R.id.ivDeviceStatus, "field 'ivDeviceStatus'");
    view = finder.findRequiredView(source, R.id.tvDeviceStatus, "field 'tvSensorStatus'");
    target.tvSensorStatus = (TextView) finder.castView(view, R.id.tvDeviceStatus, "field 'tvSensorStatus'");
    view = finder.findRequiredView(source, R.id.deviceStatus, "field 'deviceStatusGroup'");
    target.deviceStatusGroup = (ViewGroup) finder.castView(view, R.id.deviceStatus, "field 'deviceStatusGroup'");
    // tvPVValue is looked up again here, so the same TextView is both the tvPVValue field and the
    // second entry of pvViews, after the label; svViews uses the same order.
    target.pvViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.tvPVLabel, "field 'pvViews'"),
        finder.<View>findRequiredView(source, R.id.tvPVValue, "field 'pvViews'")
    );
    target.svViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.tvSVLabel, "field 'svViews'"),
        finder.<View>findRequiredView(source, R.id.tvSVValue, "field 'svViews'")
    );
  }

  /**
   * Clears every field inject sets, both lists included, so the target must be injected again
   * before its views are used.
   */
  @Override public void reset(T target) {
    target.rlDeviceMenuHeaderView = null;
    target.tvDeviceTag = null;
    target.tvPVValue = null;
    target.tvSVValue = null;
    target.ivDeviceStatus = null;
    target.tvSensorStatus = null;
    target.deviceStatusGroup = null;
    target.pvViews = null;
    target.svViews = null;
  }
}
