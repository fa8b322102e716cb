/*
 * Converts device-parameter streaming data between the native Djinni types and the domain model.
 * Responses from the native side pass through overloaded fromDjinni methods that build on each
 * other: a write response maps its status with the enum overload and its entries with the list and
 * single-write overloads. Read requests go out through toDjinni, which casts each field to the
 * native short or byte width. A domain callback is wrapped in a private adapter that the native
 * layer can call, and the adapter converts each response with the same fromDjinni overloads before
 * forwarding it.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterCallbackDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterReadRequestDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterStreamingReadResponseDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterStreamingSingleWriteResponseDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DeviceParameterStreamingWriteResponseDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingCallback;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingReadResponse;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingSingleWriteResponse;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingStatusCode;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingWriteResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceParameterStreamingMapper {

    /**
     * Status goes through the enum overload below, while the data and the byte count are handed
     * over as they are.
     */
    public static final DeviceParameterStreamingReadResponse fromDjinni(DeviceParameterStreamingReadResponseDjinni deviceParameterStreamingReadResponseDjinni) {
        DeviceParameterStreamingReadResponse deviceParameterStreamingReadResponse = new DeviceParameterStreamingReadResponse(
                fromDjinni(deviceParameterStreamingReadResponseDjinni.getStatus()),
                deviceParameterStreamingReadResponseDjinni.getData(),
                deviceParameterStreamingReadResponseDjinni.getNumberOfBytes());
        return deviceParameterStreamingReadResponse;
    }

    /**
     * Unlike DeviceParameterStreamingCloseProgressStatusCodeMapper, an unmatched value becomes
     * UNKNOWN rather than FAILED, and nothing is logged. A null argument throws
     * NullPointerException at the switch.
     */
    public static final DeviceParameterStreamingStatusCode fromDjinni(ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni eniDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni) {
        DeviceParameterStreamingStatusCode code;
        switch (eniDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni){
            case E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_ABORTED :
                code = DeviceParameterStreamingStatusCode.ABORTED;
                break;
            case E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_FAILED : {
                code = DeviceParameterStreamingStatusCode.FAILED;
                break;
            }
            case E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR: {
                code = DeviceParameterStreamingStatusCode.NO_ERROR;
                break;
            }
            default:
                code = DeviceParameterStreamingStatusCode.UNKNOWN;
                break;
        }
        return  code;
    }

    /**
     * Only the error code is cast to short; the parameter index is passed straight through.
     */
    public static DeviceParameterStreamingSingleWriteResponse fromDjinni(DeviceParameterStreamingSingleWriteResponseDjinni deviceParameterStreamingSingleWriteResponseDjinni) {
        DeviceParameterStreamingSingleWriteResponse deviceParameterStreamingSingleWriteResponse = new DeviceParameterStreamingSingleWriteResponse(
                deviceParameterStreamingSingleWriteResponseDjinni.getParameterIndex(),
                (short) deviceParameterStreamingSingleWriteResponseDjinni.getErrCode());
        return deviceParameterStreamingSingleWriteResponse;
    }

    /**
     * Combines the enum overload for the overall status with the private list overload for the
     * per-parameter results.
     */
    public static DeviceParameterStreamingWriteResponse fromDjinni(DeviceParameterStreamingWriteResponseDjinni deviceParameterStreamingWriteResponseDjinni) {
        DeviceParameterStreamingWriteResponse deviceParameterStreamingWriteResponse = new DeviceParameterStreamingWriteResponse(
                fromDjinni(deviceParameterStreamingWriteResponseDjinni.getStatus()),
                fromDjinni(deviceParameterStreamingWriteResponseDjinni.getData()));
        return deviceParameterStreamingWriteResponse;
    }

    /**
     * Sizes the list to the input and keeps its order; a null list throws NullPointerException on
     * size().
     */
    private static List<DeviceParameterStreamingSingleWriteResponse> fromDjinni(ArrayList<DeviceParameterStreamingSingleWriteResponseDjinni> dataDjinni) {
        List<DeviceParameterStreamingSingleWriteResponse> data = new ArrayList<>(dataDjinni.size());
        for(DeviceParameterStreamingSingleWriteResponseDjinni deviceParameterStreamingSingleWriteResponseDjinni : dataDjinni) {
            data.add(fromDjinni(deviceParameterStreamingSingleWriteResponseDjinni));
        }
        return data;
    }

    /**
     * Each field is cast to the width the native record takes, and an int outside that width
     * wraps: for example, an instance of 300 cast to byte becomes 44.
     */
    public static final DeviceParameterReadRequestDjinni toDjinni(DeviceParameterReadRequest deviceParameterReadRequest) {
        DeviceParameterReadRequestDjinni deviceParameterReadRequestDjinni = new DeviceParameterReadRequestDjinni(
                (short)deviceParameterReadRequest.getBlockID(),
                (byte)deviceParameterReadRequest.getInstance(),
                (short)deviceParameterReadRequest.getRelParamID(),
                (byte)deviceParameterReadRequest.getArrayID(),
                (short)deviceParameterReadRequest.getNumberOfBytes());
        return deviceParameterReadRequestDjinni;
    }

    /**
     * Keeps the request order, so the native list lines up index by index with the domain list; a
     * null list throws NullPointerException.
     */
    public static final ArrayList<DeviceParameterReadRequestDjinni> toDjinni(List<DeviceParameterReadRequest> deviceParameterReadRequests) {
        ArrayList<DeviceParameterReadRequestDjinni> deviceParameterReadRequestsDjinni = new ArrayList<>(deviceParameterReadRequests.size());
        for(DeviceParameterReadRequest deviceParameterReadRequest : deviceParameterReadRequests) {
            deviceParameterReadRequestsDjinni.add(toDjinni(deviceParameterReadRequest));
        }
        return deviceParameterReadRequestsDjinni;
    }

    /**
     * Each call returns a new adapter around the given callback.
     */
    public static DeviceParameterCallbackDjinni toDjinni(DeviceParameterStreamingCallback deviceParameterStreamingCallback) {
        return new DeviceParameterCallbackDjinniImpl(deviceParameterStreamingCallback);
    }

    /**
     * Receives calls from the native layer and forwards each one to the wrapped domain callback,
     * converting the argument on the way.
     */
    private static class DeviceParameterCallbackDjinniImpl extends DeviceParameterCallbackDjinni {

        /**
         * Set only in the constructor. A null callback is not rejected there, but then every
         * forwarded call throws NullPointerException.
         */
        private DeviceParameterStreamingCallback deviceParameterStreamingCallback;

        public DeviceParameterCallbackDjinniImpl(DeviceParameterStreamingCallback deviceParameterStreamingCallback) {
            this.deviceParameterStreamingCallback = deviceParameterStreamingCallback;
        }

        @Override
        public void onProgress(float progress) {
            deviceParameterStreamingCallback.onProgress(progress);
        }

        @Override
        public void onError(byte errCode) {
            // Widening keeps the sign, so a byte of -1 arrives as -1, not 255.
            deviceParameterStreamingCallback.onError((short) errCode);
        }

        @Override
        public void onParameterRead(DeviceParameterStreamingReadResponseDjinni response) {
            // onParameterRead and onReadingFinished share this read-response conversion; only the
            // callback method they forward to differs.
            deviceParameterStreamingCallback.onParameterRead(DeviceParameterStreamingMapper.fromDjinni(response));
        }

        @Override
        public void onParameterWritten(DeviceParameterStreamingSingleWriteResponseDjinni response) {
            // Single-write results reach the callback one at a time here, while onWritingFinished
            // delivers the whole list.
            deviceParameterStreamingCallback.onParameterWritten(DeviceParameterStreamingMapper.fromDjinni(response));
        }

        @Override
        public void onReadingFinished(DeviceParameterStreamingReadResponseDjinni response) {
            deviceParameterStreamingCallback.onReadingFinished(DeviceParameterStreamingMapper.fromDjinni(response));
        }

        @Override
        public void onWritingFinished(DeviceParameterStreamingWriteResponseDjinni response) {
            deviceParameterStreamingCallback.onWritingFinished(DeviceParameterStreamingMapper.fromDjinni(response));
        }
    }
}
