/*
 * Shows one discovered device as a row with an icon, a tag, a signal level, a status and optional
 * PV and SV values, each value with its label. After inflation the view is wired to the app's
 * injected objects and its child views, and updateDevice then fills every part at once. onAttached
 * keeps the row current by subscribing to the device's observables on the main thread, and
 * onDetached drops those subscriptions and the device. For the connected device the view also
 * listens on the event bus for page header updates, which overwrite tag, values and status, while
 * a shared showSensitiveData flag set from the broadcast data status decides whether values and
 * status are shown or hidden.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class NewDiscoveredDeviceView extends RelativeLayout {

    /**
     * Both injected fields are filled in init from the application's object graph, so they stay
     * null until onFinishInflate has run.
     */
    @Inject
    EventBus eventBus;
    @Inject
    DeviceParameterFormatter deviceParameterFormatter;
    @InjectView(R.id.discovered_device_icon)
    ImageView ivIcon;
    @InjectView(R.id.discovered_device_status)
    ImageView ivDeviceStatus;
    @InjectView(R.id.discovered_device_tag)
    TextView tvTag;
    @InjectView(R.id.discovered_device_signal_icon)
    ImageView ivSignal;
    @InjectView(R.id.discovered_device_signal_text)
    TextView tvSignal;
    @InjectView(R.id.discovered_device_pv_value)
    TextView tvPVValue;
    @InjectView(R.id.discovered_device_sv_value)
    TextView tvSVValue;
    @InjectViews({R.id.discovered_device_pv_label, R.id.discovered_device_pv_value})
    List<View> pvViews;
    @InjectViews({R.id.discovered_device_sv_label, R.id.discovered_device_sv_value})
    List<View> svViews;
    /**
     * pvViews followed by svViews, built in init; used to show or hide all four label and value
     * views together.
     */
    List<View> valueViews;

    /**
     * Owned by this view: replaced in onAttached, then unsubscribed and set to null in onDetached.
     */
    private CompositeSubscription subscriptions;
    private DiscoveredDevice device;
    /**
     * Gates both event bus registration and the handling of page header events.
     */
    private boolean isConnectedDevice;

    private long deviceSchematicImageChecksum = Long.MIN_VALUE;

    /**
     * Starts true so values are shown until a broadcast status arrives; setDeviceValue reads it so
     * that a value which appears later follows the last known status.
     */
    private boolean showSensitiveData = true;

    /**
     * Chains to the four-argument View constructor, which Android provides only from API level 21.
     */
    public NewDiscoveredDeviceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NewDiscoveredDeviceView(Context context) {
        this(context, null);
    }

    public NewDiscoveredDeviceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDiscoveredDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Runs after inflation because ButterKnife.inject needs the child views to exist; in the
     * layout editor it returns early, leaving the injected fields and valueViews null.
     */
    protected void init() {
        if (isInEditMode()) {
            return;
        }

        SmartBlueApp.get(getContext()).inject(this);
        ButterKnife.inject(this);

        valueViews = new ArrayList<>(4);
        valueViews.addAll(pvViews);
        valueViews.addAll(svViews);
    }

    /**
     * Called by the event bus on the main thread, following its method naming convention, while
     * this view is registered; ignored unless this row is the connected device. setStatus runs
     * first, and passing true afterwards never replaces the status icon with the unknown drawable.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(PageHeaderDataUpdatedEvent pageHeaderDataUpdatedEvent) {
        if (isConnectedDevice) {
            PageHeaderData pageHeaderData = pageHeaderDataUpdatedEvent.getPageHeaderData();
            setDeviceTag(pageHeaderData.getDeviceTag());
            setPV(pageHeaderData.getPv());
            setSV(pageHeaderData.getSv());
            setStatus(pageHeaderData.getDeviceStatus());
            updateVisibilityOfSensitiveData(true);
        }
    }

    /**
     * Needs init to have run. device is stored first because setDeviceSchematicImage reads it to
     * build the icon.
     */
    public void updateDevice(DiscoveredDevice discoveredDevice) {

        long started = System.currentTimeMillis();

        this.device = discoveredDevice;
        setDeviceTag(discoveredDevice.getName());
        setSignal(discoveredDevice.getSignalQualityInPercent());
        setStatus(discoveredDevice.getDeviceStatus());
        setPV(discoveredDevice.getPV());
        setSV(discoveredDevice.getSV());
        // Runs after setStatus so that, for any status other than VALID, the unknown drawable it
        // sets on the status icon is what remains; in the other order setStatus would overwrite
        // it.
        processBroadcastDataStatus(discoveredDevice.getBroadcastDataStatus());

        setDeviceSchematicImage(discoveredDevice.getSymbolImage());

        long timeTaken = System.currentTimeMillis() - started;
        Timber.d("updateDevice for '%s' took %dms", discoveredDevice.getName(), timeTaken);
    }

    /**
     * VALID shows the values and status icon; every other status hides them with INVISIBLE, so the
     * row keeps its layout.
     */
    final void processBroadcastDataStatus(BroadcastDataStatus broadcastDataStatus) {
        updateVisibilityOfSensitiveData(isValidBroadcastData(broadcastDataStatus));
    }

    final void setDeviceTag(String deviceTag) {
        tvTag.setText(deviceTag);
    }

    private void setPV(Optional<MeasurementValueCellData> pvValue) {
        setDeviceValue(pvValue, tvPVValue, pvViews);
    }

    private void setSV(Optional<MeasurementValueCellData> svValue) {
        setDeviceValue(svValue, tvSVValue, svViews);
    }

    /**
     * With a value, the formatted text is set, label and value are coloured by the value's status,
     * and both follow showSensitiveData; without one, both go GONE and leave the layout. For
     * example, an absent SV while showSensitiveData is true removes the SV pair entirely while the
     * PV pair stays visible.
     */
    private void setDeviceValue(Optional<MeasurementValueCellData> value, TextView tvValue, List<View> valueViews) {
        if (value.isPresent()) {
            String svValueString = deviceParameterFormatter.getFormattedMeasurementValue(value.get(), false, "unkown unit code \uFFFD");
            tvValue.setText(svValueString);
            setDeviceValueStatus(value.get().getMeasurementValueStatus(), valueViews);
            ButterKnife.apply(valueViews, (view, index) -> view.setVisibility(showSensitiveData ? View.VISIBLE : View.INVISIBLE));
        } else {
            ButterKnife.apply(valueViews, (view, index) -> view.setVisibility(View.GONE));
        }
    }

    private void setPVStatus(MeasurementValueStatus pvStatus) {
        setDeviceValueStatus(pvStatus, pvViews);
    }

    private void setSVStatus(MeasurementValueStatus svStatus) {
        setDeviceValueStatus(svStatus, svViews);
    }

    /**
     * Casts every view in the list to TextView, so the labels bound into pvViews and svViews must
     * be TextViews too.
     */
    private void setDeviceValueStatus(MeasurementValueStatus status, List<View> valueViews) {
        final int measurementValueStatusColor = MeasurementValueStatusToColorMapper.getMeasurementValueStatusColor(getContext(), status);
        ButterKnife.apply(valueViews, (view, index) -> ((TextView) view).setTextColor(measurementValueStatusColor));
    }

    /**
     * DeviceConnectivity.fromPercentage turns the percentage into a connectivity level whose
     * drawable resource is shown.
     */
    final void setSignal(int signalStrengthInPercentage) {
        final DeviceConnectivity deviceConnectivity = DeviceConnectivity.fromPercentage(signalStrengthInPercentage);
        ivSignal.setImageDrawable(ResourcesCompat.getDrawable(getResources(), deviceConnectivity.getConnectivityDrawableResource(), null));
    }

    final void setStatus(DeviceStatus deviceStatus) {
        ivDeviceStatus.setImageDrawable(DeviceStatusDrawableMapper.getDeviceStatusDrawable(getResources(), deviceStatus));
    }

    /**
     * Only a NoneImage gets the fixed unknown-device drawable; for any other image the icon is
     * built from the stored device rather than from the passed image, so device must be set.
     */
    final void setDeviceSchematicImage(SmartBlueImage smartBlueSymbolImage) {
        long started = System.currentTimeMillis();
        if(smartBlueSymbolImage instanceof NoneImage) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.customer_unknown_device));
        } else {
            ivIcon.setImageDrawable(DeviceImageCreator.createImage(getContext(), device, DeviceImageCreator.ImageSize.SMALL));
        }
        long timeTaken = System.currentTimeMillis() - started;
        Timber.d("setDeviceSchematicImage for '%s' took %dms", device.getName(), timeTaken);
    }

    /**
     * Registers or unregisters at once; onAttachedToWindow and onDetachedFromWindow repeat this as
     * the view enters and leaves the window.
     */
    public void setConnectedDevice(boolean isConnectedDevice) {
        this.isConnectedDevice = isConnectedDevice;
        if (this.isConnectedDevice) {
            eventBus.register(this);
        } else {
            eventBus.unregister(this);
        }
    }

    public boolean isConnectedDevice() {
        return isConnectedDevice;
    }

    /**
     * Stores the flag for later setDeviceValue calls, then applies VISIBLE or INVISIBLE to all
     * four value views and the status icon; when hiding, it also resets the status icon to the
     * unknown drawable.
     */
    private void updateVisibilityOfSensitiveData(boolean validBroadcastData) {
        showSensitiveData = validBroadcastData;
        final int visibility = validBroadcastData ? View.VISIBLE : View.INVISIBLE;
        ButterKnife.apply(valueViews, (view, index) -> view.setVisibility(visibility));
        ivDeviceStatus.setVisibility(visibility);
        if (!validBroadcastData) {
            ivDeviceStatus.setImageDrawable(DeviceStatusDrawableMapper.getUnknownDrawable(getResources()));
        }
    }

    private boolean isValidBroadcastData(BroadcastDataStatus broadcastDataStatus) {
        return broadcastDataStatus == BroadcastDataStatus.VALID;
    }

    /**
     * Does nothing until updateDevice has stored a device, and nothing after onDetached has
     * cleared it. Earlier subscriptions are cancelled first so repeated calls don't stack
     * listeners. Each stream moves to the main thread because its callback touches views, and it
     * buffers values that arrive faster than they are handled.
     */
    public void onAttached() {
        if (device != null) {
            if (subscriptions != null) {
                subscriptions.unsubscribe();
            }
            subscriptions = new CompositeSubscription();
            subscriptions.add(device.getNameAsObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe((nextValue) -> setDeviceTag(nextValue)));
            subscriptions.add(device.getSignalQualityInPercentObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe((nextValue) -> setSignal(nextValue)));
            subscriptions.add(device.getDeviceStatusAsObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe((nextValue) -> setStatus(nextValue)));
            subscriptions.add(device.getPVObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe((nextValue) -> setPV(nextValue)));
            subscriptions.add(device.getSVObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe((nextValue) -> setSV(nextValue)));
            subscriptions.add(device.getBroadcastDataStatusObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe((nextValue) -> processBroadcastDataStatus(nextValue)));
            subscriptions.add(device.getSymbolImageAsObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureBuffer()
                    .subscribe((nextValue) -> setDeviceSchematicImage(nextValue)));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isRegistered guards against a second registration, which EventBus rejects, for example
        // when setConnectedDevice(true) already registered this view before attachment.
        if (isConnectedDevice && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters before onDetached so no page header event reaches a row whose device has
        // been cleared.
        if (isConnectedDevice) {
            eventBus.unregister(this);
        }
        onDetached();
    }

    /**
     * Leaves the shown contents in place but stops all updates; a later onAttached has no effect
     * until updateDevice supplies a device again.
     */
    public void onDetached() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        device = null;
    }
}
