/*
 * Result for one parameter in a streamed write: its index within the batch and the error code
 * reported for it.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

public class DeviceParameterStreamingSingleWriteResponse {
    private int parameterIndex;
    private short errCode;

    public DeviceParameterStreamingSingleWriteResponse(int parameterIndex, short errCode) {
        this.parameterIndex = parameterIndex;
        this.errCode = errCode;
    }

    public int getParameterIndex() {
        return parameterIndex;
    }

    public short getErrCode() {
        return errCode;
    }
}
