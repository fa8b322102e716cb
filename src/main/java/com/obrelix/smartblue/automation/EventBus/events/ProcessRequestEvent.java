/*
 * Event that carries one untyped request object from the bus bridge to its subscribers.
 */
package com.obrelix.smartblue.automation.EventBus.events;

/*******************************************************************
 * POJO TYPE
 * Specifies request
 ******************************************************************/
public class ProcessRequestEvent {
    Object request;
    public Object getRequest() {
        return request;
    }

    /**
     * No null check, so a null request is carried as is.
     */
    public ProcessRequestEvent(Object request) {
        this.request = request;
    }
}
