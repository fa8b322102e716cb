/*
 * Outcome codes for starting an update transfer, decoded by position. An ordinal past the last
 * constant throws IllegalStateException, and a negative one fails on the array access.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public enum FirmwareUpdateStartUpdateTransferResult {

  E_FWUPDATESTARTUPDATETRANSFERRESULT_SUCCESS,
  E_FWUPDATESTARTUPDATETRANSFERRESULT_INTERNALERROR,
  E_FWUPDATESTARTUPDATETRANSFERRESULT_NOVALIDUPDATECONFIGURATIONRECEIVED;

  public static FirmwareUpdateStartUpdateTransferResult fromOrdinal(int ordinal) {
	if (ordinal >= values().length) {
	  throw new IllegalStateException("illegal FirmwareUpdateStartUpdateTransferResult enum ordinal " + ordinal);
	}
	return values()[ordinal];
  }
}
