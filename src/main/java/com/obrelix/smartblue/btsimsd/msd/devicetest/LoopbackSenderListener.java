package com.obrelix.smartblue.btsimsd.msd.devicetest;

/**
 * Listener interface that clients can implement to observe the state of the ongoing BT transmission test.
 */
public interface LoopbackSenderListener {

    /**
     * Callback that is called whenever new data was received over the BT connection.
     *
     * @param receivedData the data that has been received from the connection.
     * @param numberOfReceivedBytes number of actual bytes received
     * @param loopbackStatistics an updated snapshot of the current loopback statistics
     */
    void onLoopbackDataReceived(byte[] receivedData, final int numberOfReceivedBytes, LoopbackStatistics loopbackStatistics);


    /**
     * Callback that is called whenever the send queue on the C++ side got empty.
     */
    void onLoopbackSendQueueEmpty();
}
