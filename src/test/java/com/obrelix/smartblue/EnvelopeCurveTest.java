/*
 * Robolectric tests for the envelope curve screen on the simulated sensor, reached by tapping the
 * device menu's "Envelope curve" row. Every test switches the phone on, logs in through Sensor,
 * and waits with Phone.wait so the screen can record curves. It then checks one result per test:
 * the stored measurements, the chart and its distance line, the continue-session dialog, the
 * screenshot file, the video frame size, or the demo watermark. The helpers envelopeCurve,
 * recordedCurves and echo open the screen, count its recordings, and find the chart's highest
 * point.
 */
package com.obrelix.smartblue;

import android.app.Activity;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hannesdorfmann.sqlbrite.dao.DaoManager;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveActivity;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.EnvelopeCurveLimitLine;
import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.Measurement;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao;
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

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy envelope curve screen on the simulated sensor (level + distance = 10 m). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // the whole device menu, up to its envelope curve row, fits on the screen
public class EnvelopeCurveTest {

    @Before
    public void switchOnPhone() {
        // Runs before every test, so each one starts from a switched-on phone.
        Phone.switchOn();
    }

    /**
     * Waits for the menu page, taps the row by its label, and returns the activity that Phone.next
     * hands back after the tap.
     */
    private static Activity envelopeCurve(Activity menu) {
        Phone.wait(1000); // the menu page comes in
        Screen.tap(menu, "Envelope curve");
        return Phone.next();
    }

    private static int recordedCurves(Activity curve) {
        // The seek bar indexes recordings from 0 to its maximum, so the count is max + 1; for
        // example, a maximum of 2 means three recorded curves.
        return ((SeekBar) curve.findViewById(R.id.sbMeasurements)).getMax() + 1;
    }

    /** The highest point of the envelope curve the chart shows. */
    private static Entry echo(Activity curve) {
        // The chart's data must already be set; this reads whatever the screen last drew.
        LineData data = ((LineChart) curve.findViewById(R.id.chartEnvelopeCurve)).getData();
        // Pinning the label order makes sure that data set 0, read next, is the envelope curve.
        assertEquals(Arrays.asList("Envelope curve", "Map curve", "Weighting curve"), Arrays.asList(data.getDataSetLabels()));
        ILineDataSet envelope = data.getDataSets().get(0);
        Entry echo = envelope.getEntryForIndex(0);
        for (int i = 0; i < envelope.getEntryCount(); i++) {
            // The strict > keeps the first of several equal peaks, so the returned X is the
            // nearest of them.
            echo = envelope.getEntryForIndex(i).getY() > echo.getY() ? envelope.getEntryForIndex(i) : echo;
        }
        return echo;
    }

    @Test
    public void recordingStoresTheSimulatedCurvesAndTheChartShowsThem() {
        Activity curve = envelopeCurve(Sensor.logInToDeviceMenu());
        assertTrue(curve instanceof EnvelopeCurveActivity);
        Phone.wait(1500);

        // The DAOs are built here only to read back what the screen stored.
        MeasurementDao measurements = new MeasurementDao();
        CurveDao curves = new CurveDao();
        // Uses the same database file name and version as the app and registers both DAOs on it,
        // so their queries below can run.
        new DaoManager(curve, "envelopeCurve.db", 5, measurements, curves);
        // toBlocking().first() waits for the first emission, which is the timestamps of this
        // session for the simulated sensor's address.
        List<Long> stored = measurements.getSessionMeasurementsTimestampsForDevice("C0:FF:EE:00:00:01").toBlocking().first();
        // Two or more stored measurements show that recording kept running during the wait.
        assertTrue(stored.size() >= 2);
        Measurement last = measurements.getMeasurmentForTimestamp(stored.get(stored.size() - 1)).toBlocking().first();
        // The sum is checked rather than each value, so a level of 7.2 m must go with a distance
        // of 2.8 m.
        assertEquals(10f, last.getLevel() + last.getDistance(), 0.001f);
        // The curve is found through the measurement's envelope-curve key, which links the two
        // tables.
        assertEquals(9.95f, curves.getCurveNoNotification(last.getEnvelopeCurveFK()).toBlocking().first().getXMax(), 0.001f);

        List<String> shown = Screen.texts(curve);
        // Reads the token after "D: " in the header; for example, "D: 2.80 m" gives 2.80.
        float distance = Float.parseFloat(shown.stream().filter(t -> t.startsWith("D: ")).findFirst().get().split(" ")[1]);
        assertEquals(distance, echo(curve).getX(), 0.05f);
        // The cast expects every X-axis limit line to be an EnvelopeCurveLimitLine; the filter
        // picks the one of type DISTANCE.
        LimitLine distanceLine = ((LineChart) curve.findViewById(R.id.chartEnvelopeCurve)).getXAxis().getLimitLines().stream()
                .filter(l -> ((EnvelopeCurveLimitLine) l).getType() == EnvelopeCurveLimitLine.LimitLineType.DISTANCE).findFirst().get();
        assertEquals(echo(curve).getX(), distanceLine.getLimit(), 0.05f);
        // The simulated sensor is not a demo device, so no watermark is drawn.
        assertFalse(shown.contains("DEMO"));
    }

