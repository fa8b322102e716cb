/*
 * Abstract callback reporting received loopback bytes with statistics, and reporting when the send
 * queue has emptied.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public abstract class AndroidLoopbackCallbackToJavaDjinni {
    public abstract void onLoopbackDataReceived(byte[] p_ReceivedData, int p_NumberOfReceivedBytes, LoopbackStatisticsDjinni p_ReceiveStatistics);

    public abstract void onLoopbackSendQueueEmpty();
}
