/*
 * Holds one write result record, a parameter index and a byte error code. It has the same fields
 * and behaviour as the single-write response type, and it is the element type of the list in the
 * write response result.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class DeviceParameterStreamingWriteResponseRecordDjinni {
    
    /*package*/ final short parameterIndex;
    
    /*package*/ final byte errCode;
    
    public DeviceParameterStreamingWriteResponseRecordDjinni(
            short parameterIndex,
            byte errCode) {
        this.parameterIndex = parameterIndex;
        this.errCode = errCode;
    }
    
    public short getParameterIndex() {
        return parameterIndex;
    }
    
    public byte getErrCode() {
        return errCode;
    }
    
    @Override
    public String toString() {
        return "DeviceParameterStreamingWriteResponseRecordDjinni{" +
                "parameterIndex=" + parameterIndex + "," +
                "errCode=" + errCode +
                "}";
    }
}
