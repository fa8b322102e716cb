/*
 * Immutable event that bundles two results of a firmware-update restriction query, a
 * FirmwareUpdatePossibility and a FirmwareUpdateTransferConditions, both fixed by the single
 * constructor and read through separate getters.
 */
package com.obrelix.smartblue.domain.events.firmwareupdate;

import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdatePossibility;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateTransferConditions;

public class FirmwareUpdateQueryRestrictionsResultEvent {
    public FirmwareUpdatePossibility getFirmwareUpdatePossibility() {
        return firmwareUpdatePossibility;
    }

    public FirmwareUpdateTransferConditions getFirmwareUpdateTransferConditions() {
        return firmwareUpdateTransferConditions;
    }

    private final FirmwareUpdatePossibility firmwareUpdatePossibility;
    private final FirmwareUpdateTransferConditions firmwareUpdateTransferConditions;

    /**
     * Each argument is stored by reference with no checks, so either may be null independently of
     * the other; readers should test each getter's result separately.
     */
    public FirmwareUpdateQueryRestrictionsResultEvent(FirmwareUpdatePossibility firmwareUpdatePossibility, FirmwareUpdateTransferConditions firmwareUpdateTransferConditions) {
        this.firmwareUpdatePossibility = firmwareUpdatePossibility;
        this.firmwareUpdateTransferConditions = firmwareUpdateTransferConditions;
    }
}
