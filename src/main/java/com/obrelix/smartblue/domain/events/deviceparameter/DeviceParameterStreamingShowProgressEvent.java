/*
 * Immutable progress snapshot that pairs an int percentage with a long remaining-time value, both
 * fixed at construction.
 */
package com.obrelix.smartblue.domain.events.deviceparameter;

public class DeviceParameterStreamingShowProgressEvent {
    public long getRemainingTime() {
        return remainingTime;
    }

    public int getPercentage() {
        return percentage;
    }

    private final int percentage;
    private final long remainingTime;

    /**
     * No range check is made: a percentage of 150 or a negative time is stored and returned
     * unchanged.
     */
    public DeviceParameterStreamingShowProgressEvent(int percentage, long remainingTime) {
        this.percentage = percentage;
        this.remainingTime = remainingTime;
    }
}
