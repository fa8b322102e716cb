/*
 * Device status values decoded from an int by declaration position.
 */
package com.obrelix.smartblue.domain.model;

public enum DeviceStatus {
    OK,
    M,
    S,
    C,
    F,
    RESERVED1,
    RESERVED2,
    RESERVED3;

    /**
     * 0 gives OK and 7 gives RESERVED3, while 8 or more throws IllegalStateException; inserting or
     * reordering constants shifts every mapping.
     */
    public static DeviceStatus fromOrdinal(int ordinal) {
        if (ordinal >= values().length) {
            throw new IllegalStateException("illegal DeviceStatus enum ordinal " + ordinal);
        }
        return values()[ordinal];
    }

}
