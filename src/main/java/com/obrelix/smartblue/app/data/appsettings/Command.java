package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

/**
 * Wrapper class for {@link SharedPreferences} that just stores the name of a command at the moment
 */
public class Command {
    private final Preference<String> preference;

    public Command(Preference<String> preference) {
        this.preference = preference;
    }

    /**
     * Get the preference as {@link Observable}
     * @return The Command
     */
    public Observable<String> getPreferenceAsObservable() {
        // Emits the stored command name first, then every later change; this class never writes
        // it.
        return preference.asObservable();
    }

    /**
     * Get the String representation of the command
     *
     * @return The String representation of the command
     */
    public String getPreferenceValue() {
        return preference.get();
    }

}
