/*
 * Kinds of per-device files; the suffix follows an underscore after the escaped UUID, so "AA:BB"
 * with DPI_FILE becomes "AA_BB_dpi".
 */
package com.obrelix.smartblue.btsimsd.btsi.persistency;

public enum PersistencyType {
    DPI_FILE("dpi"),
    ENCRYPTION_KEY_FILE("encryption_key"),
    ENCRYPTION_COUNTER_FILE("encryption_counter"),
    DUMMY_FILE("dummy");


    private final String fileNameSuffix;


    PersistencyType(String fileNameSuffix) {
        this.fileNameSuffix = fileNameSuffix;
    }

    public String getFileNameSuffix() {
        return fileNameSuffix;
    }
}
