/*
 * Joins the locale's language and country into one code, for example language "de" and country
 * "DE" give "deDE". With an empty country the result is just "de".
 */
package com.obrelix.smartblue.app.utils;

import java.util.Locale;

public class LanguageCodeConverter {
    public static String toFirmwareUpdatePackage(Locale systemLocale) {
        return systemLocale.getLanguage() + systemLocale.getCountry();
    }
}
