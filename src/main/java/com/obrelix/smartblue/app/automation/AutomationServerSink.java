/*
 * An AutomationServer that only logs. start returns an empty address, each send and error method
 * logs its argument instead of delivering it, and device data is ignored. It fits wherever an
 * AutomationServer is required but nothing should leave the app. The terminal flag is stored and
 * returned but not otherwise read.
 */
package com.obrelix.smartblue.app.automation;

import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.responses.ResponseType;

import timber.log.Timber;

public class AutomationServerSink implements AutomationServer {

    /**
     * start() returns this empty string as its address.
     */
    private static final String URL = "";

    private boolean terminalNotificationsEnabled = false;

    @Override
    public String start() {
        Timber.d("Starting AutomationServerSink...");
        return URL;
    }

    @Override
    public void stop() {
        Timber.d("Stopping AutomationServerSink...");
    }

    @Override
    public void sendNotification(ResponseType notification) {
        Timber.d("Sending Notification %s", notification.toString());
    }

    @Override
    public void sendResponse(HttpResponseData response) {
        Timber.d("Sending Response %s", response.toString());
    }

    @Override
    public void sendErrorNotification(Throwable throwable) {
        Timber.d("Sending ErrorNotification %s", throwable.toString());
    }

    @Override
    public void sendErrorNotification(Throwable throwable, String prefix) {
        Timber.d("Sending ErrorNotification %s: %s", prefix, throwable.toString());
    }

    @Override
    public void sendErrorNotification(String errorDescription) {
        Timber.d("Sending ErrorNotification %s", errorDescription);
    }

    @Override
    public void onDataFromDeviceReceived(byte[] data, int size) {
    }

    @Override
    public void setTerminalNotificationsEnabled(boolean enabled) {
        this.terminalNotificationsEnabled = enabled;
    }

    @Override
    public boolean isTerminalNotificationsEnabled() {
        return terminalNotificationsEnabled;
    }
}
