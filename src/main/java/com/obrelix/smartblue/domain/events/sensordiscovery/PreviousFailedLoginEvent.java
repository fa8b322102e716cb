/*
 * Immutable event holding one int count, stored unchecked, so zero or negative values pass through
 * getNumPreviousFailedLogins unchanged.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

public class PreviousFailedLoginEvent {
    private final int numPreviousFailedLogins;

    public PreviousFailedLoginEvent(int numPreviousFailedLogins){
        this.numPreviousFailedLogins = numPreviousFailedLogins;
    }

    public int getNumPreviousFailedLogins() {
        return numPreviousFailedLogins;
    }
}
