/*
 * Empty view contract that the activity implements and the presenter receives.
 */
package com.obrelix.smartblue.app.gui.firmwarereceiptchecker;

public interface FirmwareReceiptCheckerView {
}
