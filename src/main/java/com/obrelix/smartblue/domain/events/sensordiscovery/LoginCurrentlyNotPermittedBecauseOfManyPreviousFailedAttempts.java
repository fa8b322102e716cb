/*
 * Immutable event that carries one wait duration, in seconds by its name, read through
 * getWaitDurationSeconds.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

public class LoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts {
    /**
     * The value is not validated, so zero or negative durations are stored as given.
     */
    public LoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(int waitDurationSeconds){
        this.waitDurationSeconds = waitDurationSeconds;
    }

    public int getWaitDurationSeconds() {
        return waitDurationSeconds;
    }

    private final int waitDurationSeconds;
}
