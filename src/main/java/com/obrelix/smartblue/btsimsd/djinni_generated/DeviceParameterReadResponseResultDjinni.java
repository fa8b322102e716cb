/*
 * Carries the outcome of a parameter read as an immutable triple of status code, returned bytes
 * and byte count, each fixed at construction and exposed by a getter.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class DeviceParameterReadResponseResultDjinni {
    
    /*package*/ final ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni statusCode;
    
    /*package*/ final byte[] data;
    
    /*package*/ final int numberOfBytes;
    
    public DeviceParameterReadResponseResultDjinni(
            ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni statusCode,
            byte[] data,
            int numberOfBytes) {
        this.statusCode = statusCode;
        this.data = data;
        this.numberOfBytes = numberOfBytes;
    }
    
    public ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni getStatusCode() {
        return statusCode;
    }
    
    /**
     * Returns the stored array itself, not a copy, so writing into it changes what every later
     * call sees; toString prints the array's identity, not its bytes.
     */
    public byte[] getData() {
        return data;
    }
    
    public int getNumberOfBytes() {
        return numberOfBytes;
    }
    
    @Override
    public String toString() {
        return "DeviceParameterReadResponseResultDjinni{" +
                "statusCode=" + statusCode + "," +
                "data=" + data + "," +
                "numberOfBytes=" + numberOfBytes +
                "}";
    }
}
