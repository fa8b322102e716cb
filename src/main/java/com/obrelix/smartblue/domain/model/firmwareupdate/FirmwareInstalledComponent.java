/*
 * Immutable record of a component already on the device: its identifier, version and active flag.
 * The referenced MSDVersion itself can still change through MSDVersion.set.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public class FirmwareInstalledComponent {

  private final short identifier;
  private final MSDVersion version;
  private final boolean active;

  public short getIdentifier() {
	return identifier;
  }

  public MSDVersion getVersion() {
	return version;
  }

  public boolean isActive() {
	return active;
  }

  public FirmwareInstalledComponent(short identifier, MSDVersion version, boolean active) {
	this.identifier = identifier;
	this.version = version;
	this.active = active;
  }
}
