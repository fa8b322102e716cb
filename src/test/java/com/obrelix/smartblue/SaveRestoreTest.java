/*
 * Drives saving and restoring of the device parameters through the app's screens against the
 * simulated sensor, after a fresh admin login before each test. Helpers move between menu pages,
 * open the save/restore screen, press its buttons and locate the parameter file. One test saves,
 * changes a value, restores it and checks that the old value returns. The other two restore from a
 * damaged file and with nothing saved, and check the progress dialog and the toast.
 */
package com.obrelix.smartblue;

import android.app.Activity;
import android.widget.EditText;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;
import com.obrelix.smartblue.host.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Save and restore of the device parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // tall enough to show the whole device menu
public class SaveRestoreTest {

    /**
     * The device menu activity returned by the login, on which every helper and test taps.
     */
    private Activity menu;

    @Before
    public void logIn() {
        Phone.switchOn();
        menu = Sensor.logInToDeviceMenu();
    }

    /** Goes back from the current menu page to the home page, and on to the given page linked there. */
    private void page(String name, String shown) {
        // Back returns to the home page, recognised by "Measured values", because the target page
        // is tapped from there.
        menu.onBackPressed();
        Screen.waitFor(menu, "Measured values");
        Screen.tap(menu, name);
        Screen.waitFor(menu, shown);
    }

    /** The file that Save writes and Restore reads. */
    private File sample() {
        // get() takes the app's parameter folder as present; the file name is fixed, so each Save
        // overwrites the same file.
        return new File(new AppFolders().getDeviceParameterFilesFolder(menu).get(), "DeviceParameterSample.txt");
    }

    /** Opens save / restore from the System page shown and taps the button. */
    private Activity saveRestore(String button) {
        Screen.tap(menu, "Save / restore");
        // The one-second waits let the new screen start and the button's work run before the
        // caller checks the result.
        Phone.wait(1000);
        Activity saveRestore = Phone.next();
        Screen.tap(saveRestore, button);
        Phone.wait(1000);
        return saveRestore;
    }

    @Test
    public void restoreBringsBackTheSavedValues() throws IOException {
        Screen.tap(menu, "Setup");
        // The starting value shown for Empty calibration, 10.000 m, is the value the restore must
        // bring back later.
        assertTrue(Screen.waitFor(menu, "Empty calibration").contains("10.000 m"));
        page("System", "Save / restore");
        // Leaving the save/restore screen and returning to the menu comes before the file is read.
        saveRestore("Save").onBackPressed();
        Phone.back();
        String parameters = new String(Files.readAllBytes(sample().toPath()), StandardCharsets.UTF_8);
        // Passing the file contents as the message makes a failed assertion print the whole file.
        assertTrue(parameters, parameters.contains("101=float:10.0\n") && parameters.contains("106=bool:false\n"));

        page("Setup", "Empty calibration");
        Screen.tap(menu, "Empty calibration");
        Activity editor = Phone.next();
        ((EditText) editor.findViewById(R.id.edittextParameter)).setText("12.5");
        // Saving from the editor's menu sends 12.5, which the Setup page then shows as 12.500 m.
        shadowOf(editor).clickMenuItem(R.id.btnSaveParameter);
        Phone.back();
        assertTrue(Screen.waitFor(menu, "12.500 m").contains("12.500 m"));
        page("System", "Save / restore");
        Activity saveRestore = saveRestore("Restore");
        // A closed progress dialog after Restore marks success, in contrast to the damaged-file
        // test, where it stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        saveRestore.onBackPressed();
        Phone.back();
        page("Setup", "Empty calibration");
        // Seeing 10.000 m again shows that the restore replaced the 12.5 with the saved value.
        assertTrue(Screen.waitFor(menu, "10.000 m").contains("10.000 m"));
    }

    @Test
    public void damagedFileGetsTheErrorResult() throws IOException {
        // Writes three bytes that are not key=type:value lines over the sample file before
        // anything reads it.
        Files.write(sample().toPath(), new byte[]{0, 1, 2});
        Screen.tap(menu, "System");
        Screen.waitFor(menu, "Save / restore");
        saveRestore("Restore");
        // An extra second, on top of the helper's wait, lets the restore reach its error result
        // before the dialog is checked.
        Phone.wait(1000);
        // the error result leaves the progress dialog open
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void restoreWithNothingSavedSaysSoAndSendsNothing() {
        Screen.tap(menu, "System");
        Screen.waitFor(menu, "Save / restore");
        saveRestore("Restore");
        assertEquals("No saved parameters to restore.", ShadowToast.getTextOfLatestToast());
        // When nothing is saved, the toast is the only result, and no progress dialog is left
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
