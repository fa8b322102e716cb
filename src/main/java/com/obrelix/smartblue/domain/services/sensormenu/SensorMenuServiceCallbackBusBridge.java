/*
 * Turns each SensorMenuServiceCallback error notification into an event posted on the given
 * EventBus, so subscribers receive service errors without holding a callback. onError wraps its
 * text in an AppErrorEvent, while the other two methods post events that carry no data.
 */
package com.obrelix.smartblue.domain.services.sensormenu;

import com.obrelix.smartblue.domain.events.AppErrorEvent;
import com.obrelix.smartblue.domain.events.AppIncompatibleToDeviceErrorEvent;
import com.obrelix.smartblue.domain.events.CouldNotDetermineDeviceCapabilitiesErrorEvent;

import de.greenrobot.event.EventBus;

public class SensorMenuServiceCallbackBusBridge implements SensorMenuServiceCallback {
    private final EventBus eventBus;

    public SensorMenuServiceCallbackBusBridge(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onError(String errorText) {
        eventBus.post(new AppErrorEvent(errorText));
    }

    @Override
    public void onErrorCouldNotDetermineDeviceCapabilities() {
        eventBus.post(new CouldNotDetermineDeviceCapabilitiesErrorEvent());
    }

    @Override
    public void onErrorAppIncompatibleToDevice() {
        eventBus.post(new AppIncompatibleToDeviceErrorEvent());
    }
}
