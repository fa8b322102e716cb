/*
 * Binds the views of an inflated DiscoveredDeviceView layout to the view's fields for Butter
 * Knife. inject looks up each view by id in source, casts it to the field's type and assigns it;
 * any missing view fails the lookup, with the field description as the message. reset nulls every
 * field that inject assigned. tvPVValue and tvSVValue are looked up twice: once as single fields
 * and once inside the pvViews and svViews lists. The single field and the list entry therefore
 * hold the same view object.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

/**
 * Handles injection of views for Butter Knife.
 */
public class DiscoveredDeviceView$$ViewInjector<T extends DiscoveredDeviceView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local variable is reused for every lookup; each value is assigned to its field
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.discoveredDeviceLayout, "field 'discoveredDeviceLayout'");
        target.discoveredDeviceLayout = view;

        view = (View) finder.findRequiredView(source, R.id.flDeviceSymbol, "field 'flDeviceSymbol'");
        target.flDeviceSymbol = finder.castView(view, R.id.flDeviceSymbol, "field 'flDeviceSymbol'");

        view = (View) finder.findRequiredView(source, R.id.tvDeviceTag, "field 'tvDeviceTag'");
        target.tvDeviceTag = finder.castView(view, R.id.tvDeviceTag, "field 'tvDeviceTag'");

        view = (View) finder.findRequiredView(source, R.id.imgDeviceSignalStrength, "field 'imgDeviceSignalStrength'");
        target.imgDeviceSignalStrength = finder.castView(view, R.id.imgDeviceSignalStrength, "field 'imgDeviceSignalStrength'");

        view = (View) finder.findRequiredView(source, R.id.tvDeviceSignalStrength, "field 'tvDeviceSignalStrength'");
        target.tvDeviceSignalStrength = finder.castView(view, R.id.tvDeviceSignalStrength, "field 'tvDeviceSignalStrength'");

        view = (View) finder.findRequiredView(source, R.id.tvPVValue, "field 'tvPVValue'");
        target.tvPVValue = finder.castView(view, R.id.tvPVValue, "field 'tvPVValue'");

        view = (View) finder.findRequiredView(source, R.id.tvSVValue, "field 'tvSVValue'");
        target.tvSVValue = finder.castView(view, R.id.tvSVValue, "field 'tvSVValue'");

        view = (View) finder.findRequiredView(source, R.id.ivDeviceStatus, "field 'ivDeviceStatus'");
        target.ivDeviceStatus = finder.castView(view, R.id.ivDeviceStatus, "field 'ivDeviceStatus'");

        // The id gridPVSVValues fills the field vgPVSVValues, and the description names the field
        // so that a failure points at the Java side.
        view = (View) finder.findRequiredView(source, R.id.gridPVSVValues, "field 'vgPVSVValues'");
        target.vgPVSVValues = finder.castView(view, R.id.gridPVSVValues, "field 'vgPVSVValues'");

        // Each list holds the label first and the value second. DiscoveredDeviceView casts every
        // entry to TextView to set its colour, so only TextViews may be listed here.
        target.pvViews = ButterKnife.Finder.listOf(
                (View) finder.findRequiredView(source, R.id.tvPVLabel, "field 'pvViews'"),
                (View) finder.findRequiredView(source, R.id.tvPVValue, "field 'pvViews'")
        );

        target.svViews = ButterKnife.Finder.listOf(
                (View) finder.findRequiredView(source, R.id.tvSVLabel, "field 'svViews'"),
                (View) finder.findRequiredView(source, R.id.tvSVValue, "field 'svViews'")
        );
    }

    /**
     * Dropping these references keeps the target from holding views it no longer owns.
     */
    @Override
    public void reset(T target) {
        target.discoveredDeviceLayout = null;
        target.flDeviceSymbol = null;
        target.tvDeviceTag = null;
        target.imgDeviceSignalStrength = null;
        target.tvDeviceSignalStrength = null;
        target.tvPVValue = null;
        target.tvSVValue = null;
        target.ivDeviceStatus = null;
        target.vgPVSVValues = null;
        target.pvViews = null;
        target.svViews = null;
    }
}
