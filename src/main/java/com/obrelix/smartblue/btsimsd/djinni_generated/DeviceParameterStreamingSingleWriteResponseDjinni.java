/*
 * Pairs a parameter index with a byte error code to report the result of writing one parameter;
 * the constructor sets both values once.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class DeviceParameterStreamingSingleWriteResponseDjinni {
    
    /*package*/ final short parameterIndex;
    
    /*package*/ final byte errCode;
    
    /**
     * A short index covers only -32768 to 32767, so larger indexes cannot be represented.
     */
    public DeviceParameterStreamingSingleWriteResponseDjinni(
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
        return "DeviceParameterStreamingSingleWriteResponseDjinni{" +
                "parameterIndex=" + parameterIndex + "," +
                "errCode=" + errCode +
                "}";
    }
}
