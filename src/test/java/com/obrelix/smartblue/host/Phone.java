package com.obrelix.smartblue.host;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.obrelix.smartblue.app.utils.Foreground;
import com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Android host's part, once: what the phone does for the app and nothing more. Bluetooth LE is
 * present and on, location and Wi-Fi are on, the user allows what the app asks for, the system
 * answers the bind of the communication service, and a started activity comes to the front.
 */
public final class Phone {

    private Phone() {
    }

    public static void switchOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // A phone runs one app a process, the host each test's app in the same one: the app's Foreground tracker,
        // made once a process, is made anew for this app.
        ReflectionHelpers.setStaticField(Foreground.class, "instance", null);
        Foreground.init(app);
        WIPPDeviceCommunicationService service = Robolectric.setupService(WIPPDeviceCommunicationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WIPPDeviceCommunicationService.class),
                service.onBind(new Intent(app, WIPPDeviceCommunicationService.class)));
    }

    /** Launches the app's launcher activity, as a tap on its icon does, and brings up what it starts. */
    public static Activity launch(Class<? extends Activity> launcher) {
        front = null;
        behind.clear();
        return show(Robolectric.buildActivity(launcher).setup());
    }

    /** Brings the activity that was started last to the front, or returns null when none was. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            System.out.println("Another app is asked for: " + intent);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && behind.stream().anyMatch(c -> c.get().getClass() == type)) {
                // as on the phone: the screens above the one of that class end, and so does it, for a new one
                front.pause().stop().destroy();
                ActivityController<? extends Activity> ended;
                do {
                    ended = behind.pop().destroy();
                } while (ended.get().getClass() != type);
                front = null;
            } else if (front != null) {
                front.pause(); // as on the phone: the front screen pauses before the next one resumes
            }
            return show(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for the given time of the clock, as the screen stays open. */
    public static void wait(int millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets the app run until the condition holds, at most 30 s. */
    public static void waitUntil(java.util.function.BooleanSupplier condition) {
        waitUntil(30, condition);
    }

    /** Lets the app run until the condition holds, at most the given seconds (for what shows only a moment and may pass unseen). */
    public static void waitUntil(int seconds, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            wait(100);
        }
    }

    /** Lets the app run until it starts another activity, at most 30 s, and brings that up as next() does. */
    public static Activity nextScreen() {
        Activity[] next = {null};
        waitUntil(() -> (next[0] = next()) != null);
        return next[0];
    }

    /** The screen in front; it goes to the background (paused, stopped) when another one comes up. */
    private static ActivityController<? extends Activity> front;
    /** The screens in the background, the last one on top. */
    private static final java.util.Deque<ActivityController<? extends Activity>> behind = new java.util.ArrayDeque<>();

    /** Ends the front screen, which has finished, and brings the one behind it back to the front. */
    public static Activity back() {
        ActivityController<? extends Activity> finished = front.pause();
        front = behind.pop();
        front.restart().resume();
        finished.stop().destroy(); // as on the phone: after the screen behind is back in front
        shadowOf(Looper.getMainLooper()).idle();
        return front.get();
    }

    /** Presses Home: the front screen pauses and stops, and no screen of the app is in front. */
    public static void home() {
        front.pause().stop();
        behind.push(front);
        front = null;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings the app back, as its icon in the recent apps does: the screen that was in front restarts and resumes. */
    public static Activity reopen() {
        front = behind.pop();
        front.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return front.get();
    }

    private static Activity show(ActivityController<? extends Activity> controller) {
        if (front != null) {
            front.stop();
            if (front.get().isFinishing()) {
                front.destroy(); // the phone ends a finished screen
            } else {
                behind.push(front);
            }
        }
        front = controller;
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.isFinishing() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null ? next() : activity;
    }
}
