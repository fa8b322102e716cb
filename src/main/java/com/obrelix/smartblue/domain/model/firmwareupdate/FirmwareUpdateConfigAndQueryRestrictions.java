/*
 * Update configuration: the IDs of components to remove and the components to install with their
 * sizes. Both lists are stored by reference, in package-private final fields.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

import java.util.List;

public class FirmwareUpdateConfigAndQueryRestrictions {

  final List<Short> removeComponents;
  final List<FirmwareInstallComponent> installComponents;

  public List<Short> getRemoveComponents() {
	return removeComponents;
  }

  public List<FirmwareInstallComponent> getInstallComponents() {
	return installComponents;
  }

  public FirmwareUpdateConfigAndQueryRestrictions(List<Short> removeComponents, List<FirmwareInstallComponent> installComponents) {
	this.removeComponents = removeComponents;
	this.installComponents = installComponents;
  }
}
