package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

/**
 * Wrapper class for {@link SharedPreferences} that just stores the connection password
 */
public class ConnectionPassword {
    /**
     * This class only reads and observes the password preference; it has no way to write it.
     */
    private final Preference<String> preference;

    public ConnectionPassword(Preference<String> preference) {
        this.preference = preference;
    }

    /**
     * Get the preference as {@link Observable}
     * @return The ConnectionPassword
     */
    public Observable<String> getPreferenceAsObservable() {
        return preference.asObservable();
    }

    /**
     * Get the String representation of the connection password
     *
     * @return The String representation of the connection password
     */
    public String getPreferenceValue() {
        return preference.get();
    }

}
