/*
 * Reports a streaming write as an overall status together with a list of single-write results,
 * each pairing a parameter index with an error code.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public final class DeviceParameterStreamingWriteResponseDjinni {
    
    /*package*/ final ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni status;
    
    /*package*/ final ArrayList<DeviceParameterStreamingSingleWriteResponseDjinni> data;
    
    public DeviceParameterStreamingWriteResponseDjinni(
            ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni status,
            ArrayList<DeviceParameterStreamingSingleWriteResponseDjinni> data) {
        this.status = status;
        this.data = data;
    }
    
    public ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni getStatus() {
        return status;
    }
    
    /**
     * Returns the list passed to the constructor, not a copy, so adding or removing entries
     * through it changes what this object holds; final only stops the reference itself from being
     * replaced.
     */
    public ArrayList<DeviceParameterStreamingSingleWriteResponseDjinni> getData() {
        return data;
    }
    
    @Override
    public String toString() {
        return "DeviceParameterStreamingWriteResponseDjinni{" +
                "status=" + status + "," +
                "data=" + data +
                "}";
    }
}
