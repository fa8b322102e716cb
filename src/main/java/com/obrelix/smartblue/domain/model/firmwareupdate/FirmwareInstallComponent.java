/*
 * Immutable pair of a component identifier and its size, used as an install entry in
 * FirmwareUpdateConfigAndQueryRestrictions.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public class FirmwareInstallComponent {

  private final short identifier;
  private final int size;

  public short getIdentifier() {
	return identifier;
  }

  public int getSize() {
	return size;
  }

  public FirmwareInstallComponent(short identifier, int size) {
	this.identifier = identifier;
	this.size = size;
  }
}
