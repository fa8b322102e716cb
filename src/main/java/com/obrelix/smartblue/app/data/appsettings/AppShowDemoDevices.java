/*
 * Wraps one String preference for reading, writing and observing. The observable emits the current
 * value, then each later change, including changes made through setPreferenceValue.
 */
package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

public class AppShowDemoDevices {

    private final Preference<String> preference;

    public AppShowDemoDevices(Preference<String> preference) {
        this.preference = preference;
    }

    public Observable<String> getPreferenceAsObservable() {
        return preference.asObservable();
    }

    public String getPreferenceValue() {
        return preference.get();
    }

    public void setPreferenceValue(String value) {
        preference.set(value);
    }
}
