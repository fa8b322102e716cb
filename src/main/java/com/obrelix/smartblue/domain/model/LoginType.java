/*
 * Single-constant enum decoded by position: fromOrdinal returns ENAEMLOGINTYPE_USERNAMEPASSWORD
 * for 0 and throws IllegalStateException for 1 or more.
 */
package com.obrelix.smartblue.domain.model;

public enum LoginType {
    ENAEMLOGINTYPE_USERNAMEPASSWORD;

    public static LoginType fromOrdinal(int ordinal) {
        if (ordinal >= values().length) {
            throw new IllegalStateException("illegal LoginType enum ordinal " + ordinal);
        }
        return values()[ordinal];
    }
}
