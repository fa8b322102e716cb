/*
 * Immutable event holding one int attempt count, stored without validation and returned by
 * getNumberOfFailedLoginAttempts.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

public class SensorLoginFailedEvent {
    private final int numberOfFailedLoginAttempts;

    public SensorLoginFailedEvent(int numberOfFailedLoginAttempts) {
        this.numberOfFailedLoginAttempts = numberOfFailedLoginAttempts;
    }

    public int getNumberOfFailedLoginAttempts() {
        return numberOfFailedLoginAttempts;
    }
}
