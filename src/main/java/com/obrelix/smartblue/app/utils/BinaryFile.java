package com.obrelix.smartblue.app.utils;

import com.obrelix.smartblue.btsimsd.util.FirmwareUpdateFile;
import com.google.common.base.Optional;

import java.io.File;

/**
 * Reads whole files, e.g. firmware packages, into memory.
 */
public class BinaryFile {

    /**
     * The file's bytes, or absent when it cannot be read.
     */
    public Optional<byte[]> readBinaryFile(File file) {
        return FirmwareUpdateFile.read(file);
    }
}
