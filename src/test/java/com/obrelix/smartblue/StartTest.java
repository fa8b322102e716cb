package com.obrelix.smartblue;

import android.app.Activity;
import android.support.v4.view.GravityCompat;

import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.app.gui.settings.SettingsActivity;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1 start and J8 navigation drawer on the live list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void switchOnPhone() {
        Phone.switchOn();
    }

    @Test
    public void landingForwardsToTheLiveListAndCreatesTheAppFolders() {
        Activity shown = Phone.launch(LandingActivity.class);

        assertTrue(shown instanceof DiscoveryActivity);
        AppFolders folders = new AppFolders();
        assertTrue(folders.getFirmwareFolder(shown).get().isDirectory());
        assertTrue(folders.getDeviceParameterFilesFolder(shown).get().isDirectory());
    }

    @Test
    public void drawerOfTheLiveListOffersDevicesAndSettings() {
        Activity liveList = Phone.launch(LandingActivity.class);
        Screen.drawer(liveList).openDrawer(GravityCompat.START, false);
        Phone.wait(100);
        assertTrue(Screen.texts(liveList).containsAll(java.util.Arrays.asList("Not connected", "Devices", "App settings")));
    }
}
