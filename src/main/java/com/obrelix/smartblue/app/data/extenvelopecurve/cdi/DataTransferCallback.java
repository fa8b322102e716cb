/*
 * Declares the listener that a data transfer reports to: received and finished data, state changes
 * as old and new state, and error messages.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

import com.obrelix.smartblue.app.data.extenvelopecurve.TransferredData;

public interface DataTransferCallback {
    public void OnTransferFinished(final TransferredData data);
    public void OnStateTransition(final DataTransferState oldState, final DataTransferState newState);
    public void OnDataReceived(final TransferredData data);
    public void OnError(final String message);
    /**
     * Reports progress as a whole percent, a count of parts, and throughput in bytes per second.
     */
    public void OnProgress(int percent, int parts, float bytespersecond);
}
