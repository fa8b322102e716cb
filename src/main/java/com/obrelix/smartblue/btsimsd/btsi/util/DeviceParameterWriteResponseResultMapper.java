/*
 * Converts a native write-response result into the domain result. The status code goes through the
 * close-progress status mapper, where unknown values become FAILED, and each native record is
 * copied into a domain record with its parameter index and error code.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterStreamingWriteResponseRecordDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterWriteResponseResultDjinni;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseRecord;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParametersStreamingCloseProgressStatusCode;

import java.util.ArrayList;
import java.util.List;

public class DeviceParameterWriteResponseResultMapper {
    public static DeviceParameterWriteResponseResult fromDjinni(DeviceParameterWriteResponseResultDjinni resultDjinni) {
        DeviceParametersStreamingCloseProgressStatusCode statusCode = DeviceParameterStreamingCloseProgressStatusCodeMapper.fromDjinni(resultDjinni.getStatusCode());
        List<DeviceParameterWriteResponseRecord> records = new ArrayList<>();
        // Records keep their native order. An empty data list yields an empty record list, and the
        // status is still mapped.
        for (DeviceParameterStreamingWriteResponseRecordDjinni record : resultDjinni.getData()) {
            records.add(new DeviceParameterWriteResponseRecord(record.getParameterIndex(), record.getErrCode()));
        }

        return new DeviceParameterWriteResponseResult(statusCode, records);
    }
}
