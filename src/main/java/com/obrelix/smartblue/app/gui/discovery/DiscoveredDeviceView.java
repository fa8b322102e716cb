/*
 * Displays one discovered device as a list item: its tag, signal-strength icon, status icon,
 * symbol image, and PV and SV measurement values. The constructor's isConnectedDevice flag picks
 * one of two modes. In connected mode, the view registers on the EventBus and takes its header
 * values from PageHeaderDataUpdatedEvent, always showing the values. Otherwise, the broadcast data
 * status decides whether the values and the status icon are visible. updateDevice applies a
 * snapshot of a device and keeps it. onAttached then subscribes to that device's observables so
 * that later changes reach the same setters on the main thread. onDetached cancels those
 * subscriptions and forgets the device, so onAttached does nothing until updateDevice is called
 * again.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.gui.misc.DeviceStatusDrawableMapper;
import com.obrelix.smartblue.app.gui.misc.MeasurementValueStatusToColorMapper;
import com.obrelix.smartblue.app.utils.DeviceImageCreator;
import com.obrelix.smartblue.domain.events.sensormenu.PageHeaderDataUpdatedEvent;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensordiscovery.BroadcastDataStatus;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.NoneImage;
import com.obrelix.smartblue.domain.model.sensormenu.PageHeaderData;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueStatus;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The only constructor takes the connected flag, so instances are created in code and keep one
 * mode for their whole life.
 */
public class DiscoveredDeviceView extends FrameLayout {

    /**
     * Set by injection in init; the view uses it only when isConnectedDevice is true.
     */
    @Inject
    EventBus eventBus;

    @Inject
    DeviceParameterFormatter deviceParameterFormatter;

    @InjectView(R.id.discoveredDeviceLayout)
    View discoveredDeviceLayout;

    @InjectView(R.id.flDeviceSymbol)
    ImageView flDeviceSymbol;

    @InjectView(R.id.tvDeviceTag)
    TextView tvDeviceTag;

    @InjectView(R.id.imgDeviceSignalStrength)
    ImageView imgDeviceSignalStrength;

    @InjectView(R.id.tvDeviceSignalStrength)
    TextView tvDeviceSignalStrength;

    /**
     * The same view object is also the second entry of pvViews, so it is coloured and hidden
     * together with its label.
     */
    @InjectView(R.id.tvPVValue)
    TextView tvPVValue;

    @InjectView(R.id.tvSVValue)
    TextView tvSVValue;

    @InjectView(R.id.ivDeviceStatus)
    ImageView ivDeviceStatus;

    /**
     * Hidden with INVISIBLE rather than GONE when broadcast data is not valid, so the row keeps
     * its height.
     */
    @InjectView(R.id.gridPVSVValues)
    ViewGroup vgPVSVValues;

    /**
     * Toggled between VISIBLE and GONE as a pair depending on whether a PV value exists, and
     * recoloured by its status.
     */
    @InjectViews({R.id.tvPVLabel, R.id.tvPVValue})
    List<View> pvViews;

    @InjectViews({R.id.tvSVLabel, R.id.tvSVValue})
    List<View> svViews;

    /**
     * Fixed at construction; it selects event-driven header updates over broadcast-status-driven
     * visibility.
     */
    private final boolean isConnectedDevice;

    /**
     * Null until onAttached runs with a device; it is replaced on each onAttached and nulled by
     * onDetached.
     */
    private CompositeSubscription subscriptions;

    private BroadcastDataStatus broadcastDataStatus = BroadcastDataStatus.NOT_AVAILABLE;
    /**
     * setDeviceSchematicImage builds the symbol from this field rather than from its argument, so
     * it must be set before images are drawn.
     */
    private DiscoveredDevice discoveredDevice;

    public DiscoveredDeviceView(Context context, boolean isConnectedDevice) {
        super(context);
        this.isConnectedDevice = isConnectedDevice;
        init();
    }

    private void init() {
        // Injection runs first so that eventBus is non-null when the view registers below.
        SmartBlueApp.get(getContext()).inject(this);
        // Inflating with this as the root adds the layout's children to this FrameLayout, so
        // Butter Knife can find the views only after this call.
        View v = inflate(getContext(), R.layout.listitem_discoverd_device, this);
        ButterKnife.inject(this, v);
        if (isConnectedDevice) {
            // Registering here covers the first attach; onAttachedToWindow checks isRegistered, so
            // this view is not registered twice.
            eventBus.register(this);
        }

    }

