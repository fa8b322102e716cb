/*
 * Holds one immutable transfer-speed sample: a progress value, current and average rates for Tx
 * and Rx as doubles, and three int byte counters. Instances are built once through the constructor
 * and only read afterwards.
 */
package com.obrelix.smartblue.btsimsd.msd.devicetest;

/**
 * Value object that encapsulates a single data transfer speed packet.
 */
public class TransferSpeedEvent {

    private final double progress;
    private final double bytesPerSecondTx;
    private final double avgBytesPerSecondTx;
    private final double bytesPerSecondRx;
    private final double avgBytesPerSecondRx;
    private final int bytesSent;
    private final int bytesInSendQueue;
    private final int bytesReceived;

    /**
     * Positional order matters, since all five doubles and all three ints share a type, so a swap
     * compiles silently. The ints here run sent, queue, received, unlike LoopbackStatistics'
     * queue, sent, received. Values copied between the two classes must be remapped by name.
     */
    public TransferSpeedEvent(double progress, double bytesPerSecondTx, double avgBytesPerSecondTx, double bytesPerSecondRx, double avgBytesPerSecondRx, int bytesSent, int bytesInSendQueue, int bytesReceived) {
        this.progress = progress;
        this.bytesPerSecondTx = bytesPerSecondTx;
        this.avgBytesPerSecondTx = avgBytesPerSecondTx;
        this.bytesPerSecondRx = bytesPerSecondRx;
        this.avgBytesPerSecondRx = avgBytesPerSecondRx;
        this.bytesSent = bytesSent;
        this.bytesInSendQueue = bytesInSendQueue;
        this.bytesReceived = bytesReceived;
    }

    public double getProgress() {
        return progress;
    }

    public double getBytesPerSecondTx() {
        return bytesPerSecondTx;
    }


    public double getAvgBytesPerSecondTx() {
        return avgBytesPerSecondTx;
    }

    public double getBytesPerSecondRx() {
        return bytesPerSecondRx;
    }

    public double getAvgBytesPerSecondRx() {
        return avgBytesPerSecondRx;
    }

    public int getBytesSent() {
        return bytesSent;
    }

    public int getBytesInSendQueue() {
        return bytesInSendQueue;
    }

    public int getBytesReceived() {
        return bytesReceived;
    }
}
