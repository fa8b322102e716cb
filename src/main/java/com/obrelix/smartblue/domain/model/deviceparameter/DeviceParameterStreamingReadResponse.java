/*
 * Holds the outcome of a streamed read: a status, the raw data bytes and a byte count. All three
 * are fixed at construction with no setters, and the array is kept as passed.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

public class DeviceParameterStreamingReadResponse {
    private DeviceParameterStreamingStatusCode status;
    private byte[] data;
    private int numberOfBytes;

    public DeviceParameterStreamingReadResponse(DeviceParameterStreamingStatusCode status, byte[] data, int numberOfBytes) {
        this.status = status;
        this.data = data;
        this.numberOfBytes = numberOfBytes;
    }

    public DeviceParameterStreamingStatusCode getStatus() {
        return status;
    }

    public byte[] getData() {
        return data;
    }

    public int getNumberOfBytes() {
        return numberOfBytes;
    }
}
