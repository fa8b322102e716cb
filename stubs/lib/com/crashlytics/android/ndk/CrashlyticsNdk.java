// Stand-in for the unserved Crashlytics NDK kit: only the members this app calls.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
