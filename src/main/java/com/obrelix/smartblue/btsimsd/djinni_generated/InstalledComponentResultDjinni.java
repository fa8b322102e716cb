/*
 * Bundles a flag saying whether partial updates are supported with the list of installed
 * components, both fixed at construction.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public final class InstalledComponentResultDjinni {
    // Whether or not partial updates are supported
    final boolean isPartialUpdateSupported;
    final ArrayList<InstalledComponentDjinni> components;

    /**
     * The list reference is stored as is, without a copy, so later changes the caller makes to
     * that list show through getComponents.
     */
    public InstalledComponentResultDjinni(boolean isPartialUpdateSupported, ArrayList<InstalledComponentDjinni> components) {
        this.isPartialUpdateSupported = isPartialUpdateSupported;
        this.components = components;
    }

    public boolean getIsPartialUpdateSupported() {
        return isPartialUpdateSupported;
    }

    public ArrayList<InstalledComponentDjinni> getComponents() {
        return components;
    }

    @Override
    public String toString() {
        return "InstalledComponentResultDjinni{" +
                "isPartialUpdateSupported=" + isPartialUpdateSupported +
                ",components=" + components +
                "}";
    }
}
