package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

/**
 * Wrapper class for {@link SharedPreferences} that just stores the default e-mail address
 */
public class DefaultEmailAddress {
    /**
     * Read and observe only; this wrapper offers no setter, so the address is changed elsewhere.
     */
    private final Preference<String> preference;

    public DefaultEmailAddress(Preference<String> preference) {
        this.preference = preference;
    }

    /**
     * Get the preference as {@link Observable}
     * @return The DefaultEmailAddress
     */
    public Observable<String> getPreferenceAsObservable() {
        return preference.asObservable();
    }

    /**
     * Get the String representation of the default e-mail address
     *
     * @return The String representation of the default e-mail address
     */
    public String getPreferenceValue() {
        return preference.get();
    }

}
