package com.obrelix.smartblue.app.data.extenvelopecurve.parameters;

import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;

import java.util.HashMap;
import java.util.List;

public interface ParameterTransfer {

    /**
     * Results are reported through the callback. They are also collected by parameter name for
     * getTransferredParameters.
     */
    void readParameters(List<DeviceParameterReadRequest> parameters, ParameterTransferCallback callback);

    HashMap<String, Object> getTransferredParameters();

    /**
     * Stops an ongoing transfer.
     * <br>
     * Results arriving afterwards are ignored and the ParameterTransferCallback is not notified.
     */
    void stop();
}
