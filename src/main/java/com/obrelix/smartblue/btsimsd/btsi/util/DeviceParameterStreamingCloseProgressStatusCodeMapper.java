/*
 * Translates a native close-progress status code into the matching domain status code, with one
 * case for each known value.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParametersStreamingCloseProgressStatusCode;

import timber.log.Timber;

public class DeviceParameterStreamingCloseProgressStatusCodeMapper {
    public static DeviceParametersStreamingCloseProgressStatusCode fromDjinni(ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni statusCodeDjinni) {
        DeviceParametersStreamingCloseProgressStatusCode statusCode;
        // A null argument throws NullPointerException here, because switching on a null enum
        // reference always does.
        switch (statusCodeDjinni) {
            case E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR:
                statusCode = DeviceParametersStreamingCloseProgressStatusCode.E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_NOERROR;
                break;
            case E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_ABORTED:
                statusCode = DeviceParametersStreamingCloseProgressStatusCode.E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_ABORTED;
                break;
            case E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_FAILED:
                statusCode = DeviceParametersStreamingCloseProgressStatusCode.E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_FAILED;
                break;
            // Any other value is logged as an error and reported as FAILED. Callers therefore
            // always get one of the three domain codes, and an unexpected native value reads as a
            // failure rather than a success.
            default:
                Timber.e("UNKNOWN DeviceParametersStreamingCloseProgressStatusCode received");
                statusCode = DeviceParametersStreamingCloseProgressStatusCode.E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_FAILED;
                break;
        }
        return statusCode;
    }
}
