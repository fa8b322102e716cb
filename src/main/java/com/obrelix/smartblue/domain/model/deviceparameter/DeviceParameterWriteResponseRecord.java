/*
 * Immutable per-parameter write result: a short parameter index and a one-byte error code, set
 * only through the constructor.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

public class DeviceParameterWriteResponseRecord {
    private final short paramIndex;
    private final byte errorCode;

    public short getParamIndex() {
        return paramIndex;
    }


    public byte getErrorCode() {
        return errorCode;
    }

    public DeviceParameterWriteResponseRecord(short paramIndex, byte errorCode) {
        this.paramIndex = paramIndex;
        this.errorCode = errorCode;
    }
}
