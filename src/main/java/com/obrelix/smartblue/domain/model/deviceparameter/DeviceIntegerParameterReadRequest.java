/*
 * Reads a parameter whose reply payload is an integer. receive lets the base class strip the
 * leading status byte, decodes the rest with ByteUtils.getIntLittleEndian and stores it, so
 * hasValue becomes true.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

public class DeviceIntegerParameterReadRequest extends DeviceParameterReadRequest<Integer> {

    /**
     * Passing a Callback here makes callback() notify it; the four-argument forms get instance 0
     * and array ID 0 from the base class defaults.
     */
    public DeviceIntegerParameterReadRequest(String name, int blockID, int relParamID, int numberOfBytes, DeviceParameterRequest.Callback callback) {
        super(name, blockID, relParamID, numberOfBytes, callback);
    }

    public DeviceIntegerParameterReadRequest(String name, int blockID, short instance, int relParamID, short arrayID, int numberOfBytes, DeviceParameterRequest.Callback callback) {
        super(name, blockID, instance, relParamID, arrayID, numberOfBytes, callback);
    }

    public DeviceIntegerParameterReadRequest(String name, int blockID, int relParamID, int numberOfBytes) {
        super(name, blockID, relParamID, numberOfBytes);
    }

    public DeviceIntegerParameterReadRequest(String name, int blockID, short instance, int relParamID, short arrayID, int numberOfBytes) {
        super(name, blockID, instance, relParamID, arrayID, numberOfBytes);
    }

    @Override
    public void receive(byte[] bytes) {
        byte[] data = checkReceivedBytes(bytes);
        // When checkReceivedBytes returns null, nothing is decoded and any earlier value stays;
        // getErrorCode holds the code if the reply was a single byte.
        if (data != null) {
            Integer value = ByteUtils.getIntLittleEndian(data);
            Timber.d("Received Value '%s' for Parameter '%s'", value, getName());
            this.value = Optional.of(value);
        } else {
            Timber.w("Received null instead of Bytes to deocde!");
        }
    }

}
