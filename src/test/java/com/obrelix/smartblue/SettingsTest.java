/*
 * Exercises the app settings screen, opened from the live list's navigation drawer before each
 * test. The tests cover showing demo devices, choosing a language and the About pages. Each one
 * taps through the settings as a user would, then checks the screen started next or the locale
 * that results.
 */
package com.obrelix.smartblue;

import android.app.Activity;

import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** App settings, app language, About with disclaimer and licence information. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // tall enough to show all of the settings
public class SettingsTest {

    /**
     * The settings activity from which every test starts.
     */
    private Activity settings;

    @Before
    public void openSettingsFromTheLiveList() {
        Phone.switchOn();
        Activity liveList = Phone.launch(LandingActivity.class);
        Screen.showDrawer(liveList);
        Screen.tap(liveList, "App settings");
        settings = Phone.next();
    }

    @Test
    public void showingDemoDevicesAlwaysListsTheDemoBesideTheSensor() {
        Screen.tap(settings, "Show demo devices");
        Screen.tapInDialog("Always");

        // A fresh launch is needed so the live list reads the saved choice.
        Activity liveListAgain = Phone.launch(LandingActivity.class);
        Screen.waitFor(liveListAgain, "Demo • SIM-DEMO");
        // The demo device must appear beside SIM-LT01 rather than in its place.
        assertTrue(Screen.texts(liveListAgain).containsAll(Arrays.asList("SIM-LT01", "Demo • SIM-DEMO")));
    }

    @Test
    public void choosingALanguageSetsTheAppLocale() {
        Screen.tap(settings, "Language");
        Screen.tapInDialog("Deutsch (Deutschland)");
        // A short run lets the locale change take effect before it is read.
        Phone.wait(100);

        // Both the JVM default locale and the app's resource configuration must be German.
        assertEquals(Locale.GERMANY, Locale.getDefault());
        assertEquals(Locale.GERMANY, RuntimeEnvironment.getApplication().getResources().getConfiguration().locale);
    }

    @Test
    public void aboutShowsTheDisclaimerAndTheLicences() {
        Screen.tap(settings, "About Obrelix");
        Activity about = Phone.next();

        Screen.tap(about, "Disclaimer");
        // Compares against the app's own string resource, so the check holds whatever the
        // disclaimer text is.
        assertTrue(Screen.texts(Phone.next()).contains(about.getString(com.obrelix.smartblue.app.R.string.disclaimer_text)));

        Screen.tap(about, "Licenses");
        Activity licences = Phone.next();
        // Waits until an entry is shown before the whole list is read.
        Screen.waitFor(licences, "Butter Knife");
        assertTrue(Screen.texts(licences).containsAll(Arrays.asList("Butter Knife", "Apache Version 2.0")));
    }
}
