/*
 * Contract for a component that starts and stops an automation endpoint and pushes responses,
 * notifications and error reports to it. It also receives raw device data through the inherited
 * sensor callback and exposes a terminal-notification flag. ERROR_PATTERN formats a prefix and an
 * error message.
 */
package com.obrelix.smartblue.app.automation;

import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.responses.ResponseType;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorServiceDeviceCallback;

public interface AutomationServer extends SensorServiceDeviceCallback {

    String ERROR_PATTERN = "%s: %s";

    String start();

    void stop();

    void sendNotification(ResponseType notification);

    void sendResponse(HttpResponseData response);

    void sendErrorNotification(Throwable throwable);

    void sendErrorNotification(Throwable throwable, String prefix);

    void sendErrorNotification(String errorDescription);

    void setTerminalNotificationsEnabled(boolean enabled);

    boolean isTerminalNotificationsEnabled();
}
