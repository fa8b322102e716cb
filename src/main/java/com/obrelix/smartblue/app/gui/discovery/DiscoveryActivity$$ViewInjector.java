/*
 * ButterKnife view binder for DiscoveryActivity. inject first lets the SmartBlueBaseActivity
 * binder bind its own views. It then looks up each required view by id in the source and stores
 * it, cast to the field's type, in the activity's fields. reset undoes this by nulling the same
 * fields after the base reset. The ids and field names here must stay in step with the @InjectView
 * fields in DiscoveryActivity.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

public class DiscoveryActivity$$ViewInjector<T extends DiscoveryActivity> extends SmartBlueBaseActivity$$ViewInjector<T>
{
    public DiscoveryActivity$$ViewInjector()
    {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // Base views are bound before this class's views, and reset follows the same order.
        super.inject(finder, target, source);
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, and castView reports a wrong view type the same way, so a layout mismatch shows
        // up when the views are bound.
        View view = (View) finder.findRequiredView(source, R.id.rvSensorDiscovery, "field \'rvSensorDiscovery\'");
        target.rvSensorDiscovery = (RecyclerView) finder.castView(view, R.id.rvSensorDiscovery, "field \'rvSensorDiscovery\'");

        view = (View) finder.findRequiredView(source, R.id.layoutLogoAndProgressbar, "field \'layoutLogoAndProgressbar\'");
        target.layoutLogoAndProgressbar = (ViewGroup) finder.castView(view, R.id.layoutLogoAndProgressbar, "field \'layoutLogoAndProgressbar\'");

        view = (View) finder.findRequiredView(source, R.id.progressBarDiscovery, "field \'progressBarDiscovery\'");
        target.progressBarDiscovery = (ProgressBar) finder.castView(view, R.id.progressBarDiscovery, "field \'progressBarDiscovery\'");

        view = (View) finder.findRequiredView(source, R.id.swipeToRefreshLayoutScanning, "field \'swipeToRefreshLayoutScanning\'");
        target.swipeToRefreshLayoutScanning = (SwipeRefreshLayout) finder.castView(view, R.id.swipeToRefreshLayoutScanning, "field \'swipeToRefreshLayoutScanning\'");

        view = (View) finder.findRequiredView(source, R.id.swipeToRefreshLayoutDevices, "field \'swipeToRefreshLayoutDevices\'");
        target.swipeToRefreshLayoutDevices = (SwipeRefreshLayout) finder.castView(view, R.id.swipeToRefreshLayoutDevices, "field \'swipeToRefreshLayoutDevices\'");

        view = (View) finder.findRequiredView(source, R.id.tvScanning, "field \'tvScanning\'");
        // Both status texts are stored as plain View, so no cast step is needed.
        target.tvScanning = view;

        view = (View) finder.findRequiredView(source, R.id.tvBluetoothDisabled, "field \'tvBluetoothDisabled\'");
        target.tvBluetoothDisabled = view;
    }

    @Override
    public void reset(T target)
    {
        super.reset(target);
        // Nulling the fields drops the activity's references to the views after the base class has
        // reset its own.
        target.rvSensorDiscovery = null;
        target.layoutLogoAndProgressbar = null;
        target.progressBarDiscovery = null;
        target.swipeToRefreshLayoutScanning = null;
        target.swipeToRefreshLayoutDevices = null;
        target.tvScanning = null;
        target.tvBluetoothDisabled = null;
    }
}
