/*
 * Immutable pairing of a close-progress status code with the raw response bytes; the array is
 * stored and returned as given, so changes to it are seen by every holder.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

public class DeviceParameterReadResponseResult {
    private final DeviceParametersStreamingCloseProgressStatusCode statusCode;
    private final byte[] responseData;

    public DeviceParametersStreamingCloseProgressStatusCode getStatusCode() {
        return statusCode;
    }


    public byte[] getResponseData() {
        return responseData;
    }

    public DeviceParameterReadResponseResult(DeviceParametersStreamingCloseProgressStatusCode statusCode, byte[] responseData) {
        this.statusCode = statusCode;
        this.responseData = responseData;
    }
}
