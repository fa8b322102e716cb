/*
 * Records one installed component: its short identifier, its version object and whether it is
 * currently active, all set once in the constructor.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class InstalledComponentDjinni {
    // Component identifier
    final short identifier;
    // Version of the component
    final MsdVersionDjinni version;
    // Whether or not the component is currently active
    final boolean isActive;

    /**
     * The version reference is kept as given; toString prints it through its own toString, and a
     * null version prints as "null".
     */
    public InstalledComponentDjinni(short identifier, MsdVersionDjinni version, boolean isActive) {
        this.identifier = identifier;
        this.version = version;
        this.isActive = isActive;
    }

    public short getIdentifier() {
        return identifier;
    }

    public MsdVersionDjinni getVersion() {
        return version;
    }

    public boolean getIsActive() {
        return isActive;
    }

    @Override
    public String toString() {
        return "InstalledComponentDjinni{" +
                "identifier=" + identifier +
                ",version=" + version +
                ",isActive=" + isActive +
                "}";
    }
}
