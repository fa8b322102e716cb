/*
 * Holds the result of a parameter write: a status code and a list of per-parameter records, each
 * with an index and a byte error code.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public final class DeviceParameterWriteResponseResultDjinni {
    
    /*package*/ final ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni statusCode;
    
    /*package*/ final ArrayList<DeviceParameterStreamingWriteResponseRecordDjinni> data;
    
    /**
     * Accepts an empty or null list as given; toString then prints data=[] for an empty list and
     * data=null for null.
     */
    public DeviceParameterWriteResponseResultDjinni(
            ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni statusCode,
            ArrayList<DeviceParameterStreamingWriteResponseRecordDjinni> data) {
        this.statusCode = statusCode;
        this.data = data;
    }
    
    public ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni getStatusCode() {
        return statusCode;
    }
    
    public ArrayList<DeviceParameterStreamingWriteResponseRecordDjinni> getData() {
        return data;
    }
    
    @Override
    public String toString() {
        return "DeviceParameterWriteResponseResultDjinni{" +
                "statusCode=" + statusCode + "," +
                "data=" + data +
                "}";
    }
}
