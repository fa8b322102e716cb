/*
 * Receives loopback events from the C++ side through Djinni and re-posts each one to the main
 * thread. There it is passed to whichever LoopbackSenderListener is set when the posted task runs.
 * The listener is checked at that moment, so events posted while it is null are dropped.
 */
package com.obrelix.smartblue.btsimsd.msd.devicetest;

import android.os.Handler;
import android.os.Looper;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidLoopbackCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.LoopbackStatisticsDjinni;

/**
 * Implementation of the DJINNI interface for the C++ callback on new loopback data is received.
 */
public class AndroidLoopbackCallbackToJavaDjinniImpl extends AndroidLoopbackCallbackToJavaDjinni {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoopbackSenderListener loopbackSenderListener;

    @Override
    public void onLoopbackDataReceived(byte[] bytes, int bytesReceived, LoopbackStatisticsDjinni djinniData) {

        // Copies the Djinni counters into a plain Java object on the calling thread, before
        // posting. The posted task then holds only Java values.
        final LoopbackStatistics loopbackStatistics = new LoopbackStatistics(djinniData.getBytesInSendQueue(), djinniData.getBytesSent(), djinniData.getBytesReceived());

        handler.post(() -> {
            // Reads the field when the task runs, not when it was posted. A listener that is
            // replaced in between receives the event instead.
            if (loopbackSenderListener != null) {
                loopbackSenderListener.onLoopbackDataReceived(bytes, bytesReceived, loopbackStatistics);
            }
        });
    }

    @Override
    public void onLoopbackSendQueueEmpty() {
        handler.post(() -> {
            if (loopbackSenderListener != null) {
                loopbackSenderListener.onLoopbackSendQueueEmpty();
            }
        });
    }

    public void setLoopbackSenderListener(LoopbackSenderListener loopbackSenderListener) {
        this.loopbackSenderListener = loopbackSenderListener;
    }

}
