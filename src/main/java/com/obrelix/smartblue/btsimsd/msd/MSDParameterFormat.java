/*
 * Holds a device formatting code, which the formatter uses as the number of decimal places for
 * float text. Two formats are equal exactly when their codes match.
 */
package com.obrelix.smartblue.btsimsd.msd;

import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormat;

public class MSDParameterFormat implements DeviceParameterFormat {

    private final short formattingCode;

    public MSDParameterFormat(short formattingCode) {
        this.formattingCode = formattingCode;
    }

    public short getFormattingCode() {
        return formattingCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MSDParameterFormat that = (MSDParameterFormat) o;
        return formattingCode == that.formattingCode;
    }

    @Override
    public int hashCode() {
        // The short widens to int, so equal codes always give equal hashes.
        return formattingCode;
    }

    @Override
    public String toString() {
        return String.valueOf(formattingCode);
    }
}
