package com.obrelix.smartblue;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the phone does (Application from the manifest, then the launcher activity) and
 * prints what the screen shows. Run it with the command the README gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Phone.switchOn();
        Activity shown = Phone.launch(LandingActivity.class);
        Phone.wait(Integer.getInteger("seconds", 3) * 1000);
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        System.out.println("Shows: " + Screen.texts(shown));
        DrawerLayout drawer = Screen.drawer(shown);
        if (drawer != null) {
            drawer.openDrawer(GravityCompat.START, false);
            Phone.wait(200);
            System.out.println("Drawer: " + Screen.texts(shown));
        }
    }
}
