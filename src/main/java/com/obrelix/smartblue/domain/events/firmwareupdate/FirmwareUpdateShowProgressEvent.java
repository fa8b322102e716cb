/*
 * Immutable progress snapshot pairing an int percentage with a long remaining-time value, both set
 * once at construction.
 */
package com.obrelix.smartblue.domain.events.firmwareupdate;

public class FirmwareUpdateShowProgressEvent {
    public long getRemainingTime() {
        return remainingTime;
    }

    public int getPercentage() {
        return percentage;
    }

    private final int percentage;
    private final long remainingTime;

    /**
     * Values are stored as passed: a percentage over 100 or a negative remaining time is not
     * rejected or clamped.
     */
    public FirmwareUpdateShowProgressEvent(int percentage, long remainingTime) {
        this.percentage = percentage;
        this.remainingTime = remainingTime;
    }
}