    @Test
    public void secondVisitOffersThePreviousSession() {
        Activity menu = Sensor.logInToDeviceMenu();
        Activity curve = envelopeCurve(menu);
        Phone.wait(1500);
        // Counted before leaving, so the second visit can be compared against it.
        int recorded = recordedCurves(curve);
        curve.onBackPressed();

        curve = envelopeCurve(menu);
        // The second visit to the same device opens a dialog instead of going straight to
        // recording.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(curve.getString(R.string.envelope_curve_continue_or_new_session), dialog.getContentView().getText().toString());
        // The positive button continues the previous session.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Phone.wait(500); // a new session would have recorded one or two curves by now
        // A continued session keeps at least the curves counted before, while a new one would
        // start near zero.
        assertTrue(recordedCurves(curve) >= recorded);
    }

    @Test
    public void screenshotWritesThePngWithTheCurveInView() {
        Activity curve = envelopeCurve(Sensor.logInToDeviceMenu());
        Phone.wait(1000);
        // The menu action first asks for confirmation; the positive button starts the capture.
        shadowOf(curve).clickMenuItem(R.id.actionScreenshot);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Phone.wait(1000);

        // Screenshots are written to a SmartBlue folder under the public Pictures directory.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SmartBlue").listFiles();
        assertEquals(1, files.length);
        // The name is the device name and tag followed by an eight-digit and a six-digit group; a
        // non-empty size shows that PNG data was written.
        assertTrue(files[0].getName().matches("SimLevel_SIM-LT01_\\d{8}_\\d{6}\\.png") && files[0].length() > 0);
        // the drawn axis holds the weighting curve (25 dB) and the echo (over 79 dB at 5 cm sampling)
        YAxis axis = ((LineChart) curve.findViewById(R.id.chartEnvelopeCurve)).getAxisLeft();
        assertTrue(axis.getAxisMinimum() <= 25f && axis.getAxisMaximum() >= 79f);
    }

    @Test
    public void videoFramesTakeTheSizeOfTheChartArea() {
        EnvelopeCurveActivity curve = (EnvelopeCurveActivity) envelopeCurve(Sensor.logInToDeviceMenu());
        Phone.wait(1000);
        ViewGroup chartArea = curve.findViewById(R.id.envelopeCurveRootView);
        // Builds the off-screen view the same way each video frame does, so its size can be
        // compared with the on-screen chart area.
        ViewGroup frame = curve.getOffScreenViewForVideo().getScreenshotViewGroup(); // as the video generator asks for each frame
        assertEquals(chartArea.getWidth(), frame.getWidth());
        assertEquals(chartArea.getHeight(), frame.getHeight());
    }

    @Test
    public void demoDeviceCurvesCarryTheDemoWatermark() {
        // Forces demo devices into the live list; the value has to be committed before the landing
        // screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_show_demo_devices", "settings_show_demo_devices_always").commit();
        Activity liveList = Phone.launch(LandingActivity.class);
        Phone.wait(3000);
        // The demo device's row is tapped by its exact list label.
        Screen.tap(liveList, "Demo • SIM-DEMO");
        Phone.next(); // the login screen logs in to the demo device by itself
        Phone.wait(1500);
        // The activity that follows the demo login is the device menu, which is used here in place
        // of Sensor.logInToDeviceMenu.
        Activity curve = envelopeCurve(Phone.next());
        Phone.wait(1000);
        List<String> shown = Screen.texts(curve);
        // A demo curve shows the watermark text and a title naming the demo device.
        assertTrue(shown.contains("DEMO") && shown.stream().anyMatch(t -> t.startsWith("SimLevel (SIM-DEMO)")));
    }
}
