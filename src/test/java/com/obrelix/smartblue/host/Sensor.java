package com.obrelix.smartblue.host;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.widget.EditText;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;

import static org.junit.Assert.assertTrue;

/** The way a user takes to the simulated sensor SIM-LT01: the live list, the login form, the device menu. */
public final class Sensor {

    private Sensor() {
    }

    /** Launches the app and waits until its live list shows the sensor. */
    public static Activity liveList() {
        Activity liveList = Phone.launch(LandingActivity.class);
        Screen.waitFor(liveList, "SIM-LT01");
        return liveList;
    }

    /** Taps the sensor in the live list and waits for the login form. */
    public static Activity connect(Activity liveList) {
        Screen.tap(liveList, "SIM-LT01");
        Activity login = Phone.nextScreen();
        Screen.waitFor(login, "Forgot password?");
        return login;
    }

    /** Enters admin and the password in the login form and taps Login. */
    public static void logIn(Activity login, String password) {
        logIn(login, "admin", password);
    }

    /** Enters the user and the password in the login form and taps Login. */
    public static void logIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.etLoginUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
        Phone.wait(100); // the form takes a tap again once the looper has run
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Logs in to the sensor from a freshly launched live list as admin and returns its device menu, showing its home page. */
    public static Activity logInToDeviceMenu() {
        Activity login = connect(liveList());
        logIn(login, "admin");
        Activity menu = Phone.nextScreen();
        assertTrue(String.valueOf(menu), menu instanceof SensorMenuActivity);
        Screen.waitFor(menu, "Measured values");
        return menu;
    }

    /** Opens the System page from the device menu's drawer, taps the item there and returns the screen it starts. */
    public static Activity openFromSystemPage(Activity menu, String item) {
        Screen.showDrawer(menu);
        Screen.tap(menu, "System");
        Screen.waitFor(menu, item);
        Screen.drawer(menu).closeDrawer(GravityCompat.START, false);
        Screen.tap(menu, item);
        return Phone.nextScreen();
    }
}
