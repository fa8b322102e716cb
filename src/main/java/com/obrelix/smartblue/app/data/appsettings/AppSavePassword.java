package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

/**
 * Wrapper class for {@link SharedPreferences} that just stores if the app should save a
 * Password at the moment or the app should not save it.
 */
public class AppSavePassword {
    private final Preference<String> preference;

    public AppSavePassword(Preference<String> preference) {
        this.preference = preference;
    }

    /**
     * Get the preference as {@link Observable}
     * @return The AppSavePassword
     */
    public Observable<String> getPreferenceAsObservable() {
        // Emits the current value first, then every later change.
        return preference.asObservable();
    }

    /**
     * Get the String representation of the save password setting.
     *
     * @return The String representation of the save password setting.
     */
    public String getPreferenceValue() {
        // Map this through AppSavePasswordValueCollection.getMilliseconds; any unknown value there
        // yields 0.
        return preference.get();
    }

}
