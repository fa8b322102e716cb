/*
 * Holds one immutable snapshot of three byte counters. It is built from the Djinni statistics each
 * time loopback data arrives and is delivered to the listener.
 */
package com.obrelix.smartblue.btsimsd.msd.devicetest;

/**
 * Data object that holds a snapshot of the current loopback statistics.
 */
public class LoopbackStatistics {

    private final int bytesInSendQueue;
    private final int bytesSent;
    private final int bytesReceived;

    /**
     * The argument order is queue, sent, received, which differs from TransferSpeedEvent's int
     * order.
     */
    public LoopbackStatistics(int bytesInSendQueue, int bytesSent, int bytesReceived) {
        this.bytesInSendQueue = bytesInSendQueue;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
    }

    public int getBytesInSendQueue() {
        return bytesInSendQueue;
    }

    public int getBytesSent() {
        return bytesSent;
    }


    public int getBytesReceived() {
        return bytesReceived;
    }
}
