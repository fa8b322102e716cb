/*
 * Three update possibilities; fromOrdinal maps a numeric code by declaration order, so reordering
 * the constants changes what each code means.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public enum FirmwareUpdatePossibility {

  E_FWUPDATEUPDATEPOSSIBLE_NOTPOSSIBLE,
  E_FWUPDATEUPDATEPOSSIBLE_POSSIBLE,
  E_FWUPDATEUPDATEPOSSIBLE_POSSIBLEIFMEMORYCLEANUPPERFORMED;

  public static FirmwareUpdatePossibility fromOrdinal(int ordinal) {
	// A negative ordinal passes this check and fails at the array access with
	// ArrayIndexOutOfBoundsException.
	if (ordinal >= values().length) {
	  throw new IllegalStateException("illegal FirmwareUpdatePossibility enum ordinal " + ordinal);
	}
	return values()[ordinal];
  }
}
