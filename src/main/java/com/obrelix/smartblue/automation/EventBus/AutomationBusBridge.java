/*
 * Implements the request contract by wrapping each request in a ProcessRequestEvent and posting it
 * on the supplied greenrobot EventBus, where subscribers to that event type receive it.
 */
package com.obrelix.smartblue.automation.EventBus;

import com.obrelix.smartblue.automation.EventBus.events.ProcessRequestEvent;

import de.greenrobot.event.EventBus;

/*******************************************************************
 * Adapter for EventBus
 ******************************************************************/
public class AutomationBusBridge implements AutomationBus {
    private final EventBus eventBus;
    public AutomationBusBridge(EventBus eventBus){
        this.eventBus = eventBus;
    }
    /**
     * Fire-and-forget: nothing comes back to the caller.
     */
    public void onProcessRequest(Object request) {
        eventBus.post(new ProcessRequestEvent(request));
    }

}
