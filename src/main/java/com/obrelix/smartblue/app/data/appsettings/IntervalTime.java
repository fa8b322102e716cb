package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

/**
 * Wrapper class for {@link SharedPreferences} that just stores the interval time
 */
public class IntervalTime {
    private final Preference<String> preference;

    public IntervalTime(Preference<String> preference) {
        this.preference = preference;
    }

    /**
     * Get the preference as {@link Observable}
     * @return The IntervalTime
     */
    public Observable<String> getPreferenceAsObservable() {
        return preference.asObservable();
    }

    /**
     * Get the String representation of the interval time
     *
     * @return The String representation of the interval time
     */
    public String getPreferenceValue() {
        // Raw string; any conversion to a number is left to the caller.
        return preference.get();
    }

}
