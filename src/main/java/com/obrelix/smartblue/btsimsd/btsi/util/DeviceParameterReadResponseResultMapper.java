/*
 * Converts a native read-response result into the domain result. The status code goes through the
 * close-progress status mapper, and the data is passed through unchanged.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterReadResponseResultDjinni;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParametersStreamingCloseProgressStatusCode;

public class DeviceParameterReadResponseResultMapper {
    public static DeviceParameterReadResponseResult fromDjinni(DeviceParameterReadResponseResultDjinni resultDjinni) {
        // Status values that have no case of their own come back as FAILED, because that is the
        // mapper's default branch.
        DeviceParametersStreamingCloseProgressStatusCode statusCode = DeviceParameterStreamingCloseProgressStatusCodeMapper.fromDjinni(resultDjinni.getStatusCode());
        return new DeviceParameterReadResponseResult(statusCode, resultDjinni.getData());
    }
}
