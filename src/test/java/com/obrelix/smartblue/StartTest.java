/*
 * Checks the app's start and the navigation that follows it. The landing activity must forward to
 * the live list and create the app folders. The live list's drawer must lead to a new live list
 * and to the settings. Timber must pass warnings and errors to the log and drop debug messages.
 * The phone is switched on before each test.
 */
package com.obrelix.smartblue;

import android.app.Activity;
import android.util.Log;

import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.app.gui.settings.SettingsActivity;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;
import com.obrelix.smartblue.host.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start, navigation drawer on the live list, crash reporting of the released app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void switchOnPhone() {
        Phone.switchOn();
    }

    @Test
    public void landingForwardsToTheLiveListAndCreatesTheAppFolders() {
        Activity shown = Phone.launch(LandingActivity.class);

        // The landing activity finishes and starts the live list, and Phone.launch returns that
        // started activity.
        assertTrue(shown instanceof DiscoveryActivity);
        AppFolders folders = new AppFolders();
        // Both folders must already be directories right after launch, with no further step.
        assertTrue(folders.getFirmwareFolder(shown).get().isDirectory());
        assertTrue(folders.getDeviceParameterFilesFolder(shown).get().isDirectory());
    }

    /** "Devices" starts a new live list before this one stops, as on the phone; connected, it also disconnects. */
    @Test
    public void drawerOfTheLiveListOffersDevicesAndSettings() {
        // Backing out of the device menu starts a live list, and nextScreen waits until it comes
        // up.
        Sensor.logInToDeviceMenu().onBackPressed();
        Activity liveList = Phone.nextScreen();
        Screen.showDrawer(liveList);
        Screen.tap(liveList, "Devices");
        // next() pauses the old live list before the new one resumes.
        liveList = Phone.next();
        assertTrue(Screen.waitFor(liveList, "SIM-LT01").toString(), Screen.texts(liveList).contains("SIM-LT01"));

        Screen.showDrawer(liveList);
        // After leaving the device menu, the drawer shows "Not connected" next to its two items.
        assertTrue(Screen.texts(liveList).containsAll(java.util.Arrays.asList("Not connected", "Devices", "App settings")));
        Screen.tap(liveList, "Devices");
        liveList = Phone.next();
        // A second tap checks that Devices also works from a live list that the drawer itself
        // started.
        assertTrue(Screen.waitFor(liveList, "SIM-LT01").toString(), Screen.texts(liveList).contains("SIM-LT01"));

        Screen.showDrawer(liveList);
        Screen.tap(liveList, "App settings");
        assertTrue(Phone.next() instanceof SettingsActivity);
    }

    @Test
    public void warningsAndErrorsReachTheCrashReporterButDebugMessagesDoNot() {
        Timber.d("scan started");
        Timber.w("battery low");
        Timber.e("sensor lost");

        // Each message is matched on both its level and its text.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.WARN && log.msg.equals("battery low")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR && log.msg.equals("sensor lost")));
        // The debug message must be absent at every log level.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("scan started")));
    }
}
