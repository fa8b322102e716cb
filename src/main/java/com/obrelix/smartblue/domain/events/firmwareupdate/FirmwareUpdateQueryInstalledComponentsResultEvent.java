/*
 * Immutable event that passes one FirmwareInstalledComponentResult from its constructor to
 * getResult.
 */
package com.obrelix.smartblue.domain.events.firmwareupdate;

import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;

public class FirmwareUpdateQueryInstalledComponentsResultEvent {
    public FirmwareInstalledComponentResult getResult() {
        return result;
    }

    /**
     * Final reference stored as given, without a copy or null check, so getResult returns exactly
     * what the constructor received.
     */
    private final FirmwareInstalledComponentResult result;

    public FirmwareUpdateQueryInstalledComponentsResultEvent(FirmwareInstalledComponentResult result) {
        this.result = result;
    }
}
