/*
 * Reads a text parameter. receive takes the payload from the base class check, trims it with
 * ByteUtils.trim, builds a String with the platform default charset and stores it as the value.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

public class DeviceStringParameterReadRequest extends DeviceParameterReadRequest<String> {

    public DeviceStringParameterReadRequest(String name, int blockID, int relParamID, int numberOfBytes, DeviceParameterRequest.Callback callback) {
        super(name, blockID, relParamID, numberOfBytes, callback);
    }

    public DeviceStringParameterReadRequest(String name, int blockID, short instance, int relParamID, short arrayID, int numberOfBytes, DeviceParameterRequest.Callback callback) {
        super(name, blockID, instance, relParamID, arrayID, numberOfBytes, callback);
    }

    public DeviceStringParameterReadRequest(String name, int blockID, int relParamID, int numberOfBytes) {
        super(name, blockID, relParamID, numberOfBytes);
    }

    public DeviceStringParameterReadRequest(String name, int blockID, short instance, int relParamID, short arrayID, int numberOfBytes) {
        super(name, blockID, instance, relParamID, arrayID, numberOfBytes);
    }

    @Override
    public void receive(byte[] bytes) {
        byte[] data = checkReceivedBytes(bytes);
        // Unlike the number readers, a null payload is not logged here; the value stays as it was
        // and any error code is kept by the base class.
        if (data != null) {
            String value = new String(ByteUtils.trim(data));
            Timber.d("Received Value '%s' for Parameter '%s'", value, getName());
            this.value = Optional.of(value);
        }
    }

}
