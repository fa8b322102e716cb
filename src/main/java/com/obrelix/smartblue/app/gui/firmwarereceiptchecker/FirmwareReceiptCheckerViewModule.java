/*
 * Dagger module built around the activity itself; it hands that instance out as the singleton
 * FirmwareReceiptCheckerView. complete = false lets its other dependencies come from other
 * modules.
 */
package com.obrelix.smartblue.app.gui.firmwarereceiptchecker;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(complete = false, library = true, injects = {FirmwareReceiptCheckerActivity.class})
public class FirmwareReceiptCheckerViewModule {

    private final FirmwareReceiptCheckerView receiptCheckerView;

    public FirmwareReceiptCheckerViewModule(FirmwareReceiptCheckerView receiptCheckerView) {
        this.receiptCheckerView = receiptCheckerView;
    }

    @Provides
    @Singleton
    FirmwareReceiptCheckerView providesFirmwareReceiptCheckerView() {
        return receiptCheckerView;
    }
}
