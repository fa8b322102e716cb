/*
 * Names single-byte status values and resolves a received value to a constant through a map built
 * from values() at class initialization. The lookup matches the exact value only. A byte with
 * several flag bits set, such as 0x81, has no entry and yields INVALID, as does any other unlisted
 * value.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public enum STA {
    G(0x00, "G", "Good"),
    F(0x01, "F", "Failure"),
    C(0x02, "C", "Instrument is in Service Mode"),
    M(0x04, "M", "Maintenance required"),
    S(0x08, "S", "Out of specification"),
    U(0x10, "U", "Unavailable"),
    ASC(0x80, "ASC", "Flag: Alarm Status Changed"),
    INVALID(0xFF, "INVALID", "Invalid Status");

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, STA> intToErrCodeMap = new HashMap<>();

    static {
        for (STA diag : STA.values()) {
            intToErrCodeMap.put(diag.value, diag);
        }
    }

    private int value;
    private String code;
    @SuppressWarnings("unused")
    private String description;

    STA(int code, String str, String description) {
        this.value = code;
        this.code = str;
        this.description = description;
    }

    public static STA fromInt(int iCode) {
        STA diagCode = intToErrCodeMap.get(iCode);
        if (diagCode == null)
            diagCode = STA.INVALID;

        return diagCode;
    }

    /**
     * Returns the short code, such as "M", or "INVALID" for an unmapped value.
     */
    public static String asString(int code){
        return fromInt(code).toString();
    }

    @Override
    public String toString() {
        return code;
    }
}
