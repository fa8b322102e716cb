/*
 * Immutable holder for a software ID and two package versions, the current one and the minimum
 * one. toString prints all three, showing each version through MSDVersion's own toString.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public class DCIStandardFirmwareUpdateProperties {

  private final int softwareID;
  private final MSDVersion currentPackageVersion;
  private final MSDVersion minimumPackageVersion;

  public int getSoftwareID() {
	return softwareID;
  }

  public MSDVersion getCurrentPackageVersion() {
	return currentPackageVersion;
  }

  public MSDVersion getMinimumPackageVersion() {
	return minimumPackageVersion;
  }

  public DCIStandardFirmwareUpdateProperties(int softwareID, MSDVersion currentPackageVersion, MSDVersion minimumPackageVersion) {
	this.softwareID = softwareID;
	this.currentPackageVersion = currentPackageVersion;
	this.minimumPackageVersion = minimumPackageVersion;
  }

  @Override
  public String toString() {
	// Uses the fully qualified class name; a null version is appended as "null".
	final StringBuilder sb = new StringBuilder();
	sb.append("[");
	sb.append(getClass().getName());
	sb.append(" softwareID ");
	sb.append(getSoftwareID());
	sb.append(", currentPackageVersion ");
	sb.append(getCurrentPackageVersion());
	sb.append(", minimumPackageVersion ");
	sb.append(getMinimumPackageVersion());
	sb.append("]");
	return sb.toString();
  }
}
