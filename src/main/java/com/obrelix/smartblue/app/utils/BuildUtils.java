/*
 * Static helper that tells whether the app runs on an emulator rather than a device. The private
 * constructor keeps the class from being instantiated.
 */
package com.obrelix.smartblue.app.utils;

import android.os.Build;

public final class BuildUtils {

    private BuildUtils() {
    }

    /**
     * True on the SDK emulators, judged from the build properties they report.
     */
    public static boolean isEmulator() {
        // One match is enough. These are only prefix and substring tests, so a device reporting
        // such words also counts as an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
