/*
 * Pairs an error flag with a byte array. Both are fixed at construction, though the array itself
 * stays mutable.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class BinaryDataExtendedDjinni {

    final boolean hasError;

    final byte[] dataBytes;

    public BinaryDataExtendedDjinni(
            boolean hasError,
            byte[] dataBytes) {
        this.hasError = hasError;
        // The constructor stores the caller's array reference, so later writes to that array
        // change what getDataBytes returns.
        this.dataBytes = dataBytes;
    }

    public boolean getHasError() {
        return hasError;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    @Override
    public String toString() {
        // Concatenating a byte[] uses Object.toString, so this prints the array type and hash code
        // rather than its bytes.
        return "BinaryDataExtendedDjinni{" +
                "hasError=" + hasError +
                "," + "dataBytes=" + dataBytes +
                "}";
    }

}
