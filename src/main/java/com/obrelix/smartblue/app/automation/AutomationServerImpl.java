/*
 * Bridges app events to the automation service. It registers itself on the EventBus when built and
 * turns sensor connect, disconnect and app-error events into ResponseType notifications. Those
 * notifications and the HTTP responses go out through AutomationService. Device data is
 * Base64-encoded and sent as terminal output only while terminalNotificationsEnabled is true,
 * which starts false.
 */
package com.obrelix.smartblue.app.automation;

import android.util.Base64;

import com.obrelix.smartblue.automation.AutomationService;
import com.obrelix.smartblue.automation.AutomationServiceImpl;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.responses.ConnectedDisconnectedNotification;
import com.obrelix.smartblue.automation.datacontracts.responses.ResponseType;
import com.obrelix.smartblue.domain.events.AppErrorEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorConnectedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class AutomationServerImpl implements AutomationServer {

    private final EventBus eventBus;
    private final AutomationService automationService;
    private boolean terminalNotificationsEnabled = false;

    private AutomationServerImpl(EventBus eventBus, AutomationService automationService) {
        this.eventBus = eventBus;
        this.automationService = automationService;
        // Registering here means the onEventMainThread handlers receive events as soon as the
        // object exists; stop() does not unregister, so events still reach them after stop.
        eventBus.register(this);
    }

    public AutomationServerImpl(EventBus eventBus) {
        // The public constructor always creates its own AutomationServiceImpl on the same bus.
        this(eventBus, new AutomationServiceImpl(eventBus));
    }

    @Override
    public String start() {
        Timber.d("Starting AutomationServerImpl...");
        return automationService.start();
    }

    @Override
    public void stop() {
        Timber.d("Stopping AutomationServerImpl...");
        automationService.stop();
    }

    @Override
    public void sendNotification(ResponseType notification) {
        // Every notification built in this class, including errors and connect events, funnels
        // through this method.
        if (automationService != null)
            automationService.sendNotification(notification);
        else
            Timber.d("sendNotification: NOT sent because the automation service object is null");
    }

    @Override
    public void sendResponse(HttpResponseData response) {
        if (automationService != null)
            automationService.sendResponse(response);
        else
            Timber.d("sendResponse: NOT sent because the automation service object is null");
    }

    @Override
    public void sendErrorNotification(Throwable throwable) {
        // A throwable whose getMessage() is null produces a notification with a null description.
        sendErrorNotification(throwable.getMessage());
    }

    @Override
    public void sendErrorNotification(Throwable throwable, String prefix) {
        // With prefix "Connect" and message "timeout" the description becomes "Connect: timeout".
        sendErrorNotification(String.format(ERROR_PATTERN, prefix, throwable.getMessage()));
    }

    @Override
    public void sendErrorNotification(String errorDescription) {
        ResponseType notification = new ResponseType();
        notification.setErrorNotification(errorDescription);
        sendNotification(notification);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SensorConnectedEvent event) {
        ConnectedDisconnectedNotification connectedNotification = new ConnectedDisconnectedNotification();
        connectedNotification.setUuid(event.getCurrentlyConnectedSensor().getUuid());
        ResponseType notification = new ResponseType();
        notification.setDeviceConnectNotification(connectedNotification);
        sendNotification(notification);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SensorDisconnectedEvent event) {
        ConnectedDisconnectedNotification disconnectedNotification = new ConnectedDisconnectedNotification();
        disconnectedNotification.setUuid(event.getUuid());
        ResponseType notification = new ResponseType();
        notification.setDeviceDisconnectNotification(disconnectedNotification);
        sendNotification(notification);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AppErrorEvent event) {
        sendErrorNotification(event.getErrorText());
    }

    @Override
    public void onDataFromDeviceReceived(byte[] data, int size) {
        // Only the first size bytes are encoded, with flag 0 (Base64.DEFAULT). Encoding happens
        // before the flag check so the disabled branch can log the same text.
        String encodedContent = Base64.encodeToString(data, 0, size, 0);
        if (terminalNotificationsEnabled) {
            ResponseType notification = new ResponseType();
            notification.setTerminalOutputNotification(encodedContent);
            sendNotification(notification);
        } else {
            Timber.d("onDataFromDeviceReceived: TerminalNotifications disabled. Not sending '%s'", encodedContent);
        }
    }

    @Override
    public void setTerminalNotificationsEnabled(boolean enabled) {
        terminalNotificationsEnabled = enabled;
    }

    @Override
    public boolean isTerminalNotificationsEnabled() {
        return terminalNotificationsEnabled;
    }

}
