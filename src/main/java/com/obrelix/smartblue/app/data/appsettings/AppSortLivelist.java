/*
 * Read-only wrapper over one String preference: callers get its current value or an observable
 * that emits it and then each later change.
 */
package com.obrelix.smartblue.app.data.appsettings;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

public class AppSortLivelist {

    private final Preference<String> preference;

    public AppSortLivelist(Preference<String> preference) {
        this.preference = preference;
    }

    public Observable<String> getPreferenceAsObservable() {
        return preference.asObservable();
    }

    public String getPreferenceValue() {
        return preference.get();
    }
}
