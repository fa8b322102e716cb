/*
 * Request that writes a parameter: the target identity comes from the base class, and the value is
 * an already encoded byte array that is stored as given.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

public class DeviceParameterWriteRequest extends DeviceParameterRequest {

    private byte[] value;

    public DeviceParameterWriteRequest(String name, int blockID, int relParamID, byte[] value) {
        super(name, blockID, relParamID);
        this.value = value;
    }

    public DeviceParameterWriteRequest(String name, int blockID, short instance, int relParamID, short arrayID, byte[] value) {
        super(name, blockID, instance, relParamID, arrayID);
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