    /**
     * Updates the header values of the connected device.
     */
    public void onEventMainThread(PageHeaderDataUpdatedEvent pageHeaderDataUpdatedEvent) {
        // Only connected views register, so this check matters only if the event arrives some
        // other way.
        if (isConnectedDevice) {
            PageHeaderData pageHeaderData = pageHeaderDataUpdatedEvent.getPageHeaderData();
            setDeviceTag(pageHeaderData.getDeviceTag());
            setDevicePV(pageHeaderData.getPv());
            setDeviceSV(pageHeaderData.getSv());
            setDeviceStatus(pageHeaderData.getDeviceStatus());
            // Passing true shows the values and the status icon whatever the broadcast status is,
            // because the header data comes from the live connection.
            updateVisibilityOfSensitiveData(true);
        }
    }

    final void setDeviceTag(String deviceTag) {
        tvDeviceTag.setText(deviceTag);
    }

    private void setDevicePV(Optional<MeasurementValueCellData> pvValue) {
        setDeviceValue(pvValue, tvPVValue, pvViews);
    }

    private void setDeviceSV(Optional<MeasurementValueCellData> svValue) {
        setDeviceValue(svValue, tvSVValue, svViews);
    }

    private void setDeviceValue(final Optional<MeasurementValueCellData> value, final TextView tvValue, final List<View> valueViews) {
        if (value.isPresent()) {
            // The formatted text goes into the value view alone, while colour and visibility below
            // apply to both the label and the value.
            String svValueString = deviceParameterFormatter.getFormattedMeasurementValue(value.get(), false, "unkown unit code \ufffd");
            tvValue.setText(svValueString);

            setDeviceValueStatus(value.get().getMeasurementValueStatus(), valueViews);

            ButterKnife.apply(valueViews, (view, index) -> view.setVisibility(VISIBLE));
        } else {
            // GONE removes the label and value from the layout. For example, a device with a PV
            // but no SV shows only the PV pair.
            ButterKnife.apply(valueViews, (view, index) -> view.setVisibility(GONE));
        }

    }

    private void setDeviceValueStatus(MeasurementValueStatus status, List<View> valueViews) {
        // The colour is resolved once and shared by every view in the list.
        final int measurementValueStatusColor = MeasurementValueStatusToColorMapper.getMeasurementValueStatusColor(getContext(), status);
        // The cast requires every list entry to be a TextView, including the label.
        ButterKnife.apply(valueViews, (View v, int i) -> {
            ((TextView) v).setTextColor(measurementValueStatusColor);
        });
    }

    final void setDeviceStatus(DeviceStatus deviceStatus) {
        // In non-connected mode, a later call to updateVisibilityOfSensitiveData with invalid data
        // replaces this image with the unknown-status drawable.
        ivDeviceStatus.setImageDrawable(DeviceStatusDrawableMapper.getDeviceStatusDrawable(getResources(), deviceStatus));
    }

