/*
 * Links Java Locales to the native language enum by parsing and building enum constant names of
 * the form prefix + LANGUAGE_COUNTRY. getSupportedLanguages turns each enum constant into a
 * Locale. forLocale goes the other way: first an exact language-and-country match, then the first
 * constant with the same language, then English (US).
 */
package com.obrelix.smartblue.btsimsd.msd;

import com.obrelix.smartblue.btsimsd.djinni_generated.EMSDLanguageIDDjinni;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

public class MSDLanguageProvider {

    private static final String LANGUAGE_ENUM_PREFIX = "E_MSDLANGUAGEID_";

    private MSDLanguageProvider() {
        // hidden constructor of Utility Class
    }

    public static List<Locale> getSupportedLanguages() {
        List<Locale> locales = new ArrayList<Locale>();

        for (EMSDLanguageIDDjinni msdLanguage : EMSDLanguageIDDjinni.values()) {
            // Example: E_MSDLANGUAGEID_DE_DE becomes "DE_DE", is split into ["DE","DE"], and
            // yields Locale("de","DE"). A name without the prefix becomes an empty string and is
            // skipped.
            String localeStringFromEnum = StringUtils.substringAfter(msdLanguage.name(), LANGUAGE_ENUM_PREFIX);
            if (!StringUtils.isBlank(localeStringFromEnum)) {
                String[] split = StringUtils.split(localeStringFromEnum, "_");
                // Only names with exactly two non-empty parts are used. StringUtils.split drops
                // empty tokens, so a name like "EN_" gives a single part and is skipped.
                if (split.length==2) {
                    String language = split[0].toLowerCase(Locale.ENGLISH);
                    String country = split[1].toUpperCase(Locale.ENGLISH);

                    Locale locale = new Locale(language, country);

                    locales.add(locale);
                }
            }
        }

        return locales;
    }

    public static EMSDLanguageIDDjinni forLocale(Locale locale){

        String language = locale.getLanguage();
        String country = locale.getCountry();

        String forEnumLookupLanguageAndCountry = LANGUAGE_ENUM_PREFIX + language.toUpperCase(Locale.ENGLISH) + "_" + country.toUpperCase(Locale.ENGLISH);
        String forEnumLookupLanguageOnly = LANGUAGE_ENUM_PREFIX + language.toUpperCase(Locale.ENGLISH) + "_";

        // Example: Locale("de","AT") first tries E_MSDLANGUAGEID_DE_AT. If that constant does not
        // exist, the loop returns the first DE_ constant in enum declaration order.
        if (EnumUtils.isValidEnum(EMSDLanguageIDDjinni.class, forEnumLookupLanguageAndCountry)) {
            EMSDLanguageIDDjinni valueOf = EMSDLanguageIDDjinni.valueOf(forEnumLookupLanguageAndCountry);
            return valueOf;
        } else {
            for (EMSDLanguageIDDjinni msdLanguageIDDjinni : EMSDLanguageIDDjinni.values()) {
                if (msdLanguageIDDjinni.name().startsWith(forEnumLookupLanguageOnly)) {
                    return msdLanguageIDDjinni;
                }
            }
        }

        // Used when no constant shares the locale's language.
        return EMSDLanguageIDDjinni.E_MSDLANGUAGEID_EN_US;
    }
}
