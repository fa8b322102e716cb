package com.obrelix.smartblue.app.data.extenvelopecurve.parameters;

import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;

/**
 * Defines the callback to an ongoing parameter transfer.
 */
public interface ParameterTransferCallback {

    /**
     * Notifies the transfer is <b>finished</b>.
     */
    void OnTransferFinished();

    /**
     * Notifies an error occurred while transferring the parameters.
     */
    void OnTransferFailed();

    /**
     * Notifies on the transfer <b>progress</b>.
     *
     * @param progress The progress of the parameter transfer.
     */
    void OnTransferProgress(float progress);

    /**
     * Notifies on the transfer of a parameter.
     *
     * @param deviceParameterReadRequest The received parameter.
     */
    void OnParameterReceived(DeviceParameterReadRequest deviceParameterReadRequest);

}
