/*
 * Immutable pair of a firmware package name and its release notes text, both stored as given.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public class FirmwarePackageInfo {

  private final String packageName;
  private final String releaseNotes;

  public String getPackageName() {
	return packageName;
  }

  public String getReleaseNotes() {
	return releaseNotes;
  }

  public FirmwarePackageInfo(String packageName, String releaseNotes) {
	super();
	this.packageName = packageName;
	this.releaseNotes = releaseNotes;
  }
}
