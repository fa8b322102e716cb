/*
 * Pairs a component identifier with its size in bytes, both fixed at construction.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class InstallComponentDjinni {
    // Component identifier
    final short identifier;
    // Size of the component in bytes.
    final int size;

    /**
     * Size is an int, so nothing above 2,147,483,647 bytes fits, and nothing here rejects a
     * negative value.
     */
    public InstallComponentDjinni(short identifier, int size) {
        this.identifier = identifier;
        this.size = size;
    }

    public short getIdentifier() {
        return identifier;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "InstallComponentDjinni{" +
                "identifier=" + identifier +
                ",size=" + size +
                "}";
    }
}
