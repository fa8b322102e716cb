/*
 * Maps numeric response codes onto named constants, grouped by the ranges in the header comment,
 * with 0x00 for success and 0xFFFF outside the one-byte ranges. A static map from code to constant
 * is filled once from values() when the class initializes, and fromInt does its lookups through
 * it. Any code not listed falls back to AppUnknownError. toString returns the stored label, which
 * for every constant equals the constant's name.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/*
Error (Response) Codes

0xA0 -> 0xAF : Application errors
0xB0 -> 0xBF : Access errors
0xC0 -> 0xCF : Resource errors
0xFFFF       : Resource not available
 */

public enum ErrorCode {
    NoError (0x00, "NoError"),
    AppReadError (0xA0, "AppReadError"),
    AppWriteError (0xA1, "AppWriteError"),
    AppModuleFailure (0xA2, "AppModuleFailure"),
    AppReserved3 (0xA3, "AppReserved3"),
    AppReserved4 (0xA4, "AppReserved4"),
    AppReserved5 (0xA5, "AppReserved5"),
    AppReserved6 (0xA6, "AppReserved6"),
    AppBusy (0xA7, "AppBusy"),
    AppVersionConflict (0xA8, "AppVersionConflict"),
    AppFeatureNotSupported (0xA9, "AppFeatureNotSupported"),
    AppUserSpecific10 (0xAA, "AppUserSpecific10"),
    AppUserSpecific11 (0xAB, "AppUserSpecific11"),
    AppUserSpecific12 (0xAC, "AppUserSpecific12"),
    AppUserSpecific13 (0xAD, "AppUserSpecific13"),
    AppUserSpecific14 (0xAE, "AppUserSpecific14"),
    AppUnknownError (0xAF, "AppUnknownError"),

    AccInvalidIndex (0xB0, "AccInvalidIndex"),
    AccWriteLengthError (0xB1, "AccWriteLengthError"),
    AccInvalidSlot (0xB2, "AccInvalidSlot"),
    AccTypeConflict (0xB3, "AccTypeConflict"),
    AccInvalidArea (0xB4, "AccInvalidArea"),
    AccStateConflict (0xB5, "AccStateConflict"),
    AccAccessDenied (0xB6, "AccAccessDenied"),
    AccInvalidRange (0xB7, "AccInvalidRange"),
    AccInvalidParameter (0xB8, "AccInvalidParameter"),
    AccInvalidType (0xB9, "AccInvalidType"),
    AccBackup (0xBA, "AccBackup"),
    AccUserSpecific11 (0xBB, "AccUserSpecific11"),
    AccUserSpecific12 (0xBC, "AccUserSpecific12"),
    AccUserSpecific13 (0xBD, "AccUserSpecific13"),
    AccInputTooLow (0xBE, "AccInputTooLow"),
    AccInputTooHigh (0xBF, "AccInputTooHigh"),

    ResReadConstrainConflict (0xC0, "ResReadConstrainConflict"),
    ResWriteConstrainConflict (0xC1, "ResWriteConstrainConflict"),
    ResResourceBusy (0xC2, "ResResourceBusy"),
    ResResourceUnavailable (0xC3, "ResResourceUnavailable"),
    ResReserved4 (0xC4, "ResReserved4"),
    ResReserved5 (0xC5, "ResReserved5"),
    ResReserved6 (0xC6, "ResReserved6"),
    ResReserved7 (0xC7, "ResReserved7"),
    ResUserSpecific8 (0xC8, "ResUserSpecific8"),
    ResUserSpecific9 (0xC9, "ResUserSpecific9"),
    ResUserSpecific10 (0xCA, "ResUserSpecific10"),
    ResUserSpecific11 (0xCB, "ResUserSpecific11"),
    ResUserSpecific12 (0xCC, "ResUserSpecific12"),
    ResCommunicationError (0xCD, "ResCommunicationError"),
    ResChecksumError (0xCE, "ResChecksumError"),
    ResUninitialized (0xCF, "ResUninitialized"),

    ResNotAvailable (0xFFFF, "ResNotAvailable");


    /**
     * The map uses boxed keys in a HashMap rather than Android's SparseArray, so the lint check
     * that suggests SparseArray is suppressed.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, ErrorCode> intToErrCodeMap = new HashMap<Integer, ErrorCode>();
    static {
        // Every code in the table is distinct, so no entry replaces another.
        for (ErrorCode diag:ErrorCode.values()) {
            intToErrCodeMap.put(diag.value, diag);
        }
    }

    /**
     * Used as the key of the lookup map.
     */
    private int value;
    private String string;


    ErrorCode(int code, String str){
        value = code;
        string = str;
    }

    /**
     * Example: 0xB7 yields AccInvalidRange, while 0x50 or 0x1FF, having no entry, yield
     * AppUnknownError rather than null.
     */
    public static ErrorCode fromInt(int iCode) {
        ErrorCode eCode = intToErrCodeMap.get(iCode);
        if (eCode == null)
            eCode = ErrorCode.AppUnknownError;
        return eCode;
    }

    /**
     * TriggerStatus and TriggerPrepareStatus return this label as their text, so changing a label
     * changes theirs too.
     */
    @Override
    public String toString() {
        return string;
    }
}
