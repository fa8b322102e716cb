package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

/**
 * Wrapper class for {@link SharedPreferences} that just stores whether debug options are enabled
 */
public class EnableDebugOptions {
    private final Preference<Boolean> preference;

    public EnableDebugOptions(Preference<Boolean> preference) {
        this.preference = preference;
    }

    /**
     * Get the preference as {@link Observable}
     * @return The EnableDebugOptions
     */
    public Observable<Boolean> getPreferenceAsObservable() {
        return preference.asObservable();
    }

    /**
     * Get whether debug options are enabled
     *
     * @return true if debug options are enabled
     */
    public Boolean getPreferenceValue() {
        // Boxed Boolean; unboxing it into a boolean throws if the preference yields null.
        return preference.get();
    }

    /**
     * The primitive parameter means null can never be stored through this method.
     */
    public void setPreferenceValue(boolean newValue) {
        preference.set(newValue);
    }

}
