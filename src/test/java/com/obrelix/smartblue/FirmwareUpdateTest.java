/*
 * Robolectric tests for firmware updates of the simulated sensor, and for firmware files handed to
 * the app by other apps. logIn sets the menu and firmwareFolder fields that firmwareUpdate and the
 * tests use, so it has to run first. Packages are written as files into the app's firmware folder,
 * and the update screen is then driven through its texts. The tests check a full update, an abort,
 * and an update that continues after the app went to the background. The last test passes a file
 * URI, a content URI and a missing file to FirmwareReceiptCheckerActivity and checks which copies
 * stay.
 */
package com.obrelix.smartblue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obrelix.smartblue.app.gui.firmwarereceiptchecker.FirmwareReceiptCheckerActivity;
import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;
import com.obrelix.smartblue.host.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Firmware update from the device menu, a firmware file handed over by another app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // tall enough to show the whole device menu
public class FirmwareUpdateTest {

    /** A firmware package of the simulated sensor: "#MockDevice <version>", then the release notes. */
    private static final byte[] PACKAGE = "#MockDevice 01.01.00\nFaster echo tracking".getBytes(StandardCharsets.US_ASCII);

    /**
     * Set by logIn, and used by firmwareUpdate and the version checks.
     */
    private Activity menu;
    /**
     * The app's firmware folder, which both the update list and the received-file copies use.
     */
    private File firmwareFolder;

    @Before
    public void switchOnPhone() {
        // Runs before every test, so each one starts from a switched-on phone.
        Phone.switchOn();
    }

    /** Logs in to the simulated sensor as admin; the app has made its firmware folder by then. */
    private void logIn() {
        menu = Sensor.logInToDeviceMenu();
        // Asked for only after login, once the folder exists; get() expects a folder to be
        // returned.
        firmwareFolder = new AppFolders().getFirmwareFolder(menu).get();
    }

    /** Opens the firmware update from the System page of the device menu. */
    private Activity firmwareUpdate() {
        Screen.tap(menu, "System");
        // The System page loads its rows asynchronously, so the test waits for the row before
        // tapping it.
        Screen.waitFor(menu, "Firmware update");
        Screen.tap(menu, "Firmware update");
        // Lets the update screen start before Phone.next picks it up.
        Phone.wait(500);
        return Phone.next();
    }

    @Test
    public void packageInTheFirmwareFolderUpdatesTheSensorAndInvalidFilesAreDeleted() throws IOException {
        logIn();
        // The package name and the version in its header give the list entry "SimSensor FW
        // 01.01.00".
        Files.write(new File(firmwareFolder, "SimSensor-010100.sfu").toPath(), PACKAGE);
        File invalid = new File(firmwareFolder, "holiday.jpg");
        Files.write(invalid.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8});
        Activity update = firmwareUpdate();

        // Opening the update screen removes the file that is not a package.
        assertFalse(invalid.exists());
        // The removed file is named in a dialog, which has to be dismissed before the list can be
        // used.
        assertTrue(DeviceMenuTest.dialogTexts().toString().contains("holiday.jpg"));
        Screen.tapInDialog("OK");
        Screen.tap(update, "SimSensor FW 01.01.00");
        // Selecting the package shows its release notes along with the part it updates.
        assertTrue(Screen.waitFor(update, "Faster echo tracking").contains("Main firmware"));
        Screen.tap(update, "Start update");
        Screen.waitFor(update, "The firmware was transferred. The device activates it when it restarts.");
        Screen.tap(update, "Restart later");
        Screen.waitFor(update, "OK");
        Screen.tap(update, "OK");
        // Confirming the final dialog closes the update screen.
        assertTrue(update.isFinishing());
        Phone.back();
        menu.onBackPressed(); // the home page shows the firmware version in its header
        // The header now shows the new version, so the transfer took effect.
        assertTrue(Screen.waitFor(menu, "01.01.00").contains("01.01.00"));
    }

    /** Logs in, offers SimSensor FW 01.01.00 and starts its update. */
    private Activity startUpdate() throws IOException {
        logIn();
        Files.write(new File(firmwareFolder, "SimSensor-010100.sfu").toPath(), PACKAGE);
        Activity update = firmwareUpdate();
        // startUpdate leaves the transfer running, so callers can interrupt it.
        Screen.tap(update, "SimSensor FW 01.01.00");
        Screen.waitFor(update, "Start update");
        Screen.tap(update, "Start update");
        return update;
    }

    @Test
    public void abortStopsTheTransfer() throws IOException {
        Activity update = startUpdate();
        // Gives the transfer time to begin before it is aborted.
        Phone.wait(700);
        Screen.tap(update, "Abort");
        Screen.tap(update, "Yes");
        Screen.waitFor(update, "Start update");
        // A long wait after the abort shows that the transfer does not resume by itself.
        Phone.wait(2500);
        assertTrue(Screen.texts(update).contains("Start update"));
        // The menu still shows the old version, so nothing was applied.
        assertTrue(Screen.texts(menu).contains("01.00.00"));
    }

    @Test
    public void updateStartedJustBeforeTheAppGoesToTheBackgroundGoesOnWhenItIsBack() throws IOException {
        Activity update = startUpdate();
        Phone.home(); // the sensor answers whether the update is possible while the app is away
        Phone.wait(1000);
        Phone.reopen();
        // Once the app is reopened, the update reaches its end and offers the later restart.
        assertTrue(Screen.waitFor(update, "Restart later").contains("Restart later"));
    }

    @Test
    public void firmwareFileFromAnotherAppIsCopiedWhenValid() throws IOException {
        Activity liveList = Phone.launch(LandingActivity.class);
        // No login is needed here; the folder comes from the landing screen.
        firmwareFolder = new AppFolders().getFirmwareFolder(liveList).get();
        File received = new File(liveList.getCacheDir(), "SimSensor-010100.sfu");
        Files.write(received.toPath(), PACKAGE);
        Robolectric.buildActivity(FirmwareReceiptCheckerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(received))).setup();
        // A readable file that passes the check is copied unchanged, under its own name.
        assertArrayEquals(PACKAGE, Files.readAllBytes(new File(firmwareFolder, received.getName()).toPath()));

        Uri attachment = Uri.parse("content://mail/attachments/7");
        shadowOf(liveList.getContentResolver()).registerInputStream(attachment, new ByteArrayInputStream("Hello".getBytes(StandardCharsets.US_ASCII)));
        Robolectric.buildActivity(FirmwareReceiptCheckerActivity.class, new Intent(Intent.ACTION_VIEW, attachment)).setup();
        // A content URI has no file name, so its copy gets a numbered name; because its content is
        // not a package, it is deleted and reported in a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Invalid firmware files were deleted: \\d+_firmwareFile.sfu"));
        ShadowToast.reset(); // a file that can't be read ends without a word and without a copy
        Robolectric.buildActivity(FirmwareReceiptCheckerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(liveList.getCacheDir(), "gone.sfu")))).setup();
        assertEquals(0, ShadowToast.shownToastCount());
        // The count pins what the folder holds after all three hand-overs.
        assertEquals(2, firmwareFolder.list().length);
    }
}
