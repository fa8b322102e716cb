/*
 * Result record of a flag plus two lists: component identifiers to remove and component
 * descriptions to install. The values are stored once and returned by reference.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public final class UpdateConfigAndQueryRestrictionsExtendedDjinni {
  final boolean hasError;

  /**
   * Boxed Short elements; a null element throws NullPointerException when unboxed.
   */
  final ArrayList<Short> removeComponents;

  final ArrayList<InstallComponentDjinni> installComponents;

  public UpdateConfigAndQueryRestrictionsExtendedDjinni(
          boolean hasError,
          ArrayList<Short> removeComponents,
          ArrayList<InstallComponentDjinni> installComponents) {
    // hasError is stored independently of the lists; nothing here forces the lists to be empty
    // when it is true.
    this.hasError = hasError;
    this.removeComponents = removeComponents;
    this.installComponents = installComponents;
  }

  public boolean getHasError() {
    return hasError;
  }

  public ArrayList<Short> getRemoveComponents() {
    return removeComponents;
  }

  public ArrayList<InstallComponentDjinni> getInstallComponents() {
    return installComponents;
  }

  @Override
  public String toString() {
    return "UpdateConfigAndQueryRestrictionsExtendedDjinni{" +
            "hasError=" + hasError +
            "," + "removeComponents=" + removeComponents +
            "," + "installComponents=" + installComponents +
    "}";
  }

}
