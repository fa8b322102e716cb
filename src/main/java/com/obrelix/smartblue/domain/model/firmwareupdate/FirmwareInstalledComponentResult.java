/*
 * Pairs the installed components with a flag telling whether partial updates are supported. The
 * list is stored by reference as passed, so later changes by the caller show through
 * getInstalledComponents.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

import java.util.List;

public class FirmwareInstalledComponentResult {

  private final boolean partialUpdateSupported;
  private final List<FirmwareInstalledComponent> installedComponents;

  public boolean isPartialUpdateSupported() {
	return partialUpdateSupported;
  }

  public List<FirmwareInstalledComponent> getInstalledComponents() {
	return installedComponents;
  }

  public FirmwareInstalledComponentResult(boolean partialUpdateSupported, List<FirmwareInstalledComponent> installedComponents) {
	this.partialUpdateSupported = partialUpdateSupported;
	this.installedComponents = installedComponents;
  }
}
