/*
 * Release application subclass that sends logging to Crashlytics: initTimber is left empty, and
 * initCrashlytics starts Fabric with the Crashlytics and NDK kits and then plants the injected
 * tree. Its two fields are injected before SmartBlueApp.onCreate calls these hooks.
 */
package com.obrelix.smartblue.app;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.obrelix.smartblue.app.utils.CrashlyticsTree;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.SilentLogger;

import javax.inject.Inject;

import timber.log.Timber;

public class ReleaseSmartBlueApp extends SmartBlueApp {
    @Inject
    SmartBlueApp smartBlueApp;
    @Inject
    CrashlyticsTree crashlyticsTree;

    @Override
    protected void initTimber() {
        // do nothing, logging is done by Crashlytics
    }

    @Override
    protected void initCrashlytics() {
        final Crashlytics crashlytics = new Crashlytics();

        final Fabric fabric = new Fabric.Builder(smartBlueApp)
                .kits(crashlytics, new CrashlyticsNdk())
                .logger(new SilentLogger()) // disable crashlytics logs
                .build();
        Fabric.with(fabric);

        // The tree is planted only after Fabric has been set up.
        Timber.plant(crashlyticsTree);
    }
}
