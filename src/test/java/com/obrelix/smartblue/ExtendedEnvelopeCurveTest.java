/*
 * Robolectric tests for the extended (binary) envelope curve screen, plus direct checks of its
 * XML-driven calculation layer. The screen tests open the "Envelope curve (binary)" row of the
 * simulated sensor's menu. They then check the recorded chart against the header values, step back
 * through recordings, switch to mapping, save a commented screenshot, and choose a description
 * when the device type is unknown. The other tests load the ECDescription assets, and build a
 * small description from XML strings made by calc and marker. CurveCalculator, MarkerCalculator
 * and ReadRangeCalculator share one ParameterRepository and one native calculator, and each has
 * buildCalculations run before Calculate is called.
 */
package com.obrelix.smartblue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.XY;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.EnvelopeCurveConfigProvider;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CurveSet;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopeCurve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Marker;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.ParameterEnum;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.SymbolShape;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Type;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveActivity;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.domain.model.deviceparameter.DynamicEnum;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;
import com.obrelix.smartblue.host.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Extended envelope curve: recording, screenshot, calculation rules, ECDescription assets. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedEnvelopeCurveTest {

    @Before
    public void switchOnPhone() {
        // Runs before every test, so each one starts from a switched-on phone.
        Phone.switchOn();
    }

    /** Logs in to the simulated sensor and shows the end of its device menu's home page. */
    private static Activity openMenu() {
        Activity menu = Sensor.logInToDeviceMenu();
        RecyclerView page = menu.findViewById(R.id.sensor_menu_layout);
        // The binary curve row sits near the end of the home page, so scrolling to the last item
        // puts it on screen where Screen.tap can find it.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        // Lets the scroll settle before the caller taps.
        Phone.wait(100);
        return menu;
    }

    /** Opens the binary envelope-curve item of the simulated sensor's device menu. */
    private static Activity openCurve() {
        Screen.tap(openMenu(), "Envelope curve (binary)");
        Activity curve = Phone.next();
        // Fails at once if the row opened some other screen.
        assertTrue(curve instanceof ExtendedEnvelopeCurveActivity);
        return curve;
    }

    private static float headerValue(Activity activity, String label) {
        // Returns the first text that starts with the label and a space, parsed from its second
        // token; for example, "Distance 2.80 m" gives 2.80. If nothing matches, it fails and lists
        // every text on the screen.
        for (String text : Screen.texts(activity)) {
            if (text.startsWith(label + " ")) {
                return Float.parseFloat(text.split(" ")[1]);
            }
        }
        throw new AssertionError(label + " is not on the screen: " + Screen.texts(activity));
    }

    @Test
    public void recordingDrawsTheEchoWithItsMarkersAndReadRange() {
        Activity activity = openCurve();
        SeekBar recordings = activity.findViewById(R.id.sbCurveRecordings);
        // A maximum above 0 means at least two recordings have arrived.
        Phone.waitUntil(() -> recordings.getMax() > 0);

        LineChart chart = activity.findViewById(R.id.developer_line_chart);
        ILineDataSet curve = chart.getLineData().getDataSets().get(0);
        assertEquals("crvEnvelope", curve.getLabel());
        // The description yields 500 points for each recorded curve.
        assertEquals(500, curve.getEntryCount());
        Entry peak = curve.getEntryForIndex(0);
        // Scans all points for the highest Y; the strict > keeps the first of equal peaks.
        for (int i = 0; i < curve.getEntryCount(); i++) {
            peak = curve.getEntryForIndex(i).getY() > peak.getY() ? curve.getEntryForIndex(i) : peak;
        }
        float distance = headerValue(activity, "Distance");
        // The peak's X must match the header distance within one sample step.
        assertEquals(distance, peak.getX(), 0.011f);
        // The simulated sensor reports level and distance that sum to 10 m.
        assertEquals(10 - distance, headerValue(activity, "Level"), 0.001f);
        assertEquals(peak.getY(), headerValue(activity, "Amplitude"), 1f);
        List<Float> readRange = new ArrayList<>();
        for (LimitLine line : chart.getXAxis().getLimitLines()) {
            readRange.add(line.getLimit());
        }
        // The read range is drawn as X-axis limit lines at its bounds, 0.3 m and 10 m.
        assertTrue(readRange.toString(), readRange.contains(0.3f) && readRange.contains(10f));
        assertTrue(Screen.texts(activity).contains("Envelope curve"));

        // From the newest recording, the previous button steps the seek bar back by exactly one.
        activity.findViewById(R.id.btnPreviousRecording).performClick();
        assertEquals(recordings.getMax() - 1, recordings.getProgress());
        Phone.wait(100); // ButterKnife takes clicks again (app-wide) once the looper has run

        // Confirming the mapping action closes the curve screen and returns to the device menu.
        shadowOf(activity).clickMenuItem(R.id.actionMapping);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        Activity menu = Phone.back();
        // Mapping is started on another thread, so the menu needs time before its mapping page
        // shows.
        Phone.wait(500); // the stand-in activates the mapping page on its native calls thread
        assertTrue(Screen.texts(menu).toString(), Screen.texts(menu).contains("Mapping end"));
    }

    @Test
    public void screenshotWithCommentIsSavedAsPngInPictures() {
        Activity activity = openCurve();
        SeekBar recordings = activity.findViewById(R.id.sbCurveRecordings);
        shadowOf(activity).clickMenuItem(R.id.actionScreenshot);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Waits at most 10 rounds for the view to move past the second recording after Cancel.
        Phone.waitUntil(10, () -> recordings.getProgress() > 1); // after Cancel the view follows the newest recording
        assertTrue(recordings.getProgress() > 1);
        shadowOf(activity).clickMenuItem(R.id.actionScreenshot);
        MaterialDialog comment = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The comment typed into the dialog's input goes with the confirmed screenshot.
        comment.getInputEditText().setText("tank 1");
        comment.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for the confirmation text before checking the file system.
        Phone.waitUntil(() -> Screen.texts(activity).contains("Screenshot saved."));

        File[] pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SmartBlue").listFiles();
        // Only the commented screenshot was saved; the cancelled one left no file.
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".png") && pictures[0].length() > 0);
    }

    @Test
    public void unknownDeviceTypeAsksWhichDescriptionToUse() {
        Activity menu = openMenu();
        // Started without the extras the menu row supplies, so the screen cannot tell the device
        // type.
        menu.startActivity(new Intent(menu, ExtendedEnvelopeCurveActivity.class));
        Activity activity = Phone.next();
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose ECDescription", choose.getTitleView().getText().toString());
        ListView titles = choose.getListView();
        // The dialog lists three descriptions, and the third is FMP5x.
        assertEquals(3, titles.getCount());
        assertEquals("FMP5x", titles.getItemAtPosition(2).toString());
        // Clicks the third row at position 2 with id 2, the way a tap on it would.
        titles.performItemClick(titles.getAdapter().getView(2, null, titles), 2, 2);
        LineChart chart = activity.findViewById(R.id.developer_line_chart);
        // The chart has no data until the chosen description is loaded and a curve is drawn.
        Phone.waitUntil(() -> chart.getLineData() != null);

        // The FMP5x description names its first curve crvEcho.
        assertEquals("crvEcho", chart.getLineData().getDataSets().get(0).getLabel());
    }

    @Test
    public void eachAssetDescribesTheCurveItsScreenNeeds() {
        for (String type : new String[]{"FMR5x", "FMR6x", "FMP5x"}) {
            // Each asset is loaded by its type name from the app's resources; get() expects the
            // parse to succeed.
            EnvelopeCurve config = new EnvelopeCurveConfigProvider().fromFile(RuntimeEnvironment.getApplication().getResources(),
                    "extenvelopecurve/" + type + "_ECDescription.xml").get();
            CurveSet curveSet = config.getCurveSet();
            assertEquals(type, curveSet.getLabel());
            assertEquals("DeviceState", config.getDevice().getState().getUniqueId());
            // Every asset keeps its unit parameter at index 4, with metres as the first entry and
            // 1010 as its default.
            ParameterEnum unit = (ParameterEnum) config.getParameterModel().getParameters().get(4);
            assertEquals("m", unit.getEnumerated().getEnum().get(0).getLabel());
            assertEquals("1010", unit.getDefault().getValue());
            assertEquals("16", curveSet.getTransmission().getProtocol().getArguments().getArgument().get(0).getLiteral().getValue());
            assertEquals(100.0, curveSet.getMeasurement().getDisplayRange().getYMax(), 0);
            assertTrue(curveSet.getCurves().getCurve().get(0).isTransmittable());
            // Every asset has a sixth marker, of order 5, drawn as a fill shape whose colour
            // includes alpha.
            Marker empty = curveSet.getMarkers().getMarker().get(5);
            assertEquals(5, empty.getOrder());
            assertEquals(SymbolShape.fillFrom, empty.getSymbol().getShape());
            assertEquals(Type.float4, curveSet.getMeasurement().getReadRange().getStandardCalculation().getArguments().getArgument().get(1).getLiteral().getType());
            assertTrue(empty.getColor().hasA());
        }
    }

    /** A calculation element of the given algorithm; its arguments name parameters, name=value a float literal. */
    private static String calc(String algorithm, String... arguments) {
        // An argument written as name=value becomes a float4 Literal under that name, "baseCurve"
        // becomes a reference to curve "a", and any other argument becomes a Parameter reference
        // with that id. For example, ("EmptyValueBased", "empty", "scale=2") yields a Parameter
        // "empty" and a Literal 2 named "scale".
        StringBuilder xml = new StringBuilder("<StandardCalculation algorithm=\"" + algorithm + "\"><Arguments>");
        for (String argument : arguments) {
            String[] literal = argument.split("=");
            xml.append("<Argument name=\"").append(literal[0]).append("\">").append(literal.length > 1
                    ? "<Literal type=\"float4\" value=\"" + literal[1] + "\"/>"
                    : argument.equals("baseCurve") ? "<Curve uniqueId=\"a\"/>" : "<Parameter uniqueId=\"" + argument + "\"/>").append("</Argument>");
        }
        return xml.append("</Arguments></StandardCalculation>").toString();
    }

    private static String marker(String algorithm, String... arguments) {
        // Uses the algorithm name as the marker id, so markers are later found by algorithm name.
        return "<Marker uniqueId=\"" + algorithm + "\">" + calc(algorithm, arguments) + "</Marker>";
    }

    private static String at(MarkerCoordinates coordinates) {
        // An absent coordinate prints as "null"; for example, an X-only marker at 3 gives
        // "3.0,null".
        return coordinates.getX().orNull() + "," + coordinates.getY().orNull();
    }

    @Test
    public void curvesMarkersAndReadRangeFollowTheirAlgorithms() {
        EnvelopeCurve config = new EnvelopeCurveConfigProvider().fromString(
                "<EnvelopeCurve xmlns=\"urn:obrelix+hauser/tofes/envelopecurve\"><CurveSet><Measurement xUnit=\"m\">"
                + "<ReadRange lowerBound=\"0\" upperBound=\"1\">" + calc("EmptyValueBased", "empty", "scale=2", "offset=0.5") + "</ReadRange>"
                + "</Measurement><Curves>"
                + "<Curve uniqueId=\"a\">" + calc("SensorModuleScaled", "factor", "offset") + "</Curve>"
                + "<Curve uniqueId=\"b\">" + calc("ExecuteEWC", "factor", "offset", "EWCMode", "EwcFacOffset") + "</Curve>"
                + "<Curve uniqueId=\"c\">" + calc("ThresholdEchoIdentity", "factor", "offset", "highBlockDistance", "inactiveLength", "XUnit",
                        "blockDistanceMeasMode") + "</Curve>"
                + "<Curve uniqueId=\"d\">" + calc("CalculateFirstEcho", "baseCurve", "EmptyDistance", "PresentEchoDistance", "FirstEchoMode",
                        "FoundTargets", "PresentFirstEchoAnchor", "PresentFirstEchoThreshold") + "</Curve>"
                + "</Curves><Markers>" + marker("XIdentity", "x") + marker("YIdentity", "y") + marker("XYIdentity", "x", "y")
                + marker("CalculateFullValue", "empty", "full") + marker("CalculateLevelValue", "CalculatedLevel")
                + marker("CalculateLevelFromEmpty", "empty", "distance") + marker("CalculateStaticDynValue", "MapEndX", "MapEndY")
                + marker("CalculateInterfaceValue", "x", "y", "MeasurementMode") + marker("CalculateInterfaceAmplitude", "y", "MeasurementMode")
                + marker("CalculateInterfaceDistance", "x", "MeasurementMode") + marker("CalculateInterfaceLevel", "x", "empty", "MeasurementMode")
                + "</Markers></CurveSet></EnvelopeCurve>").get();
        ParameterRepository parameters = new ParameterRepository();
        // Name and value pairs alternate in this array, which the loop below reads two at a time.
        Object[] values = {"factor", 2f, "offset", 1f, "EWCMode", new DynamicEnum(32898, "FAC"), "EwcFacOffset", 5f, "PresentEchoDistance", 1.5f,
                "x", 3f, "y", 40f, "empty", 10f, "full", 4f, "CalculatedLevel", 2.5f, "distance", 7f, "MapEndX", 6f, "MapEndY", 30f,
                "MeasurementMode", new DynamicEnum(1, "")};
        for (int i = 0; i < values.length; i += 2) {
            parameters.add((String) values[i], values[i + 1]);
        }
        // One native calculator serves all three calculators.
        AndroidCurveCalculatorToNativeDjinni calculator = AndroidCurveCalculatorToNativeDjinni.create();
        CurveCalculator curves = new CurveCalculator(parameters, calculator);
        MarkerCalculator markers = new MarkerCalculator(parameters, calculator);
        ReadRangeCalculator readRange = new ReadRangeCalculator(parameters, calculator);
        // Each calculator must build its calculations from the description before Calculate can
        // look up an id.
        curves.buildCalculations(config);
        markers.buildCalculations(config);
        readRange.buildCalculations(config);

        int[] raw = {100, 200, 300};
        // With factor 2 and offset 1, raw 100, 200 and 300 become 201, 401 and 601; the results
        // place point i at X = 1 + 0.5·i.
        assertArrayEquals(new XY[]{new XY(1, 201), new XY(1.5f, 401), new XY(2, 601)}, curves.Calculate("a", raw, 1, 0.5f).get(0));
        // In FAC mode, curve b adds EwcFacOffset 5 on top of curve a, so 201 becomes 206.
        assertArrayEquals(new XY[]{new XY(1, 206), new XY(1.5f, 406), new XY(2, 606)}, curves.Calculate("b", raw, 1, 0.5f).get(0));
        // With these parameters, curve c matches curve a point for point.
        assertArrayEquals(curves.Calculate("a", raw, 1, 0.5f).get(0), curves.Calculate("c", raw, 1, 0.5f).get(0));
        // Curve d works from base curve "a" without raw data; its second line stands at the
        // present echo distance of 1.5, from 201 to 601, which is curve a's lowest and highest Y.
        assertArrayEquals(new XY[]{new XY(1.5f, 201), new XY(1.5f, 601)}, curves.Calculate("d", null, Float.NaN, Float.NaN).get(1));
        List<String> coordinates = new ArrayList<>();
        for (Marker marker : config.getCurveSet().getMarkers().getMarker()) {
            coordinates.add(at(markers.Calculate(marker.getUniqueId(), null)));
        }
        // Markers come in declaration order. The full value is empty 10 minus full 4, giving 6.
        // The level from empty is 10 minus distance 7, giving 3. The interface level is empty 10
        // minus x 3, giving 7. Each identity or interface marker copies x 3, y 40, or both.
        assertEquals(Arrays.asList("3.0,null", "null,40.0", "3.0,40.0", "6.0,null", "2.5,null", "3.0,null", "6.0,30.0", "3.0,40.0",
                "null,40.0", "3.0,null", "7.0,null"), coordinates);
        // EmptyValueBased gives a range from 0 to empty 10 × scale 2 + offset 0.5, which is 20.5.
        assertArrayEquals(new float[]{0, 20.5f}, readRange.Calculate(ReadRangeCalculator.UNIT_CODE_METER), 0);
    }
}