    public void updateDevice(DiscoveredDevice discoveredDevice) {
        // Stored first because setDeviceSchematicImage below reads this field to build the symbol.
        this.discoveredDevice = discoveredDevice;

        setDeviceTag(discoveredDevice.getName());
        setDeviceConnectivity(discoveredDevice.getSignalQualityInPercent());
        setDeviceStatus(discoveredDevice.getDeviceStatus());
        setDevicePV(discoveredDevice.getPV());
        setDeviceSV(discoveredDevice.getSV());
        // This runs after setDeviceStatus, so invalid broadcast data ends with the unknown-status
        // icon rather than the device's own status icon.
        processBroadcastDataStatus(discoveredDevice.getBroadcastDataStatus());
        setDeviceSchematicImage(discoveredDevice.getSymbolImage());

        // Devices that are not real get the alternative background colour; real ones get a
        // transparent background.
        if (discoveredDevice.isRealDevice()) {
            discoveredDeviceLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        } else {
            discoveredDeviceLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.BackgroundAlternativeColor));
        }
    }

    final void setDeviceConnectivity(int signalStrengthInPercentage) {
        DeviceConnectivity deviceConnectivity = DeviceConnectivity.fromPercentage(signalStrengthInPercentage);

        // The connectivity level picked from the percentage supplies the drawable resource, and
        // passing a null theme loads the drawable unthemed.
        imgDeviceSignalStrength.setImageDrawable(
                ResourcesCompat.getDrawable(getResources(),
                        deviceConnectivity.getConnectivityDrawableResource(),
                        null)
        );
    }

    final void processBroadcastDataStatus(BroadcastDataStatus broadcastDataStatus) {
        // Connected views ignore broadcast status, because header events control their visibility.
        if (!isConnectedDevice) {
            updateVisibilityOfSensitiveData(isValidBroadcastData(broadcastDataStatus));
        }
    }

    final void setDeviceSchematicImage(SmartBlueImage smartBlueImage) {

        // Stays null in the NoneImage branch, and also when image creation returns nothing; in
        // both cases the check below leaves the image already set in place.
        Drawable deviceSymbolDrawable = null;

        // Devices without a symbol image get the generic unknown-device symbol
        if (smartBlueImage instanceof NoneImage) {
            flDeviceSymbol.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.customer_unknown_device));
        } else {
            deviceSymbolDrawable = DeviceImageCreator.createImage(getContext(), discoveredDevice, DeviceImageCreator.ImageSize.SMALL);
        }

        if (deviceSymbolDrawable != null) {
            flDeviceSymbol.setImageDrawable(deviceSymbolDrawable);
        }

    }

    private void updateVisibilityOfSensitiveData(boolean validBroadcastData) {
        // For example, NOT_AVAILABLE makes this INVISIBLE and swaps in the unknown status icon,
        // while VALID makes it VISIBLE and leaves the current icon.
        final int visibility = validBroadcastData ? View.VISIBLE : View.INVISIBLE;
        vgPVSVValues.setVisibility(visibility);
        ivDeviceStatus.setVisibility(visibility);
        if (!validBroadcastData) {
            ivDeviceStatus.setImageDrawable(DeviceStatusDrawableMapper.getUnknownDrawable(getResources()));
        }
    }

    private boolean isValidBroadcastData(BroadcastDataStatus broadcastDataStatus) {
        // Any status other than VALID counts as invalid, including the field's initial
        // NOT_AVAILABLE.
        return broadcastDataStatus == BroadcastDataStatus.VALID;
    }


    /**
     * Call this after updateDevice; without a device it does nothing. Earlier subscriptions are
     * cancelled first, so repeated calls do not stack duplicate updates.
     */
    public void onAttached() {
        if (discoveredDevice != null) {
            if (subscriptions != null) {
                subscriptions.unsubscribe();
            }
            subscriptions = new CompositeSubscription();
            // Each stream is switched to the main thread before it reaches a setter, because the
            // setters change views. onBackpressureBuffer queues emissions when the main thread
            // falls behind.
            subscriptions.add(
                    discoveredDevice
                            .getNameAsObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .onBackpressureBuffer()
                            .subscribe(o -> setDeviceTag(o))
            );

            subscriptions.add(
                    discoveredDevice
                            .getSignalQualityInPercentObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .onBackpressureBuffer()
                            .subscribe(o -> setDeviceConnectivity(o))
            );

            subscriptions.add(
                    discoveredDevice
                            .getDeviceStatusAsObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .onBackpressureBuffer()
                            .subscribe(o -> setDeviceStatus(o))
            );

            subscriptions.add(
                    discoveredDevice
                            .getPVObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .onBackpressureBuffer()
                            .subscribe(o -> setDevicePV(o))
            );

            subscriptions.add(
                    discoveredDevice
                            .getSVObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .onBackpressureBuffer()
                            .subscribe(o -> setDeviceSV(o))
            );

            subscriptions.add(
                    discoveredDevice
                            .getBroadcastDataStatusObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .onBackpressureBuffer()
                            .subscribe(o -> processBroadcastDataStatus(o))
            );

            subscriptions.add(
                    discoveredDevice
                            .getSymbolImageAsObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .onBackpressureBuffer()
                            .subscribe(o -> setDeviceSchematicImage(o))
            );
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This re-registers a connected view that is attached again after onDetachedFromWindow
        // unregistered it.
        if (isConnectedDevice && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Unregistering matches the registration in init and onAttachedToWindow, which happens only
     * for the connected device.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isConnectedDevice) {
            eventBus.unregister(this);
        }
        // This releases the subscriptions and the device on every detach, in both modes.
        onDetached();
    }

    public void onDetached() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        // Dropping the reference lets the device be collected and stops a later onAttached from
        // subscribing to a stale device.
        discoveredDevice = null;
    }
}
