package com.obrelix.smartblue.domain.model.sensordiscovery;

/**
 * This enum is use to expose if a device is advertising encrypted BLE broadcast data, and whether the data were authenticated and if the timestamp is valid (i.e. no replay attack).
 * When no BLE broadcast data is present in the BLE advertisement, its status is set to {@link #NOT_AVAILABLE}.
 */
public enum BroadcastDataStatus {
    /**
     * No broadcast data in advertisement.
     */
    NOT_AVAILABLE,
    /**
     * Broadcast Data available. They were decrypted, authenticated and the timestamp is valid (no replay attack)
     */
    VALID,
    /**
     * Broadcast data available, but encoding is unknown.
     */
    UNKNOWN_ENCODING,
    /**
     * The authentication failed.
     */
    AUTHENTICATION_FAILED,
    /**
     * Broadcast data authenticated, but timestamp is not valid (old timestamp).
     */
    REPLAY_ATTACK;

    /**
     * Get a BroadcastDataStatus instance from its ordinal number
     * @param ordinal Ordinal number
     * @return Broadcast data status instance
     */
    public static BroadcastDataStatus fromOrdinal(final int ordinal) {
        // Lookup follows declaration order, so reordering or inserting constants changes which
        // status a stored ordinal maps to.
        if (ordinal >= BroadcastDataStatus.values().length) {
            // Any ordinal past the last constant fails here instead of with an array index error.
            throw new IllegalStateException("illegal BroadcastDataStatus enum ordinal " + ordinal);
        }
        return BroadcastDataStatus.values()[ordinal];
    }
}
