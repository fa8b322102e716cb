// Stand-in for the unserved Crashlytics SDK: only the members this app calls.
package com.crashlytics.android.core;

import android.util.Log;

/**
 * Keys, breadcrumbs and non-fatal exceptions go to the local log only; nothing is sent.
 */
public class CrashlyticsCore {

    private static final String TAG = "Crashlytics";

    public void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public void setInt(String key, int value) {
        Log.i(TAG, key + " = " + value);
    }

    public void log(String msg) {
        Log.i(TAG, msg);
    }

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception", throwable);
    }
}
