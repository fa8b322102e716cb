/*
 * Transfer conditions reported for an update, decoded from a numeric code by declaration order.
 * Codes past the last constant throw IllegalStateException.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public enum FirmwareUpdateTransferConditions {

  E_FWUPDATETRANSFERCONDITIONS_NOCONDITIONS,
  E_FWUPDATETRANSFERCONDITIONS_MEASUREMENTINTERRUPTEDDURINGTRANSFER;

  public static FirmwareUpdateTransferConditions fromOrdinal(int ordinal) {
	if (ordinal >= values().length) {
	  throw new IllegalStateException("illegal FirmwareUpdateTransferConditions enum ordinal " + ordinal);
	}
	return values()[ordinal];
  }
}
