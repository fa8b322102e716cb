/*
 * Listener for a streamed parameter session, with events for each parameter read or written, a
 * final event for each direction, progress updates and an error code.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

public interface DeviceParameterStreamingCallback {
    void onError(short errorCode);
    void onParameterWritten(DeviceParameterStreamingSingleWriteResponse response);
    void onWritingFinished(DeviceParameterStreamingWriteResponse response);
    void onParameterRead(DeviceParameterStreamingReadResponse response);
    void onReadingFinished(DeviceParameterStreamingReadResponse response);
    void onProgress(float progress);
}
