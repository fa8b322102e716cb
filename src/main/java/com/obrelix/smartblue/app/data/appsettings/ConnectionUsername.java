package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

/**
 * Wrapper class for {@link SharedPreferences} that just stores the connection username
 */
public class ConnectionUsername {
    /**
     * Read and observe only; this wrapper offers no setter for the username.
     */
    private final Preference<String> preference;

    public ConnectionUsername(Preference<String> preference) {
        this.preference = preference;
    }

    /**
     * Get the preference as {@link Observable}
     * @return The ConnectionUsername
     */
    public Observable<String> getPreferenceAsObservable() {
        return preference.asObservable();
    }

    /**
     * Get the String representation of username
     *
     * @return The String representation of username
     */
    public String getPreferenceValue() {
        return preference.get();
    }

}
