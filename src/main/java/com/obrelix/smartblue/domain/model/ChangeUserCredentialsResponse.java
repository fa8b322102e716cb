/*
 * Outcome codes for a credential change, decoded from an int by position.
 */
package com.obrelix.smartblue.domain.model;

public enum ChangeUserCredentialsResponse {

    SUCCESS,
    USER_DOES_NOT_EXIST,
    WRONG_USERNAME_PASSWORD,
    OPERATION_NOT_PERMITTED,
    INVALID_PASSWORD,
    INTERNAL_ERROR;

    /**
     * Maps an ordinal to its constant in declaration order, so 0 gives SUCCESS and 5 gives
     * INTERNAL_ERROR, while 6 or more throws IllegalStateException; reordering the constants
     * changes every mapping.
     */
    public static ChangeUserCredentialsResponse fromOrdinal(int ordinal) {
        if (ordinal >= values().length) {
            throw new IllegalStateException("illegal ChangeUserCredentialsResponse enum ordinal " + ordinal);
        }
        return values()[ordinal];
    }

}
