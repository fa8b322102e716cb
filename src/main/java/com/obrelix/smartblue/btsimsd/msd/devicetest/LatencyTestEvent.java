package com.obrelix.smartblue.btsimsd.msd.devicetest;

/**
 * Event that indicates a new latency test sequence was done and the current total latency for the
 * round trip has been measured.
 */
public class LatencyTestEvent {

    /**
     * Stored as given, with no unit or range check.
     */
    private final long latency;

    public LatencyTestEvent(long latency) {
        this.latency = latency;
    }


    public long getLatency() {
        return latency;
    }
}
