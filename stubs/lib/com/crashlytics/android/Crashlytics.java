// Stand-in for the unserved Crashlytics SDK: only the members this app calls.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

/**
 * getInstance never returns null, whether or not Fabric was set up.
 */
public class Crashlytics extends Kit {

    private static final Crashlytics INSTANCE = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }
}
