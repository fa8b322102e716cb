package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

/**
 * Represents the state of a data transfer.
 */

public enum DataTransferState {
    /**
     * Carries no numeric codes; values() and ordinal() follow this order.
     */
    PREPARE, INITIALIZED, PREPARE_CONFIG, PREPARE_TRIGGER, PREPARE_REPLY, GET_STATUS, TRANSFER_CONFIG, TRANSFER_READ, TRANSFER_TRANSFERRED, TRANSFER_END, FINISHED, STOPPED, INVALID;
}
