/*
 * Keeps an ongoing system notification for the connected sensor in step with events from the
 * EventBus. enableNotification registers the presenter and replays the last sticky
 * PageHeaderDataUpdatedEvent. Each later such event rebuilds the notification from the device tag
 * and the formatted primary value, and caches a small device bitmap to use as the large icon. A
 * SensorDisconnectedEvent or a direct call to disableNotification unregisters the presenter,
 * cancels the notification and recycles the bitmap. Tapping the notification opens a screen chosen
 * from the model's active screen, and its action opens discovery with a request to disconnect.
 */
package com.obrelix.smartblue.app.gui.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveActivity;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;
import com.obrelix.smartblue.app.utils.DeviceImageCreator;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.PageHeaderDataUpdatedEvent;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.PageHeaderData;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Manages the connected device notification from events it receives through the event bus.
 * The only state it keeps is the cached device symbol bitmap.
 */
public class NotificationPresenter {
    /**
     * A fixed id means every notify call replaces the same notification and cancel removes it.
     */
    public final static int CONNECTED_DEVICE_NOTIFICATION = 1;
    private final SmartBlueApp context;
    private final SmartBlueModel smartBlueModel;
    private final SensorService sensorService;
    private final DeviceParameterFormatter deviceParameterFormatter;
    private final NotificationManager notificationManager;
    private final EventBus eventBus;
    /**
     * Stays absent until a header update arrives while a sensor is connected; it is reset only in
     * disableNotification, after the bitmap is recycled.
     */
    private Optional<Bitmap> symbolImageBitmap = Optional.absent();

    @Inject
    public NotificationPresenter(SmartBlueApp context, SmartBlueModel smartBlueModel, SensorService sensorService,
            DeviceParameterFormatter deviceParameterFormatter, EventBus eventBus) {
        this.context = context;
        this.smartBlueModel = smartBlueModel;
        this.sensorService = sensorService;
        this.deviceParameterFormatter = deviceParameterFormatter;
        this.eventBus = eventBus;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void enableNotification() {
        // The guard makes repeated enable calls harmless, because EventBus rejects registering the
        // same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Plain register does not deliver sticky events, so the latest header data is fetched by
        // hand and the notification appears at once instead of waiting for the next update.
        PageHeaderDataUpdatedEvent stickyEvent = eventBus.getStickyEvent(PageHeaderDataUpdatedEvent.class);
        if (stickyEvent != null) {
            showNotification(stickyEvent.getPageHeaderData());
        }
    }

    /**
     * Each call rebuilds the whole notification; the content text is empty when the header has no
     * primary value, and the large icon is null until a bitmap is cached.
     */
    private void showNotification(PageHeaderData pageHeaderData) {
        notificationManager.notify(CONNECTED_DEVICE_NOTIFICATION, new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.customer_unknown_device).setLargeIcon(symbolImageBitmap.orNull())
                .setContentTitle(pageHeaderData.getDeviceTag()).setOngoing(true)
                .setContentText(pageHeaderData.getPv().isPresent() ? deviceParameterFormatter.getFormattedMeasurementValue(pageHeaderData.getPv().get(), true) : "")
                .setContentIntent(createDeviceMenuIntent())
                .addAction(0, context.getString(R.string.discovery_connected_device_disconnect), createDisconnectPendingIntent()).build());
    }

    private PendingIntent createDeviceMenuIntent() {
        TaskStackBuilder deviceMenuStackBuilder = TaskStackBuilder.create(context);
        Intent deviceMenuIntent = new Intent(context, SensorMenuActivity.class);
        Intent envelopeCurveIntent = new Intent(context, EnvelopeCurveActivity.class);
        PendingIntent pendingIntent;
        // The back stack depends on the active screen: from discovery or the device menu a tap
        // opens the device menu, and from the envelope curve plugin it reopens that plugin. Any
        // other screen throws, so this must only run while a sensor is connected.
        switch (smartBlueModel.getCurrentActiveScreen()) {
            case DISCOVERY_CONNECTED:
                deviceMenuStackBuilder.addParentStack(DiscoveryActivity.class);
                deviceMenuStackBuilder.addNextIntent(deviceMenuIntent);
                pendingIntent = deviceMenuStackBuilder
                        .getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
                break;
            case DEVICE_MENU:
                deviceMenuStackBuilder.addParentStack(SensorMenuActivity.class);
                deviceMenuStackBuilder.addNextIntent(deviceMenuIntent);
                pendingIntent = deviceMenuStackBuilder
                        .getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
                break;
            case ENVELOPE_CURVE_PLUGIN:
                deviceMenuStackBuilder.addParentStack(EnvelopeCurveActivity.class);
                deviceMenuStackBuilder.addNextIntent(envelopeCurveIntent);
                pendingIntent = deviceMenuStackBuilder
                        .getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
                break;
            default:
                throw new IllegalStateException("we should not create a device menu intent when not connected!!");
        }
        return pendingIntent;
    }

    private PendingIntent createDisconnectPendingIntent() {
        TaskStackBuilder deviceMenuStackBuilder = TaskStackBuilder.create(context);
        deviceMenuStackBuilder.addParentStack(DiscoveryActivity.class);
        // The extra asks DiscoveryActivity to disconnect; FLAG_UPDATE_CURRENT keeps a matching
        // PendingIntent but replaces its extras.
        deviceMenuStackBuilder.addNextIntent(new Intent(context, DiscoveryActivity.class).putExtra(DiscoveryActivity.EXTRA_DISCONNECT, true));

        return deviceMenuStackBuilder
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void onEventMainThread(SensorDisconnectedEvent sensorDisconnectedEvent) {
        // Delivered on the main thread; a disconnect tears everything down the same way as an
        // explicit disable.
        disableNotification();
    }

    public void disableNotification() {
        // Unregistering first stops later header updates from bringing back the notification after
        // it is cancelled.
        eventBus.unregister(this);
        notificationManager.cancel(CONNECTED_DEVICE_NOTIFICATION);
        if (symbolImageBitmap.isPresent()) {
            // A recycled bitmap must not be used again, so the Optional is cleared and a fresh
            // bitmap is built on the next update after enabling.
            symbolImageBitmap.get().recycle();
            symbolImageBitmap = Optional.absent();
        }
    }

    public void onEventMainThread(PageHeaderDataUpdatedEvent pageHeaderDataUpdatedEvent) {
        // The notification is posted before the bitmap is created, so the first update with no
        // cached bitmap shows no large icon; later updates use the cached one.
        showNotification(pageHeaderDataUpdatedEvent.getPageHeaderData());
        Optional<DiscoveredDevice> currentlyConnectedSensorOptional = sensorService.getCurrentlyConnectedSensor();
        if (currentlyConnectedSensorOptional.isPresent()) {
            DiscoveredDevice discoveredDevice = currentlyConnectedSensorOptional.get();
            discoveredDevice.getSymbolImage();
            // The bitmap is built once and reused for all later updates, even if the connected
            // sensor changes, until disableNotification clears it.
            if (!symbolImageBitmap.isPresent()) {
                // fromNullable leaves the field absent when no bitmap comes back, so creation is
                // tried again on the next update.
                symbolImageBitmap = Optional.fromNullable(DeviceImageCreator.createBitmap(context, discoveredDevice, DeviceImageCreator.ImageSize.SMALL));
            }
        }
    }
}
