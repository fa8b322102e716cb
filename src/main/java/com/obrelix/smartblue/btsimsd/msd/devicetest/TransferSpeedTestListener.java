package com.obrelix.smartblue.btsimsd.msd.devicetest;

/**
 * Event listener that can be implemented by clients that want to get notified about events
 * during the latency and transfer speed tests.
 */
public interface TransferSpeedTestListener {


    /**
     * Indicates that a new latency measurement has occurred, and returns the measured value.
     * @param latencyValue a latency value
     */
    void onNewLatencyMeasurement(long latencyValue);


    /**
     * Callback for new received data packet over BT.
     *
     * @param transferSpeedEvent the new packet received.
     */
    void onNewTransferSpeedMeasurement(TransferSpeedEvent transferSpeedEvent);

}
