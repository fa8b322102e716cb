/*
 * Packages a streaming read result as an immutable status, raw bytes and byte count, in the same
 * shape as the read-response result type but with its status field named status.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class DeviceParameterStreamingReadResponseDjinni {
    
    /*package*/ final ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni status;
    
    /*package*/ final byte[] data;
    
    /*package*/ final int numberOfBytes;
    
    /**
     * Keeps the array reference it is given, and does not check numberOfBytes against data.length,
     * so a null array or a mismatched count is accepted.
     */
    public DeviceParameterStreamingReadResponseDjinni(
            ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni status,
            byte[] data,
            int numberOfBytes) {
        this.status = status;
        this.data = data;
        this.numberOfBytes = numberOfBytes;
    }
    
    public ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni getStatus() {
        return status;
    }
    
    public byte[] getData() {
        return data;
    }
    
    public int getNumberOfBytes() {
        return numberOfBytes;
    }
    
    @Override
    public String toString() {
        return "DeviceParameterStreamingReadResponseDjinni{" +
                "status=" + status + "," +
                "data=" + data + "," +
                "numberOfBytes=" + numberOfBytes +
                "}";
    }
}
