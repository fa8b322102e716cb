/*
 * Immutable event that carries one FirmwareUpdateStartUpdateTransferResult from its constructor to
 * getFirmwareUpdateStartUpdateTransferResult.
 */
package com.obrelix.smartblue.domain.events.firmwareupdate;

import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStartUpdateTransferResult;

public class FirmwareUpdateStartUpdateTransferResultEvent {
    public FirmwareUpdateStartUpdateTransferResult getFirmwareUpdateStartUpdateTransferResult() {
        return firmwareUpdateStartUpdateTransferResult;
    }

    /**
     * Final and set only in the constructor; the reference is neither copied nor null-checked, so
     * the getter returns the same object, or null if null was passed.
     */
    private final FirmwareUpdateStartUpdateTransferResult firmwareUpdateStartUpdateTransferResult;

    public FirmwareUpdateStartUpdateTransferResultEvent(FirmwareUpdateStartUpdateTransferResult firmwareUpdateStartUpdateTransferResult) {
        this.firmwareUpdateStartUpdateTransferResult = firmwareUpdateStartUpdateTransferResult;
    }
}
