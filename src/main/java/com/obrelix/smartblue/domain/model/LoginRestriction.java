/*
 * Login restriction values decoded from an int by declaration position.
 */
package com.obrelix.smartblue.domain.model;

public enum LoginRestriction {
    ENAEMGUIRESTRICTIONS_UNKNOWN,
    ENAEMGUIRESTRICTIONS_NORESTRICTIONS,
    ENAEMGUIRESTRICTIONS_LIMITTOUSERSADMINANDRECOVERY;

    /**
     * 0 gives ENAEMGUIRESTRICTIONS_UNKNOWN and 2 gives
     * ENAEMGUIRESTRICTIONS_LIMITTOUSERSADMINANDRECOVERY, while 3 or more throws
     * IllegalStateException.
     */
    public static LoginRestriction fromOrdinal(int ordinal) {
        if (ordinal >= values().length) {
            throw new IllegalStateException("illegal LoginRestriction enum ordinal " + ordinal);
        }
        return values()[ordinal];
    }
}
