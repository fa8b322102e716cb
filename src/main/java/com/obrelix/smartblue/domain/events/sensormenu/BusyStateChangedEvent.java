/*
 * Immutable event carrying a new BusyState value to listeners; the state is fixed at construction
 * and only read afterwards.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.BusyState;

public class BusyStateChangedEvent {

    private final BusyState busyState;

    public BusyStateChangedEvent(final BusyState busyState) {
        this.busyState = busyState;
    }

    public BusyState getBusyState() {
        return busyState;
    }

}
