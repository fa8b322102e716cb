/*
 * Immutable wrapper that passes one DeviceParameterReadResponseResult from its constructor to
 * whoever calls getResult.
 */
package com.obrelix.smartblue.domain.events.deviceparameter;

import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;

public class DeviceParameterReadResponseEvent {
    public DeviceParameterReadResponseResult getResult() {
        return result;
    }

    /**
     * Final and assigned once; the reference is stored as given, so a null argument makes
     * getResult return null.
     */
    private final DeviceParameterReadResponseResult result;

    public DeviceParameterReadResponseEvent(DeviceParameterReadResponseResult result) {
        this.result = result;
    }
}
