package com.obrelix.smartblue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 live list, J3 demo device, J4 login, J5 recovery, J6 disconnect, J18 password change, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    private static final String SENSOR = "SIM-LT01";
    private static final String DEMO = "Demo • SIM-DEMO";

    @Before
    public void switchOnPhone() {
        Phone.switchOn();
    }

    /** Lets the app run until the condition holds, at most 5 s. */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Phone.wait(100);
        }
    }

    /** Lets the app run until the screen shows the text, at most 5 s, and returns what it shows. */
    private static List<String> waitFor(Activity screen, String text) {
        waitUntil(() -> Screen.texts(screen).contains(text));
        return Screen.texts(screen);
    }

    /** Lets the app run until the view of a running request is hidden, at most 5 s, and returns what the screen shows. */
    private static List<String> waitWhileShown(Activity screen, int view) {
        waitUntil(() -> screen.findViewById(view).getVisibility() != View.VISIBLE);
        return Screen.texts(screen);
    }

    /** Lets the app run until it brings up another screen, at most 5 s. */
    private static Activity nextScreen() {
        Activity next = Phone.next();
        for (int i = 0; i < 50 && next == null; i++) {
            Phone.wait(100);
            next = Phone.next();
        }
        return next;
    }

    private static Activity liveList() {
        Activity liveList = Phone.launch(LandingActivity.class);
        waitFor(liveList, SENSOR);
        return liveList;
    }

    /** Taps the sensor in the live list and waits for the login form. */
    private static Activity connect(Activity liveList) {
        Screen.tap(liveList, SENSOR);
        Activity login = Phone.next();
        waitFor(login, "Forgot password?");
        return login;
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static void logIn(Activity login, String password) {
        type(login, R.id.etLoginPassword, password);
        Phone.wait(100);
        login.findViewById(R.id.btnLogin).performClick();
    }

    private static Activity menu() {
        Activity login = connect(liveList());
        logIn(login, "admin");
        Activity menu = nextScreen();
        assertTrue(String.valueOf(menu), menu instanceof SensorMenuActivity);
        waitFor(menu, "Measured values");
        return menu;
    }

    @Test
    public void liveListShowsTheSensorWithItsFormattedValuesAndNoDemoBesideIt() {
        Activity liveList = liveList();
        Phone.wait(2500); // demo devices join the list within 2 s
        List<String> texts = Screen.texts(liveList);

        int row = texts.indexOf(SENSOR);
        assertEquals("PV", texts.get(row + 1));
        assertTrue(texts.get(row + 2), texts.get(row + 2).matches("[23]\\.\\d{3} m"));
        assertEquals("SV", texts.get(row + 3));
        assertTrue(texts.get(row + 4), texts.get(row + 4).matches("[78]\\.\\d{3} m"));
        assertFalse(texts.toString(), texts.contains(DEMO));
    }

    @Test
    public void demoDeviceShownWithoutBluetoothOpensItsMenuWithoutLogin() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity liveList = Phone.launch(LandingActivity.class);
        assertTrue(waitFor(liveList, DEMO).toString(), Screen.texts(liveList).contains(DEMO));

        Screen.tap(liveList, DEMO);
        assertTrue(Phone.next() instanceof LoginActivity);
        Activity menu = nextScreen();
        assertTrue(String.valueOf(menu), menu instanceof SensorMenuActivity);
        assertTrue(waitFor(menu, DEMO).toString(), Screen.texts(menu).contains(DEMO));
    }

    @Test
    public void wrongPasswordCountsTheFailureAndTheRightOneOpensTheMenu() {
        Activity login = connect(liveList());

        logIn(login, "wrong");
        List<String> texts = waitWhileShown(login, R.id.llLoggingInProgress);
        assertTrue(texts.toString(), texts.contains("Login failed. Failed attempts: 1"));
        Screen.tap(login, "OK");
        assertTrue(waitFor(login, "Forgot password?").contains("Forgot password?"));

        logIn(login, "admin");
        assertTrue(nextScreen() instanceof SensorMenuActivity);
    }

    @Test
    public void threeWrongPasswordsLockTheSensorAndLeaveToTheLiveList() {
        Activity login = connect(liveList());
        for (int i = 1; i < 3; i++) {
            logIn(login, "wrong");
            waitWhileShown(login, R.id.llLoggingInProgress);
            Screen.tap(login, "OK");
            Phone.wait(100);
        }

        logIn(login, "wrong");
        List<String> texts = waitWhileShown(login, R.id.llLoggingInProgress);
        assertTrue(texts.toString(), texts.contains("Too many failed login attempts. Please wait 30 seconds."));
        assertTrue(nextScreen() instanceof DiscoveryActivity);
    }

    @Test
    public void recoveryCodeSetsANewPasswordForTheNamedUser() {
        Activity login = connect(liveList());
        Screen.tap(login, "Forgot password?");
        Phone.wait(100);
        assertEquals("admin", ((TextView) login.findViewById(R.id.etTargetUsernameForPasswordReset)).getText().toString());
        fillRecovery(login, "654321", "other");
        assertFalse(login.findViewById(R.id.btnRecoveryLogin).isEnabled());
        List<String> texts = recover(login, "654321");
        assertTrue(texts.toString(), texts.contains("Login failed. Failed attempts: 1"));
        Screen.tap(login, "OK");
        Phone.wait(100);

        texts = recover(login, "123456");
        assertTrue(texts.toString(), texts.contains("Password changed."));
        Activity liveList = nextScreen();
        waitFor(liveList, SENSOR);
        login = connect(liveList);
        logIn(login, "secret");
        assertTrue(nextScreen() instanceof SensorMenuActivity);
    }

    private static void fillRecovery(Activity login, String code, String confirmation) {
        type(login, R.id.etRecoveryCode, code);
        type(login, R.id.etNewPassword, "secret");
        type(login, R.id.etConfirmNewPassword, confirmation);
        Phone.wait(100);
    }

    private static List<String> recover(Activity login, String code) {
        fillRecovery(login, code, "secret");
        login.findViewById(R.id.btnRecoveryLogin).performClick();
        return waitWhileShown(login, R.id.llRecoveryInProgress);
    }

    /** With "save password" on, the next login form of the sensor is filled with what was entered. */
    @Test
    public void disconnectFromTheLiveListLeavesTheSensorThereToLogInAgain() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_app_save_password", "5_minutes").commit();
        Activity menu = menu();
        menu.onBackPressed();
        Activity liveList = nextScreen();
        waitFor(liveList, SENSOR);

        Screen.tap(liveList, SENSOR);
        Phone.wait(200);
        Screen.tapInDialog("Disconnect");
        waitFor(liveList, "Scanning for devices...");
        waitFor(liveList, SENSOR);
        assertEquals("Device disconnected.", ShadowToast.getTextOfLatestToast());

        Activity login = connect(liveList);
        assertEquals("admin", ((TextView) login.findViewById(R.id.etLoginPassword)).getText().toString());
    }

    @Test
    public void savedCredentialsLastTheirLifetime() throws InterruptedException {
        LoginDataManager saved = new LoginDataManager();
        saved.put("C0:FF:EE:00:00:01", "admin", "admin");
        Thread.sleep(20);
        assertNull(saved.get("C0:FF:EE:00:00:01", 10L));
        assertEquals("admin", saved.get("C0:FF:EE:00:00:01", 300000L).getPassword());
        assertNull(saved.get("C0:FF:EE:00:00:02", 300000L));
    }

    @Test
    public void passwordChangeNeedsTheCurrentPasswordAndMatchingNewOnes() {
        Activity menu = menu();
        Screen.drawer(menu).openDrawer(GravityCompat.START, false);
        Phone.wait(200);
        Screen.tap(menu, "System");
        waitFor(menu, "Change password");
        Screen.drawer(menu).closeDrawer(GravityCompat.START, false);
        Screen.tap(menu, "Change password");
        Activity change = nextScreen();
        assertTrue(change instanceof PasswordChangeActivity);

        fillPasswordChange(change, "admin", "other");
        assertFalse(change.findViewById(R.id.btnChangePasswordOk).isEnabled());
        changePassword(change, "wrong");
        assertEquals("Wrong user name or password.", ShadowToast.getTextOfLatestToast());
        changePassword(change, "admin");
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast());
        waitUntil(change::isFinishing);
        assertTrue(change.isFinishing());
    }

    private static void fillPasswordChange(Activity change, String current, String confirmation) {
        type(change, R.id.etUsername, "admin");
        type(change, R.id.etCurrentPassword, current);
        type(change, R.id.etNewPassword, "secret");
        type(change, R.id.etConfirmNewPassword, confirmation);
        Phone.wait(100);
    }

    private static void changePassword(Activity change, String current) {
        fillPasswordChange(change, current, "secret");
        change.findViewById(R.id.btnChangePasswordOk).performClick();
        waitWhileShown(change, R.id.llChangingPassword);
    }
}
