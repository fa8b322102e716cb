package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import java.util.Locale;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.StringUtils;

import rx.Observable;

/**
 * AppLanguage stores a default Locale and provides the current Locale
 */
public class AppLanguage {

    /** Language tag of an undefined language */
    private static final String UNDEFINED_LANGUAGE_TAG = "und";

    /** This Preference stores the String representation of the Locale*/
    private final Preference<String> preference;

    /**This value represents the default Locale*/
    private final String defaultValue;

    /**User friendly name for displaying the default locale*/
    private final String defaultValueDisplay;

    /**Represents the locale of the System*/
    private final Locale systemLocale;

    /**
     * Create a new representation of the locale as string
     * @param preference Stores the String representation of the Locale
     * @param defaultValue represents the default Locale
     * @param defaultValueDisplay User friendly name for displaying the default locale
     */
    public AppLanguage(Preference<String> preference, String defaultValue, String defaultValueDisplay) {
        this.preference = preference;
        this.defaultValue = defaultValue;
        this.defaultValueDisplay = defaultValueDisplay;
        // Captured once at construction, so a later change of the device locale is not reflected
        // by getLocale().
        this.systemLocale = Locale.getDefault();
    }

    /**
     * Get the String representation of the locale with the following pattern: [language]_[country]
     *
     * @return String representation of the locale with the following pattern: [language]_[country]
     */
    public static String getLocaleStringFromLocale(Locale locale) {
        // Example: German in Switzerland gives "de_CH"; a locale without a country gives "de_"
        // with a trailing underscore.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Get the preference as {@link Observable}
     * @return The String representation of the Locale
     */
    public Observable<String> getPreferenceAsObservable() {
        return preference.asObservable();
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDefaultValueDisplay() {
        return defaultValueDisplay;
    }

    /**
     * Get the Locale
     *
     * If the stored value equals the default value, the systemLocale is returned.
     * Otherwise the stored localeString is converted to a Locale object; the systemLocale
     * is returned if that fails.
     *
     * @return The Locale
     */
    public Locale getLocale() {
        Locale language;
        String localeString = preference.get();
        // Null-safe comparison: a null stored value matches only a null default, otherwise it goes
        // through the conversion branch.
        if (StringUtils.equals(localeString, defaultValue))
        {
            language = systemLocale;
        }
        else
        {
            try {
                language = LocaleUtils.toLocale(localeString);

                // LocaleUtils.toLocale returns null for null input, which also falls back to the
                // system locale.
                if (language == null) {
                    language = systemLocale;
                }
            } catch (Exception e) {
                // A malformed stored string throws IllegalArgumentException, so a bad value never
                // makes getLocale() fail.
                language = systemLocale;
            }
        }

        return language;
    }

    /**
     * Get the String representation of the Locale.
     *
     * @return The String representation of the Locale. Locale represents the Language.
     */
    public String getPreferenceValue() {
        // Raw stored string; it may be the default marker rather than a parseable locale.
        return preference.get();
    }
}
