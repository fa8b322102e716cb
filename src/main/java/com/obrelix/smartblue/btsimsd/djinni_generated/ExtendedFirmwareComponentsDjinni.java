package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

/**
 * The available firmware components together with an error flag.
 */
public final class ExtendedFirmwareComponentsDjinni {
    /* indicates if errors occurred while creating the components collection */
    final boolean hasError;
    /* a list of firmware components */
    final ArrayList<FirmwareComponentDjinni> components;

    /**
     * components is kept by reference, so changes to the passed list show through getComponents; a
     * null list is accepted.
     */
    public ExtendedFirmwareComponentsDjinni(boolean hasError, ArrayList<FirmwareComponentDjinni> components) {
        this.hasError = hasError;
        this.components = components;
    }

    public boolean getHasError() {
        return hasError;
    }

    public ArrayList<FirmwareComponentDjinni> getComponents() {
        return components;
    }

    @Override
    public String toString() {
        // A null list prints as "null"; otherwise each component's own toString is listed.
        return "ExtendedFirmwareComponentsDjinni{" +
                "hasError=" + hasError +
                ",components=" + components +
                "}";
    }
}
