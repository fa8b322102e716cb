/*
 * Immutable wrapper that passes one DeviceParameterWriteResponseResult from its constructor to
 * getResult.
 */
package com.obrelix.smartblue.domain.events.deviceparameter;

import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;

public class DeviceParameterWriteResponseEvent {

    public DeviceParameterWriteResponseResult getResult() {
        return result;
    }

    /**
     * Set once in the constructor and never reassigned; the reference is kept, not copied, and
     * null passes through as null.
     */
    private final DeviceParameterWriteResponseResult result;

    public DeviceParameterWriteResponseEvent(DeviceParameterWriteResponseResult result) {
        this.result = result;
    }
}
