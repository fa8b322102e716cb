/*
 * Binds the header view's thirteen widget fields to views found by resource id in a given source,
 * and later clears them. inject looks up each id, casts the view to the field's declared type and
 * assigns it, while reset sets every one of those same fields back to null. The target class
 * declares the matching package-visible fields with @InjectView, and ButterKnife.inject runs this
 * injector when the host view is set up.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

/**
 * T may be the header page or any subclass of it; the fields written here must not be private, or
 * these direct assignments would not compile.
 */
public class DeviceMenuHeaderHomePage$$ViewInjector<T extends com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderHomePage> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required, so a layout missing any one of these ids fails at the first absent
   * id instead of leaving a null field behind. The single local view is reused for each lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string only names the field in the error text when the lookup or cast fails; keep
    // it in step with the field name when renaming.
    view = finder.findRequiredView(source, R.id.deviceMenuHeaderView, "field 'llDeviceMenuHeaderView'");
    target.llDeviceMenuHeaderView = finder.castView(view, R.id.deviceMenuHeaderView, "field 'llDeviceMenuHeaderView'");
    view = finder.findRequiredView(source, R.id.ivSymbolImage, "field 'ivSymbolImage'");
    target.ivSymbolImage = finder.castView(view, R.id.ivSymbolImage, "field 'ivSymbolImage'");
    view = finder.findRequiredView(source, R.id.tvDeviceTag, "field 'tvDeviceTag'");
    target.tvDeviceTag = finder.castView(view, R.id.tvDeviceTag, "field 'tvDeviceTag'");
    view = finder.findRequiredView(source, R.id.tvDeviceType, "field 'tvDeviceType'");
    target.tvDeviceType = finder.castView(view, R.id.tvDeviceType, "field 'tvDeviceType'");
    view = finder.findRequiredView(source, R.id.tvSerialNumber, "field 'tvSerialNumber'");
    target.tvSerialNumber = finder.castView(view, R.id.tvSerialNumber, "field 'tvSerialNumber'");
    view = finder.findRequiredView(source, R.id.tvFirmwareVersion, "field 'tvFirmwareVersion'");
    target.tvFirmwareVersion = finder.castView(view, R.id.tvFirmwareVersion, "field 'tvFirmwareVersion'");
    view = finder.findRequiredView(source, R.id.tvOrderCode, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tvOrderCode, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tvDeviceTagTitle, "field 'tvDeviceTagTitle'");
    target.tvDeviceTagTitle = finder.castView(view, R.id.tvDeviceTagTitle, "field 'tvDeviceTagTitle'");
    view = finder.findRequiredView(source, R.id.tvDeviceTypeTitle, "field 'tvDeviceTypeTitle'");
    target.tvDeviceTypeTitle = finder.castView(view, R.id.tvDeviceTypeTitle, "field 'tvDeviceTypeTitle'");
    view = finder.findRequiredView(source, R.id.tvSerialNumberTitle, "field 'tvSerialNumberTitle'");
    target.tvSerialNumberTitle = finder.castView(view, R.id.tvSerialNumberTitle, "field 'tvSerialNumberTitle'");
    view = finder.findRequiredView(source, R.id.tvFirmwareVersionTitle, "field 'tvFirmwareVersionTitle'");
    target.tvFirmwareVersionTitle = finder.castView(view, R.id.tvFirmwareVersionTitle, "field 'tvFirmwareVersionTitle'");
    view = finder.findRequiredView(source, R.id.tvOrderCodeTitle, "field 'tvOrderCodeTitle'");
    target.tvOrderCodeTitle = finder.castView(view, R.id.tvOrderCodeTitle, "field 'tvOrderCodeTitle'");
    view = finder.findRequiredView(source, R.id.ivDeviceStatus, "field 'ivDeviceStatus'");
    target.ivDeviceStatus = finder.castView(view, R.id.ivDeviceStatus, "field 'ivDeviceStatus'");
  }

  /**
   * Clears exactly the thirteen fields inject set, so the target holds no view references
   * afterwards; any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.llDeviceMenuHeaderView = null;
    target.ivSymbolImage = null;
    target.tvDeviceTag = null;
    target.tvDeviceType = null;
    target.tvSerialNumber = null;
    target.tvFirmwareVersion = null;
    target.tvOrderCode = null;
    target.tvDeviceTagTitle = null;
    target.tvDeviceTypeTitle = null;
    target.tvSerialNumberTitle = null;
    target.tvFirmwareVersionTitle = null;
    target.tvOrderCodeTitle = null;
    target.ivDeviceStatus = null;
  }
}
