/*
 * Outcome of a streamed write: one overall status plus a list with one entry per written
 * parameter, each carrying its index and error code. The list is stored as given.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

import java.util.List;

public class DeviceParameterStreamingWriteResponse {
    private DeviceParameterStreamingStatusCode status;
    private List<DeviceParameterStreamingSingleWriteResponse> data;

    public DeviceParameterStreamingWriteResponse(DeviceParameterStreamingStatusCode status, List<DeviceParameterStreamingSingleWriteResponse> data) {
        this.status = status;
        this.data = data;
    }

    public DeviceParameterStreamingStatusCode getStatus() {
        return status;
    }

    public List<DeviceParameterStreamingSingleWriteResponse> getData() {
        return data;
    }
}
