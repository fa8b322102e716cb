/*
 * Immutable result of a write session: the close-progress status code plus one record per
 * parameter. Only the references are final; the list is returned as given and holders can still
 * modify it.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

import java.util.List;

public class DeviceParameterWriteResponseResult {
    private final DeviceParametersStreamingCloseProgressStatusCode statusCode;
    private final List<DeviceParameterWriteResponseRecord> responseData;

    public DeviceParametersStreamingCloseProgressStatusCode getStatusCode() {
        return statusCode;
    }


    public List<DeviceParameterWriteResponseRecord> getResponseData() {
        return responseData;
    }

    public DeviceParameterWriteResponseResult(DeviceParametersStreamingCloseProgressStatusCode statusCode, List<DeviceParameterWriteResponseRecord> responseData) {
        this.statusCode = statusCode;
        this.responseData = responseData;
    }
}
