/*
 * Robolectric tests of the connection flows against simulated sensors: how the live list sorts and
 * formats its entries, the in-use dialog, the demo device without Bluetooth, counting and locking
 * after failed logins, the password change offered for a factory password, password recovery,
 * disconnecting and logging in again, the lifetime of saved credentials, and the password-change
 * form. Each test switches the phone on and then goes through the app by taps and typed text.
 * Small helpers fill forms and wait until the in-progress view of a request is hidden, so every
 * assertion reads the screen after the request has been answered.
 */
package com.obrelix.smartblue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.app.gui.login.LoginActivity;
import com.obrelix.smartblue.app.gui.login.LoginDataManager;
import com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeActivity;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;
import com.obrelix.smartblue.host.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live list, demo device, login, recovery, disconnect, password change, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    /**
     * SENSOR is the sensor logged into by most tests, IN_USE is reported as used by another phone,
     * and DEMO is the live list label of the demo device.
     */
    private static final String SENSOR = "SIM-LT01";
    private static final String IN_USE = "SIM-LT00";
    private static final String DEMO = "Demo • SIM-DEMO";

    @Before
    public void switchOnPhone() {
        Phone.switchOn();
    }

    /** Lets the app run until the view of a running request is hidden or the screen has finished, at most 30 s, and returns what it shows. */
    private static List<String> waitWhileShown(Activity screen, int view) {
        // A finishing screen also ends the wait, because a request that leaves the screen, such as
        // the lockout, may never hide its progress view.
        Phone.waitUntil(() -> screen.isFinishing() || screen.findViewById(view).getVisibility() != View.VISIBLE);
        return Screen.texts(screen);
    }

    /**
     * setText still fires the field's TextWatchers; callers wait afterwards so the form can
     * re-check its buttons.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The sensor in use by another phone has the weaker signal and the name that sorts first. */
    @Test
    @Config(qualifiers = "h800dp") // tall enough to show the sort setting
    public void liveListShowsTheSensorsWithTheirFormattedValuesInTheChosenOrderAndNoDemoBesideThem() {
        Activity liveList = Sensor.liveList();
        Phone.wait(2500); // demo devices join the list within 2 s
        List<String> texts = Screen.texts(liveList);

        // A row lists the name, then the PV label and value and the SV label and value, so the
        // row's entries are read at fixed offsets after the name.
        int row = texts.indexOf(SENSOR);
        assertEquals("PV", texts.get(row + 1));
        // Accepts 2.000 to 3.999 with exactly three decimals and the unit, e.g. "2.514 m".
        assertTrue(texts.get(row + 2), texts.get(row + 2).matches("[23]\\.\\d{3} m"));
        assertEquals("SV", texts.get(row + 3));
        assertTrue(texts.get(row + 4), texts.get(row + 4).matches("[78]\\.\\d{3} m"));
        // The demo device must stay off the list while real sensors are shown.
        assertFalse(texts.toString(), texts.contains(DEMO));
        assertTrue(texts.toString(), row < texts.indexOf(IN_USE)); // by signal strength

        // Tapping the sensor used elsewhere opens a dialog instead of a connection; OK closes it
        // before the drawer is used.
        Screen.tap(liveList, IN_USE);
        Phone.wait(100);
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog()).contains("This device is already in use."));
        Screen.tapInDialog("OK");

        // Switches the sort order in App settings to Name, then goes back to the live list.
        Screen.showDrawer(liveList);
        Screen.tap(liveList, "App settings");
        Screen.tap(Phone.next(), "Sort device list");
        Screen.tapInDialog("Name");
        Phone.wait(100); // the choice is stored once the dialog has closed
        Phone.back();
        texts = Screen.waitFor(liveList, SENSOR);
        // After sorting by name IN_USE must come first; the >= 0 check matters because indexOf
        // gives -1 for a missing entry, which would also be smaller.
        assertTrue(texts.toString(), texts.indexOf(IN_USE) >= 0 && texts.indexOf(IN_USE) < texts.indexOf(SENSOR));
    }

    @Test
    public void demoDeviceShownWithoutBluetoothOpensItsMenuWithoutLogin() {
        // Bluetooth is switched off before the launch, so only the demo device is offered.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity liveList = Phone.launch(LandingActivity.class);
        assertTrue(Screen.waitFor(liveList, DEMO).toString(), Screen.texts(liveList).contains(DEMO));

        Screen.tap(liveList, DEMO);
        // The demo device passes through the login screen, but the menu follows without any
        // password being entered.
        assertTrue(Phone.next() instanceof LoginActivity);
        Activity menu = Phone.nextScreen();
        assertTrue(String.valueOf(menu), menu instanceof SensorMenuActivity);
        assertTrue(Screen.waitFor(menu, DEMO).toString(), Screen.texts(menu).contains(DEMO));
    }

    /** The user service still has its factory password, so the sensor recommends changing it. */
    @Test
    public void wrongPasswordCountsTheFailureAndTheFactoryOneLeadsThroughAPasswordChangeToTheMenu() {
        Activity login = Sensor.connect(Sensor.liveList());

        // A wrong password counts as failure 1; after OK the login form, with its Forgot password?
        // link, is shown again.
        Sensor.logIn(login, "service", "wrong");
        List<String> texts = waitWhileShown(login, R.id.llLoggingInProgress);
        assertTrue(texts.toString(), texts.contains("Login failed. Failed attempts: 1"));
        Screen.tap(login, "OK");
        assertTrue(Screen.waitFor(login, "Forgot password?").contains("Forgot password?"));

        // The factory password logs in but offers Change password or Continue.
        Sensor.logIn(login, "service", "service");
        assertTrue(Screen.waitFor(login, "Change password").toString(), Screen.texts(login).contains("Continue"));
        Screen.tap(login, "Change password");
        Activity change = Phone.nextScreen();
        // The password change form takes over the user name from the login.
        assertEquals("service", ((TextView) change.findViewById(R.id.etUsername)).getText().toString());
        // User and current password "service", new password and confirmation "secret", so the form
        // can be sent.
        fillPasswordChange(change, "service", "service", "secret");
        change.findViewById(R.id.btnChangePasswordOk).performClick();
        Activity menu = Phone.nextScreen();
        assertTrue(String.valueOf(menu), menu instanceof SensorMenuActivity);

        // Disconnects, connects again and logs in with the new password, so the change must have
        // reached the sensor.
        Sensor.logIn(Sensor.connect(disconnectFromTheLiveList(menu)), "service", "secret");
        assertTrue(Phone.nextScreen() instanceof SensorMenuActivity);
    }

    @Test
    public void threeWrongPasswordsLockTheSensorAndLeaveToTheLiveList() {
        Activity login = Sensor.connect(Sensor.liveList());
        // Runs for i = 1 and 2: two failures, each closed with OK; the third failure below reaches
        // the lock.
        for (int i = 1; i < 3; i++) {
            Sensor.logIn(login, "wrong");
            waitWhileShown(login, R.id.llLoggingInProgress);
            Screen.tap(login, "OK");
            Phone.wait(100);
        }

        Sensor.logIn(login, "wrong");
        List<String> texts = waitWhileShown(login, R.id.llLoggingInProgress);
        assertTrue(texts.toString(), texts.contains("Too many failed login attempts. Please wait 30 seconds."));
        // After the lock the app leaves the login for the live list.
        assertTrue(Phone.nextScreen() instanceof DiscoveryActivity);
    }

    @Test
    public void recoveryCodeSetsANewPasswordForTheNamedUser() {
        Activity login = Sensor.connect(Sensor.liveList());
        Screen.tap(login, "Forgot password?");
        Phone.wait(100);
        // The recovery form proposes "admin" as the user whose password is reset.
        assertEquals("admin", ((TextView) login.findViewById(R.id.etTargetUsernameForPasswordReset)).getText().toString());
        // The confirmation "other" does not match the new password "secret", so the recovery
        // button stays disabled.
        fillRecovery(login, "654321", "other");
        assertFalse(login.findViewById(R.id.btnRecoveryLogin).isEnabled());
        // Code 654321 is refused and counts a failed attempt; 123456 is accepted below.
        List<String> texts = recover(login, "654321");
        assertTrue(texts.toString(), texts.contains("Login failed. Failed attempts: 1"));
        Screen.tap(login, "OK");
        Phone.wait(100);

        texts = recover(login, "123456");
        assertTrue(texts.toString(), texts.contains("Password changed."));
        // A successful recovery returns to the live list, where the sensor must reappear before it
        // can take the new password "secret".
        Activity liveList = Phone.nextScreen();
        Screen.waitFor(liveList, SENSOR);
        login = Sensor.connect(liveList);
        Sensor.logIn(login, "secret");
        assertTrue(Phone.nextScreen() instanceof SensorMenuActivity);
    }

    /**
     * The new password is always "secret"; only the code and the confirmation vary.
     */
    private static void fillRecovery(Activity login, String code, String confirmation) {
        type(login, R.id.etRecoveryCode, code);
        type(login, R.id.etNewPassword, "secret");
        type(login, R.id.etConfirmNewPassword, confirmation);
        Phone.wait(100);
    }

    /**
     * Fills a matching confirmation, sends the recovery and waits for its progress view to hide.
     */
    private static List<String> recover(Activity login, String code) {
        fillRecovery(login, code, "secret");
        login.findViewById(R.id.btnRecoveryLogin).performClick();
        return waitWhileShown(login, R.id.llRecoveryInProgress);
    }

    /** Back from the device menu to the live list, and Disconnect in its connected-device dialog; the live list shows the sensor again. */
    private static Activity disconnectFromTheLiveList(Activity menu) {
        // Leaving the menu by Back keeps the connection; the live list then shows the connected
        // sensor.
        menu.onBackPressed();
        Activity liveList = Phone.nextScreen();
        Screen.waitFor(liveList, SENSOR);
        // Tapping the connected sensor opens its dialog, whose Disconnect button ends the
        // connection.
        Screen.tap(liveList, SENSOR);
        Phone.wait(200);
        Screen.tapInDialog("Disconnect");
        // Waits for the scanning text, i.e. the list has restarted scanning, before waiting for
        // the sensor to appear again.
        Phone.waitUntil(5, () -> Screen.texts(liveList).contains("Scanning for devices..."));
        Screen.waitFor(liveList, SENSOR);
        return liveList;
    }

    /** With "save password" on, the next login form of the sensor is filled with what was entered. */
    @Test
    public void disconnectFromTheLiveListLeavesTheSensorThereToLogInAgain() {
        // commit writes the setting before the login, so saving the password is already on when
        // the password is entered.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_app_save_password", "5_minutes").commit();
        Activity liveList = disconnectFromTheLiveList(Sensor.logInToDeviceMenu());
        assertEquals("Device disconnected.", ShadowToast.getTextOfLatestToast());

        Activity login = Sensor.connect(liveList);
        // The form must be filled with "admin", the password entered at the previous login.
        assertEquals("admin", ((TextView) login.findViewById(R.id.etLoginPassword)).getText().toString());
    }

    @Test
    public void savedCredentialsLastTheirLifetime() throws InterruptedException {
        // Entries are stored per address; get takes a maximum age and answers null for an older
        // entry or an unknown address.
        LoginDataManager saved = new LoginDataManager();
        saved.put("C0:FF:EE:00:00:01", "admin", "admin");
        // After the 20 ms sleep the entry is older than 10 ms, so the first get is null, yet far
        // younger than 300000 ms (5 minutes), so the second returns it.
        Thread.sleep(20);
        assertNull(saved.get("C0:FF:EE:00:00:01", 10L));
        assertEquals("admin", saved.get("C0:FF:EE:00:00:01", 300000L).getPassword());
        assertNull(saved.get("C0:FF:EE:00:00:02", 300000L));
    }

    @Test
    public void passwordChangeNeedsTheCurrentPasswordAndMatchingNewOnes() {
        Activity change = Sensor.openFromSystemPage(Sensor.logInToDeviceMenu(), "Change password");
        assertTrue(change instanceof PasswordChangeActivity);

        // The mismatched confirmation "other" keeps OK disabled.
        fillPasswordChange(change, "admin", "admin", "other");
        assertFalse(change.findViewById(R.id.btnChangePasswordOk).isEnabled());
        // A wrong current password is refused with a toast and leaves the form open.
        changePassword(change, "wrong");
        assertEquals("Wrong user name or password.", ShadowToast.getTextOfLatestToast());
        changePassword(change, "admin");
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast());
        // After a successful change the form finishes on its own.
        Phone.waitUntil(change::isFinishing);
        assertTrue(change.isFinishing());
    }

    /** A swipe back while the sensor changes the password leaves the form open, as Back does. */
    @Test
    public void swipeBackWaitsForARunningPasswordChange() {
        Activity change = Sensor.openFromSystemPage(Sensor.logInToDeviceMenu(), "Change password");
        // Starts a real change so the request is still running while the swipe arrives.
        fillPasswordChange(change, "admin", "admin", "secret");
        change.findViewById(R.id.btnChangePasswordOk).performClick();
        long start = SystemClock.uptimeMillis();
        // A down, move and up 20 ms apart at x 10, 110 and 210 make a 200-pixel rightward swipe on
        // the device name.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            change.findViewById(R.id.tvDeviceName).dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, actions[i], 10 + 100 * i, 20, 0));
        }
        // The swipe must not close the form while the change is running.
        assertFalse(change.isFinishing());
        // Once the progress view hides, the change must have completed with its success toast.
        waitWhileShown(change, R.id.llChangingPassword);
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The new password is always "secret"; the wait lets the form check the entries before a
     * button is read or clicked.
     */
    private static void fillPasswordChange(Activity change, String user, String current, String confirmation) {
        type(change, R.id.etUsername, user);
        type(change, R.id.etCurrentPassword, current);
        type(change, R.id.etNewPassword, "secret");
        type(change, R.id.etConfirmNewPassword, confirmation);
        Phone.wait(100);
    }

    /**
     * Fixes the user "admin" and a matching confirmation, so only the current password decides the
     * outcome.
     */
    private static void changePassword(Activity change, String current) {
        fillPasswordChange(change, "admin", current, "secret");
        change.findViewById(R.id.btnChangePasswordOk).performClick();
        waitWhileShown(change, R.id.llChangingPassword);
    }
}
