/*
 * Robolectric tests of the logged-in device menu on a 400 by 1600 dp screen: page navigation and
 * confirmations, page help, the parameter editor's checks and saving, the float matrix editor, the
 * background notification and its Disconnect action, recovery after a native assertion, and what a
 * tap on the serial number starts. Each test logs into the menu through Sensor, acts by taps or by
 * dialog buttons, and reads the shown texts through Screen. enter() opens a row's editor, types
 * each entry and records whether Save is offered or which error is shown, then returns to the
 * menu, so several rows can be checked in one test.
 */
package com.obrelix.smartblue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorActivity;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;
import com.obrelix.smartblue.host.Sensor;
import com.obrelix.smartblue.stubs.host.NativeShadows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device menu, page help, parameter editor, float matrix, notification, native assertion, serial number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceMenuTest {

    @Before
    public void switchOnPhone() {
        Phone.switchOn();
    }

    /**
     * Texts of the most recently shown dialog; callers wait first so the dialog exists.
     */
    static List<String> dialogTexts() {
        return Screen.texts(ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuShowsHomePageFollowsLinksGoesBackJumpsFromTheDrawerAndConfirmsActions() {
        Activity menu = Sensor.logInToDeviceMenu();
        // The home page shows the device header and the Setup and System links.
        assertTrue(Screen.texts(menu).containsAll(Arrays.asList("SIM-LT01", "SimLevel", "SIM0000001", "Level", "Distance", "Setup", "System")));

        Screen.tap(menu, "Setup");
        // Setup lists its parameters; Back must return to the home page and no longer show them.
        assertTrue(Screen.waitFor(menu, "Empty calibration").containsAll(Arrays.asList("Damping", "Device tag", "Linearization")));
        menu.onBackPressed();
        assertFalse(Screen.waitFor(menu, "Measured values").contains("Empty calibration"));

        Screen.tap(menu, "Diagnostics");
        Screen.waitFor(menu, "Reset");
        // Reset asks for confirmation first; the positive button runs it and the counter then
        // shows "1".
        Screen.tap(menu, "Reset");
        Phone.wait(300);
        assertTrue(dialogTexts().contains("Reset the counter?"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(Screen.waitFor(menu, "1").contains("1"));

        // The drawer jumps straight to the System page, which offers Change password.
        Screen.showDrawer(menu);
        Screen.tap(menu, "System");
        assertTrue(Screen.waitFor(menu, "Firmware update").contains("Change password"));
    }

    @Test
    public void helpButtonShowsThePageHelp() {
        Activity menu = Sensor.logInToDeviceMenu();
        Screen.tap(menu, "Help");
        Phone.wait(300);
        assertTrue(dialogTexts().contains("Help for SIM-LT01"));
    }

    @Test
    public void editorKeepsSaveHiddenForAnInvalidValueAndWritesAValidOne() {
        Activity menu = Sensor.logInToDeviceMenu();
        Screen.tap(menu, "Setup");
        Screen.waitFor(menu, "Empty calibration");
        Screen.tap(menu, "Empty calibration");
        Activity editor = Phone.next();
        Phone.wait(300);
        EditText value = editor.findViewById(R.id.edittextParameter);
        // 50.5 is rejected, so Save is hidden; 12.5 is accepted and shows Save.
        value.setText("50.5");
        assertFalse(shadowOf(editor).getOptionsMenu().findItem(R.id.btnSaveParameter).isVisible());
        value.setText("12.5");
        assertTrue(shadowOf(editor).getOptionsMenu().findItem(R.id.btnSaveParameter).isVisible());
        // Saving finishes the editor; the menu then shows the value with three decimals and its
        // unit, "12.500 m".
        shadowOf(editor).clickMenuItem(R.id.btnSaveParameter);
        assertTrue(editor.isFinishing());
        assertEquals(menu, Phone.back());
        assertTrue(Screen.waitFor(menu, "12.500 m").contains("12.500 m"));
    }

    /** Opens the row's editor and enters each text: its initial text, then per entry "Save" and the text kept when Save is offered, else the error shown. */
    static List<String> enter(Activity menu, String row, String... entries) {
        Screen.tap(menu, row);
        Activity editor = Phone.next();
        EditText value = editor.findViewById(R.id.edittextParameter);
        // The first result is the editor's initial text, before any entry.
        List<String> results = new ArrayList<>(Arrays.asList(value.getText().toString()));
        for (String entry : entries) {
            value.setText(entry);
            // Without Save the error is recorded; String.valueOf makes a missing error "null".
            // E.g. Damping with "5x", "-1", "101", "100" gives three errors, then "Save 100".
            results.add(shadowOf(editor).getOptionsMenu().findItem(R.id.btnSaveParameter).isVisible() ? "Save " + value.getText() : String.valueOf(value.getError()));
        }
        // The editor is closed with Back, and Phone.back returns to the menu so the next row can
        // be tapped.
        editor.onBackPressed();
        Phone.back();
        return results;
    }

    @Test
    public void editorsCheckNumbersRangesLengthAndCharacterSet() {
        Activity menu = Sensor.logInToDeviceMenu();
        Screen.tap(menu, "Setup");
        Screen.waitFor(menu, "Damping");
        // The initial text is "10.000"; "-0.5" fails the lower bound 0.0 and "0" is kept as typed.
        assertEquals(Arrays.asList("10.000", "Not a valid number", "Not a valid number", "Value must be at least 0.0", "Save 0"),
                enter(menu, "Empty calibration", "1.2.3", "5-", "-0.5", "0"));
        assertEquals(Arrays.asList("5", "Not a valid integer", "Value must be at least 0", "Value must be at most 100", "Save 100"),
                enter(menu, "Damping", "5x", "-1", "101", "100"));
        // The 33-character entry (three times "SIM-LT01-" plus "SIM-LT") is cut to its first 32
        // characters before Save is offered.
        assertEquals(Arrays.asList("SIM-LT01", "Only ASCII characters are allowed", "Save SIM-LT01-SIM-LT01-SIM-LT01-SIM-L"),
                enter(menu, "Device tag", "SIM-\u00c4", "SIM-LT01-SIM-LT01-SIM-LT01-SIM-LT"));
    }

    @Test
    public void floatMatrixEditorShowsTheMatrix() {
        Activity menu = Sensor.logInToDeviceMenu();
        Screen.tap(menu, "Setup");
        Screen.waitFor(menu, "Linearization");
        Screen.tap(menu, "Linearization");
        Activity matrix = Phone.next();
        Phone.wait(500);
        assertTrue(matrix instanceof FloatMatrixEditorActivity);
        // The matrix title and its entries must be shown.
        assertTrue(Screen.texts(matrix).containsAll(Arrays.asList("Linearization", "0.0", "1.0", "20.0", "21.0")));
        Screen.tap(matrix, "3"); // row 3's header (the matrix has 2 columns): a new row 3 comes in, as a column header adds a column
        assertTrue(Screen.texts(matrix).contains("33"));
    }

    @Test
    public void notificationShowsOnlyInTheBackgroundAndItsDisconnectActionDisconnects() throws Exception {
        Activity menu = Sensor.logInToDeviceMenu();
        // Notification 1 must show the device tag as title only while the app is in the
        // background, and disappear once it is reopened.
        NotificationManager notifications = (NotificationManager) menu.getSystemService(Application.NOTIFICATION_SERVICE);
        Phone.home();
        Phone.wait(1000); // the header, which the notification shows, is sent twice a second
        assertEquals("SIM-LT01", shadowOf(notifications).getNotification(1).extras.getString("android.title"));
        Phone.reopen();
        Phone.wait(2000);
        assertEquals(0, shadowOf(notifications).size());
        Phone.home();
        Phone.wait(1000);
        // Sending the first action's intent disconnects: the live list opens, the notification is
        // removed and the login form appears again.
        shadowOf(notifications).getNotification(1).actions[0].actionIntent.send();
        Activity liveList = Phone.next();
        Screen.waitFor(liveList, "SIM-LT01");
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(Screen.texts(Sensor.connect(liveList)).contains("Forgot password?"));
    }

    @Test
    public void nativeAssertionShowsTheErrorRestartsTheStackAndReturnsToTheLiveListForANewLogin() {
        Activity menu = Sensor.logInToDeviceMenu();
        // The simulated native assertion must produce the communication-layer error toast and
        // bring the live list back.
        NativeShadows.ShadowMsdManager.raiseAssertion("assertion");
        Phone.wait(300);
        assertEquals(menu.getString(R.string.base_error_in_communication_layer), ShadowToast.getTextOfLatestToast());
        Activity liveList = Phone.next();
        // Takes activities from Phone.next until it returns null and keeps the last.
        for (Activity next; (next = Phone.next()) != null; ) {
            liveList = next; // the menu, if it heard of the dropped link before it stopped, went to the live list as well
        }
        assertTrue(liveList instanceof DiscoveryActivity);
        Screen.waitFor(liveList, "SIM-LT01");
        // A new login after the restart must reach the menu again.
        Sensor.logIn(Sensor.connect(liveList), "admin");
        Activity again = Phone.nextScreen();
        assertTrue(Screen.waitFor(again, "Measured values").contains("Setup"));
    }

    @Test
    public void serialNumberOpensTheOperationsAppOrElseTheStore() {
        Activity menu = Sensor.logInToDeviceMenu();
        // With no app for the serial link, a dialog offers the store; its positive button opens
        // the store link for the operations package.
        Screen.tap(menu, "SIM0000001");
        Phone.wait(300);
        assertTrue(dialogTexts().contains(menu.getString(R.string.operations_app_missing_app_title)));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.obrelix.operations",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Registers an operations activity with a launcher filter and a VIEW filter for the
        // ehoperations scheme.
        ComponentName operations = new ComponentName("com.obrelix.operations", "com.obrelix.operations.Main");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(operations);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(operations, launcher);
        IntentFilter serial = new IntentFilter(Intent.ACTION_VIEW);
        serial.addDataScheme("ehoperations");
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(operations, serial);
        // Now the tap opens that activity directly, with the serial number in the link and no
        // dialog.
        Screen.tap(menu, "SIM0000001");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.obrelix.operations", started.getComponent().getPackageName());
        assertEquals("ehoperations://serial=SIM0000001", started.getDataString());
    }

    @Test
    public void serialNumberOffersTheStoreWhenOnlyAnotherAppOpensTheOperationsLink() {
        Activity menu = Sensor.logInToDeviceMenu();
        // Only an app of another package handles the ehoperations scheme.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Main");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter serial = new IntentFilter(Intent.ACTION_VIEW);
        serial.addDataScheme("ehoperations");
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(viewer, serial);
        Screen.tap(menu, "SIM0000001");
        Phone.wait(300);
        // The store dialog still appears, so a handler outside the operations package does not
        // count.
        assertTrue(dialogTexts().contains(menu.getString(R.string.operations_app_missing_app_title)));
    }
}
