/*
 * Abstract Android Application base that owns the Dagger object graph and runs startup in a fixed
 * order during onCreate: foreground tracking, graph build and self-injection, then crash
 * reporting, leak detection and logging hooks left to subclasses, build and device logging, the
 * native Bluetooth library, locale and fonts. Other components reach it through get(context) and
 * inject themselves or build scoped subgraphs from the same graph. It also keeps per-process flags
 * about whether the user was already asked to turn Bluetooth or location on, and a one-shot read
 * of the debug-options preference.
 */
package com.obrelix.smartblue.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions;
import com.obrelix.smartblue.app.utils.BuildInformationHelper;
import com.obrelix.smartblue.app.utils.Foreground;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.app.utils.UiUtils;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.squareup.leakcanary.LeakCanary;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public abstract class SmartBlueApp extends Application {

    protected ObjectGraph objectGraph;

    @Inject
    AppLanguage appLanguage;

    @Inject
    EnableDebugOptions enableDebugOptions;

    @Inject
    SmartBlueReporter smartBlueReporter;

    @Inject
    EventBus eventBus;

    /**
     * Guards mustStartAutomationServer so the preference is read at most once per process.
     */
    private boolean enableDebugOptionsAlreadyRequested = false;
    private boolean userWasAlreadyAskedToTurnBluetoothOn = false;
    private boolean userWasAlreadyAskedToTurnLocationOn = false;

    /**
     * Returns the preference value on the first call and false on every later call, for example
     * true and then false when the preference is true.
     */
    public boolean mustStartAutomationServer() {
        boolean mustStartAutomationServer = false;
        // Only check this if it wasn't already requested
        if (!enableDebugOptionsAlreadyRequested) {
            enableDebugOptionsAlreadyRequested = true;
            mustStartAutomationServer = enableDebugOptions.getPreferenceValue();
        }
        return mustStartAutomationServer;
    }


    public boolean getUserWasAlreadyAskedToTurnBluetoothOn() {
        return userWasAlreadyAskedToTurnBluetoothOn;
    }

    public void setUserWasAlreadyAskedToTurnBluetoothOn(boolean userWasAlreadyAskedToTurnBluetoothOn) {
        this.userWasAlreadyAskedToTurnBluetoothOn = userWasAlreadyAskedToTurnBluetoothOn;
    }

    public boolean getUserWasAlreadyAskedToTurnLocationOn() {
        return userWasAlreadyAskedToTurnLocationOn;
    }

    public void setUserWasAlreadyAskedToTurnLocationOn(boolean userWasAlreadyAskedToTurnLocationOn) {
        this.userWasAlreadyAskedToTurnLocationOn = userWasAlreadyAskedToTurnLocationOn;
    }

    public static SmartBlueApp get(Context context) {
        // The cast throws ClassCastException if the application context is not a SmartBlueApp.
        return (SmartBlueApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Foreground.init(this); // this has to be first!
        // Building the graph and injecting this object must come before the steps below, which
        // read appLanguage, smartBlueReporter and the subclass's injected fields.
        buildObjectGraph();
        inject(this);

        Prost.init(this);

        // Crash reporting and logging are set up before logBuildAndDeviceInformation, so its
        // Timber messages go to whatever trees these hooks planted.
        initCrashlytics();
        initializeLeakCanary();
        initTimber();

        logBuildAndDeviceInformation();
        initializeBTSIMSDStack();
        setLocale();
        UiUtils.init(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.default_font_path))
                .setFontAttrId(R.attr.fontPath)
                .build());
        // The shown constant is a non-null array, so the else branch runs and logs for example
        // [581].
        if (BuildConfig.SUPPORTED_BLUETOOTH_VENDOR_IDS == null) {
            Timber.i("Supporting ALL Device-Vendors!");
        } else {
            Timber.i("Supporting following Device-Vendors: %s", Arrays.toString(BuildConfig.SUPPORTED_BLUETOOTH_VENDOR_IDS));
        }

        Timber.i("SmartBlue Application initialized");
    }

    public ObjectGraph buildObjectGraph() {
        // Built lazily and cached, so onCreate and every later inject call share one graph.
        if (objectGraph == null) {
            objectGraph = ObjectGraph.create(getModules().toArray());
        }

        return objectGraph;
    }

    public void inject(Object o) {
        buildObjectGraph().inject(o);
    }

    protected void initializeLeakCanary() {
        LeakCanary.install(this);
    }

    @SuppressLint("DefaultLocale")
    private void logBuildAndDeviceInformation() {
        String buildInformation = String.format("Id %s, Name: %s, Code %d, SHA %s, Date: %s",
                BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, BuildConfig.GIT_SHA,
                BuildInformationHelper.getBuildDate());
        Timber.i("Build Information: %s", buildInformation);
        // The same strings are also handed to the reporter as keys.
        smartBlueReporter.setKeyBuildInformation(buildInformation);
        String deviceInformation = String.format("Make %s, Model: %s, Architecture %s, Resolution %s, Density %s, Release: %s, API %d",
                Build.MANUFACTURER, Build.MODEL, BuildInformationHelper.getSupportedABIs(),
                BuildInformationHelper.getDisplayResolutionString(this), BuildInformationHelper.getDensityString(this),
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
        Timber.i("Device Information: %s", deviceInformation);
        smartBlueReporter.setKeyDeviceInformation(deviceInformation);
    }

    /**
     * Loads the native library of the BT-Imsd stack.
     */
    protected void initializeBTSIMSDStack() {
        Timber.d("Loading native Library...");
        // Throws UnsatisfiedLinkError if the library cannot be loaded, which would abort onCreate.
        System.loadLibrary("btsimsd-jni");
    }

    protected void setLocale() {
        // Sets both the JVM default locale and the base context's resources, so formatting and
        // string lookup both use the app language.
        Locale.setDefault(appLanguage.getLocale());
        Configuration config = new Configuration();
        config.locale = appLanguage.getLocale();
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @NonNull
    protected List<Object> getModules() {
        // Subclasses can override this to add or replace modules before the graph is first built.
        return Arrays.asList(Modules.list(this));
    }

    /**
     * Sets up the given modules to an own subgraph, and injects an instance of the given object type using the subgraph.
     * Use this if you want to inject/define the given object in a defined scope.
     *
     * @param objectType The object to inject
     * @param modules    The modules to configure
     * @param <T>        Type of the object to inject
     * @return The Subgraph which results in combining the given modules and the application modules.
     */
    public <T> ObjectGraph createScopedGraphAndInject(T objectType, Object... modules) {
        if (modules == null) {
            throw new IllegalStateException("modules must not be null");
        }

        // Requires the graph already built by onCreate; the subgraph layers the given modules on
        // top of the application graph.
        ObjectGraph subGraph = objectGraph.plus(modules);
        subGraph.inject(objectType);

        return subGraph;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate loads classes that may sit in
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app language, since a system configuration change would otherwise reset
        // the resources' locale.
        setLocale();
    }

    protected abstract void initTimber();

    protected abstract void initCrashlytics();
}
