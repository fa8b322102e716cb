package com.obrelix.smartblue.domain.services.sensormenu;

/**
 * Error reports from the menu service. Each method becomes its own event type in
 * SensorMenuServiceCallbackBusBridge.
 */
public interface SensorMenuServiceCallback {

    /**
     * Process a freetext error. Error messages are in English and not intended to be shown to the end user.
     *
     * @param errorText Error text
     */
    void onError(String errorText);

    /**
     * Kept apart from onError so that listeners can tell these failures from free-text errors.
     */
    void onErrorCouldNotDetermineDeviceCapabilities();

    void onErrorAppIncompatibleToDevice();
}
