/*
 * Turns the envelope-curve configuration and computed XY point arrays into MPAndroidChart line
 * data sets, x-axis limit lines and header-marker texts. The constructor resolves the X and Y
 * decimal format strings from the configured format arguments. Each one is either an integer
 * literal or the id of a parameter whose values arrive through a subscriber on the parameter
 * repository. calculate stores points in per-sub-curve view models and can hand each one to
 * updateData, which builds or refreshes its LineDataSet and rebuilds the chart's LineData. Two
 * maps keyed by sub-curve id cache the results until clearData. buildHeaderMarkers must run before
 * updateHeaderMarkers, which writes the texts into existing TextViews in order.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.XY;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.ECDescriptionTools;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Argument;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Curve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CurveKind;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopeCurve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Marker;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.MarkerKind;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.SymbolShape;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.CurveSetViewModel;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.CurveViewModel;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.HeaderMarkerModel;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.MarkerViewModel;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.XYData;
import com.obrelix.smartblue.app.gui.extenvelopcurve.view.ReadRangeLimitLine;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

import timber.log.Timber;

public class ExtendedEnvelopeCurveActivityHelper {
    private static final int LIMIT_LINE_RGB_ALPHA = 20;

    private EnvelopeCurve envelopeCurveConfig;
    /**
     * One data set per sub-curve id. updateData reuses it on later calls, so new points replace
     * the entries and the styling set on creation is kept.
     */
    private HashMap<String, LineDataSet> lineDataSets;
    /**
     * The LineData that was put on the chart when the sub-curve with this id was last updated;
     * different ids can map to different LineData instances.
     */
    private HashMap<String, LineData> lineDatas;
    /**
     * Unique id of the parameter that supplies the Y decimal places. It stays null when the config
     * gives a literal or no formatStringY argument, so onNext never matches it, because
     * equals(null) is false.
     */
    private String yFormatStringParameterName = null;
    private String yFormatString;
    private String xFormatStringParameterName = null;
    private String xFormatString;
    /**
     * Header-marker formats take label, value and unit in that order. When a format parameter
     * arrives they are rebuilt as "%s " plus the resolved decimal format plus " %s". The defaults
     * use four decimals for X and none for Y.
     */
    private String headerMarkerXFormatString = "%s %.4f %s";
    private String headerMarkerYFormatString = "%s %.0f %s";
    private String xUnitAsString = "m";
    private String yUnitAsString = "dB";
    private List<String> orderedCurveIds;
    private String idOfReferenceCurve = null;
    private LineChart lineChart;
    private final ParameterRepository parameterRepository;
    /**
     * Receives live parameter updates and is also fed the already known parameters by
     * buildFormatStrings. Only a parameter whose name equals one of the two recorded format ids
     * changes any state.
     */
    private Subscriber<Parameter> formatStringParameterSubscription = new Subscriber<Parameter>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Parameter parameter) {
            final String name = parameter.getName();

            if (name.equals(xFormatStringParameterName)) {
                if (parameter instanceof Parameter.EnumParameter) {
                    final Parameter.EnumParameter enumParameter = (Parameter.EnumParameter) parameter;
                    // The enum value is used as the number of decimal places. From here on,
                    // markers built later pick up the new format.
                    xFormatString = ECDescriptionTools.getDecimalStringFormat(enumParameter.getValue());
                    headerMarkerXFormatString = "%s " + xFormatString + " %s";
                } else {
                    Timber.w("Unexpected Type '%s' of Parameter '%s' for 'formatStringX'!",
                        parameter.getClass().getSimpleName(),
                        xFormatStringParameterName);
                }
            } else if (name.equals(yFormatStringParameterName)) {
                if (parameter instanceof Parameter.EnumParameter) {
                    final Parameter.EnumParameter enumParameter = (Parameter.EnumParameter) parameter;
                    yFormatString = ECDescriptionTools.getDecimalStringFormat(enumParameter.getValue());
                    headerMarkerYFormatString = "%s " + yFormatString + " %s";
                } else {
                    Timber.w("Unexpected Type '%s' of Parameter '%s' for 'formatStringY'!",
                        parameter.getClass().getSimpleName(),
                        yFormatStringParameterName);
                }
            }
        }
    };

    /**
     * Format strings are resolved before the constructor returns, so getXFormatString and the
     * marker builders see the literal formats straight away.
     */
    public ExtendedEnvelopeCurveActivityHelper(@NonNull final EnvelopeCurve envelopeCurveConfig,
        @NonNull final LineChart lineChart,
        @NonNull final ParameterRepository parameterRepository) {
        this.envelopeCurveConfig = envelopeCurveConfig;
        this.lineDataSets = new HashMap<>();
        this.lineDatas = new HashMap<>();
        this.lineChart = lineChart;
        this.parameterRepository = parameterRepository;

        buildFormatStrings();
    }

    /**
     * Reads only the arguments named formatStringX and formatStringY and ignores all others. A
     * literal fixes the format once, while a parameter reference only records the id, and the
     * format stays null until a matching parameter is seen.
     */
    private void buildFormatStrings() {
        final List<Argument> arguments = this.envelopeCurveConfig
            .getCurveSet()
            .getFormat()
            .getArguments()
            .getArgument();

        for (final Argument a : arguments) {
            final String name = a.getName();
            if (name.equals("formatStringX")) {
                if (a.isLiteral()) {
                    // The literal is parsed as an integer count of decimal places; for example, a
                    // literal 2 gives a format with two decimals.
                    final int decimalPlaces = ECDescriptionTools.getIntegerLiteralValue(a.getLiteral()).intValue();
                    xFormatString = ECDescriptionTools.getDecimalStringFormat(decimalPlaces);
                } else if (a.isParameter()) {
                    xFormatStringParameterName = a.getParameter().getUniqueId();
                } else {
                    Timber.e("formatStringX is neither a Literal nor a Parameter!");
                }
            } else if (name.equals("formatStringY")) {
                if (a.isLiteral()) {
                    final int decimalPlaces = ECDescriptionTools.getIntegerLiteralValue(a.getLiteral()).intValue();
                    yFormatString = ECDescriptionTools.getDecimalStringFormat(decimalPlaces);
                } else if (a.isParameter()) {
                    yFormatStringParameterName = a.getParameter().getUniqueId();
                } else {
                    Timber.e("formatStringY is neither a Literal nor a Parameter!");
                }
            }
        }

        // The repository subscription is made only if at least one format comes from a parameter;
        // literal-only configs never subscribe.
        if (xFormatStringParameterName != null || yFormatStringParameterName != null) {
            parameterRepository.subscribe(formatStringParameterSubscription);

            // Apply the values of the parameters that are already known
            for (final Parameter parameter : parameterRepository.getParameters()) {
                formatStringParameterSubscription.onNext(parameter);
            }
        }
    }

    public HashMap<String, LineData> getLineDatas() {
        return lineDatas;
    }

    public HashMap<String, LineDataSet> getLineDataSets() {
        return lineDataSets;
    }

    /**
     * Empties only the two caches. The chart keeps whatever LineData it currently shows.
     */
    public void clearData() {
        lineDatas.clear();
        lineDataSets.clear();
    }

    /**
     * Linear search over the configured curves that returns the first curve with this unique id,
     * or null when none matches.
     */
    private Curve getCurveById(@NonNull final String curveId) {
        Curve curve = null;

        for (final Curve c : envelopeCurveConfig.getCurveSet().getCurves().getCurve()) {

            if (c.getUniqueId().equals(curveId)) {
                curve = c;
                break;
            }
        }

        return curve;
    }

    public void setxUnitAsString(@NonNull final String xUnit) {
        xUnitAsString = xUnit;
    }

    public void setyUnitAsString(@NonNull final String yUnit) {
        yUnitAsString = yUnit;
    }

    public void setUnitStrings(@NonNull final String xUnit, @NonNull final String yUnit) {
        xUnitAsString = xUnit;
        yUnitAsString = yUnit;
    }

    /**
     * Each array in sets is one sub-curve. With more than one array the ids become curveId#0,
     * curveId#1 and so on; with exactly one, the id stays curveId. For example, two arrays for
     * "echo" give "echo#0" and "echo#1". The base curveId is still used to look up the configured
     * Curve.
     */
    public void calculate(@NonNull final CurveSetViewModel curveSetViewModel,
        @NonNull final String curveId,
        @NonNull final List<XY[]> sets,
        final boolean updateData) {
        int cnt = sets.size();

        Timber.d("Calculating %d Curve(s) for '%s'", cnt, curveId);

        final Curve c = getCurveById(curveId);

        for (int i = 0; i < cnt; i++) {
            final String subCurveId;
            if (cnt > 1) {
                subCurveId = String.format("%s#%d", curveId, i);
            } else {
                subCurveId = curveId;
            }

            final XY[] xy = sets.get(i);

            CurveViewModel curveViewModel = curveSetViewModel.getCurveViewModelById(subCurveId);

            // A view model is created only the first time a sub-curve id is seen, taking its
            // visibility from the curve config. Later calls reuse it and keep whatever visibility
            // it has by then.
            if (curveViewModel == null) {
                curveViewModel = new CurveViewModel();
                curveViewModel.setUniqueId(subCurveId);
                curveViewModel.setData(new XYData());
                curveViewModel.setVisible(c.isVisible());

                curveSetViewModel.addCurveViewModel(curveViewModel);
            }

            int nEntries = xy.length;
            int start = 0;
            final LineDataSet lineDataSet = lineDataSets.get(subCurveId);
            if (lineDataSet != null) {
                start = lineDataSet.getEntryCount();
            }

            Timber.d("Adding %d Entries for Curve '%s' starting at %d", nEntries, subCurveId, start);

            final XYData data = curveViewModel.getData();
            // The new point array replaces the previous values as a whole rather than being
            // appended.
            data.setXYValues(xy);

            curveViewModel.setData(data);

            // Passing false lets a caller store points for several curves without touching the
            // chart; calculateDependedCurves does this.
            if (updateData) {
                updateData(curveSetViewModel, curveId, subCurveId);
            }
        }
    }

    private void createXValues(@NonNull final XYData data, final int start) {
        final XY[] xyValues = data.getXYValues();

        int nEntries = xyValues.length;

        String[] displayValues = getNewOrCopied(data.getXValuesToDisplay(), nEntries);
        String[] rounded = getNewOrCopied(data.getxValuesRounded(), nEntries);
        String[] halfRounded = getNewOrCopied(data.getxValuesHalfRounded(), nEntries);

        for (int i = start; i < nEntries; i++) {
            displayValues[i] = String.format("%.2f", xyValues[i].x);
            rounded[i] = String.format("%.2f", (float) Math.round(xyValues[i].x));
            halfRounded[i] = String.format("%.2f", Math.round(xyValues[i].x * 2) / 2.0f);
        }

        data.setXValuesToDisplay(displayValues);
        data.setxValuesRounded(rounded);
        data.setxValuesHalfRounded(halfRounded);
    }

    @NonNull
    private String[] getNewOrCopied(final String[] source,
        final int nEntries) {
        @NonNull String[] copy;
        if (source == null) {
            copy = new String[nEntries];
        } else {
            copy = Arrays.copyOf(source, nEntries);
        }
        return copy;
    }

    /**
     * Requires that a view model for subCurveId already exists, as calculate creates one. The
     * configured Curve is looked up by the base curveId, because its color and band apply to all
     * of its sub-curves.
     */
    public void updateData(@NonNull final CurveSetViewModel curveSetViewModel,
        @NonNull final String curveId,
        @NonNull final String subCurveId) {
        Timber.d("updateData(%s, %s)", curveId, subCurveId);

        final CurveViewModel curveViewModel = curveSetViewModel.getCurveViewModelById(subCurveId);

        Curve c = null;
        for (final Curve curve : envelopeCurveConfig.getCurveSet().getCurves().getCurve()) {
            if (curve.getUniqueId().equals(curveId)) {
                c = curve;
                break;
            }
        }

        final XY[] xyValues = curveViewModel.getData().getXYValues();
        int nEntries = xyValues.length;
        LineDataSet lineDataSet = lineDataSets.get(subCurveId);

        List<Entry> entries = new ArrayList<>(nEntries);
        for (int i = 0; i < nEntries; i++) {
            // Each entry carries its XY object as data, so chart callbacks can reach the original
            // point.
            entries.add(new Entry(xyValues[i].x, xyValues[i].y, xyValues[i]));
        }

        // For an existing set only the values are replaced. Color, fill and visibility set at
        // creation stay as they were.
        if (lineDataSet != null) {
            lineDataSet.setValues(entries);
        } else {
            lineDataSet = new LineDataSet(entries, curveViewModel.getUniqueId());

            int color = ECDescriptionTools.convertColorToInt(c.getColor());

            lineDataSet.setColor(color);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setValueTextColor(Color.BLACK);
            lineDataSet.setVisible(curveViewModel.isVisible());

            // Fill the first sub-curve of a band curve
            if (c.getBand().equals("1") && subCurveId.endsWith("#0")) {
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillColor(color);
            }
        }

        LineData lineData = lineChart.getLineData();

        if (lineData == null) {
            lineData = new LineData(lineDataSet);
            lineChart.setData(lineData);
        } else {
            // The chart gets a fresh LineData with this data set first, followed by all other data
            // sets already shown.
            final LineData tmp = new LineData(lineDataSet);
            for (final ILineDataSet ds : lineData.getDataSets()) {
                // The identity check stops the current set from being added a second time when the
                // chart already shows it.
                if (ds != lineDataSet) {
                    tmp.addDataSet(ds);
                }
            }
            lineChart.setData(tmp);
            lineData = tmp;
        }

        // Both caches are written on every update, so they always hold the latest set and LineData
        // for this sub-curve.
        lineDataSets.put(subCurveId, lineDataSet);
        lineDatas.put(subCurveId, lineData);
    }

    /**
     * Header markers and fillFrom/fillUntil markers are skipped here; buildHeaderMarkers and
     * buildLimitLinesFromMarkers produce those. A marker is kept when at least one of X or Y is
     * present and dropped only when both are absent.
     */
    public List<MarkerViewModel> buildMarkers(final float xMin,
        final float xMax,
        final float xDecimation,
        @NonNull final MarkerCalculator markerCalculator) {
        final List<Marker> markers = envelopeCurveConfig.getCurveSet().getMarkers().getMarker();
        final List<MarkerViewModel> markerViewModels = new ArrayList<>();

        for (final Marker m : markers) {
            if (m.getKind() == MarkerKind.header
                || m.getSymbol().getShape() == SymbolShape.fillFrom
                || m.getSymbol().getShape() == SymbolShape.fillUntil) {
                continue;
            }

            final MarkerCoordinates coordinates = markerCalculator.Calculate(m.getUniqueId(), xUnitAsString);
            Timber.d("Calculated Marker '%s' to Coordinates '%s'",
                m.getUniqueId(),
                coordinates.toString());
            if (!coordinates.getX().isPresent() && !coordinates.getY().isPresent()) {
                Timber.d("Marker '%s' is EMPTY!", m.getUniqueId());
                continue;
            }

            markerViewModels.add(new MarkerViewModel(m,
                coordinates,
                xMin,
                xMax,
                xDecimation,
                xFormatString,
                yFormatString,
                xUnitAsString,
                yUnitAsString));
        }
        return markerViewModels;
    }

    /**
     * Only fillUntil and fillFrom markers are used, and only when they have an X coordinate. The
     * xUnitAsString parameter shadows the field, so the caller's unit is used both for the
     * calculation and for the view model.
     */
    public List<MarkerViewModel> buildLimitLinesFromMarkers(final float xMin,
        final float xDecimation,
        @NonNull final MarkerCalculator markerCalculator,
        @NonNull final String xUnitAsString) {
        final List<MarkerViewModel> markers = new ArrayList<>();
        for (final Marker m : envelopeCurveConfig.getCurveSet().getMarkers().getMarker()) {
            if (m.getSymbol().getShape() != SymbolShape.fillUntil
                && m.getSymbol().getShape() != SymbolShape.fillFrom) {
                continue;
            }

            final MarkerCoordinates coords = markerCalculator.Calculate(m.getUniqueId(), xUnitAsString);
            if (coords.getX().isPresent()) {
                markers.add(new MarkerViewModel(m,
                    coords,
                    xMin,
                    xDecimation,
                    xFormatString,
                    yFormatString,
                    xUnitAsString,
                    yUnitAsString));
            }
        }
        return markers;
    }

    public void updateLimitLines(@NonNull final XAxis xAxis,
        @NonNull final CurveSetViewModel curveSetViewModel) {
        // All existing limit lines are removed first, so repeated calls replace the lines instead
        // of stacking them.
        xAxis.removeAllLimitLines();

        final List<MarkerViewModel> markerViewModels = curveSetViewModel.getLimitLineMarkers();
        for (MarkerViewModel markerViewModel : markerViewModels) {
            final ReadRangeLimitLine limitLine;

            // FILL_UNTIL becomes a left read-range line; every other shape, in practice fillFrom,
            // becomes a right read-range line. Both are anchored at the marker's first X value.
            if (markerViewModel.getShape() == MarkerViewModel.Shape.FILL_UNTIL) {
                limitLine = new ReadRangeLimitLine.ReadRangeLeft(markerViewModel.getX(0),
                    markerViewModel.getColor(),
                    markerViewModel.getXMin(),
                    markerViewModel.getXDecimation(),
                    markerViewModel.getDisplayValue());
            } else {
                limitLine = new ReadRangeLimitLine.ReadRangeRight(markerViewModel.getX(0),
                    markerViewModel.getColor(),
                    markerViewModel.getXMin(),
                    markerViewModel.getXDecimation(),
                    markerViewModel.getDisplayValue());
            }

            xAxis.addLimitLine(limitLine);
        }
    }

    /**
     * The Header Markers require that the corresponding {@link TextView} is already created.
     * Thus it is much better to reuse them and do not recreate them every time.
     *
     * @param markerCalculator
     * @see #updateHeaderMarkers(ViewGroup, List)
     */
    public List<HeaderMarkerModel> buildHeaderMarkers(@NonNull final MarkerCalculator markerCalculator) {
        Timber.d("Building Header-Markers...");
        final List<HeaderMarkerModel> headerMarkersTexts = new ArrayList<>();

        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT).weight = 1.0f;

        // Y-valued header markers take their unit from the configured measurement, not from
        // yUnitAsString.
        final String yUnitString = this.envelopeCurveConfig.getCurveSet().getMeasurement().getYUnit();

        for (final Marker m : this.envelopeCurveConfig.getCurveSet().getMarkers().getMarker()) {
            if (m.getKind() == MarkerKind.header) {
                MarkerCoordinates coordinates = markerCalculator.Calculate(m.getUniqueId(), xUnitAsString);
                // X wins when both coordinates are present. A header marker with neither
                // coordinate produces no text, so later markers move up one TextView slot.
                if (coordinates.getX().isPresent()) {
                    headerMarkersTexts.add(
                        new HeaderMarkerModel(String.format(headerMarkerXFormatString,
                            m.getLabel(),
                            coordinates.getX().get(),
                            xUnitAsString), ECDescriptionTools.convertColorToInt(m.getColor())));
                } else if (coordinates.getY().isPresent()) {
                    headerMarkersTexts.add(
                        new HeaderMarkerModel(String.format(headerMarkerYFormatString,
                            m.getLabel(),
                            coordinates.getY().get(),
                            yUnitString), ECDescriptionTools.convertColorToInt(m.getColor())));
                }
            }
        }
        Timber.d("Built %d Header-Marker Texts", headerMarkersTexts.size());
        return headerMarkersTexts;
    }

    /**
     * You have to call {@link #buildHeaderMarkers(MarkerCalculator)} first!
     *
     * @param headerMarkersContainer
     * @param headerMarkers
     * @see #buildHeaderMarkers(MarkerCalculator)
     */
    public void updateHeaderMarkers(@NonNull final ViewGroup headerMarkersContainer,
        @NonNull final List<HeaderMarkerModel> headerMarkers) {
        if (headerMarkers.isEmpty() || headerMarkersContainer.getChildCount() == 0) return;

        // i counts the markers used so far, while j walks the children. A child that is not a
        // TextView is skipped without using up a marker, and TextViews left over after the last
        // marker keep their old text.
        int i = 0;
        for (int j = 0; j < headerMarkersContainer.getChildCount(); j++) {
            final View o = headerMarkersContainer.getChildAt(j);
            if (!(o instanceof TextView))
                continue;

            final TextView tv = (TextView) o;
            // More text views than header markers
            if (headerMarkers.size() <= i)
                break;

            final HeaderMarkerModel m = headerMarkers.get(i++);
            tv.setText(m.text);
            tv.setTextColor(m.color);
        }
    }

    /**
     * Each dependent curve is computed with a null argument and NaN bounds, then stored without
     * updating the chart. The caller has to run updateData for the resulting sub-curves before
     * they are drawn.
     */
    public void calculateDependedCurves(@NonNull final List<String> dependentCurvesToCalculate,
        @NonNull final CurveCalculator curveCalculator,
        @NonNull final CurveSetViewModel curveSetViewModel) {
        for (final String id : dependentCurvesToCalculate) {
            final List<XY[]> curves = curveCalculator.Calculate(id, null, Float.NaN, Float.NaN);
            calculate(curveSetViewModel, id, curves, false);
        }
    }

    @NonNull
    public List<String> getOrderedCurveIds() {
        // Built once in config order and cached. The same list instance is returned on every call,
        // so changes made by a caller persist.
        if (orderedCurveIds == null) {
            final List<Curve> curves = envelopeCurveConfig.getCurveSet().getCurves().getCurve();
            orderedCurveIds = new ArrayList<>(curves.size());

            for (final Curve c : curves) {
                orderedCurveIds.add(c.getUniqueId());
            }
        }
        return orderedCurveIds;
    }

    /**
     * Null when formatStringX is a parameter whose value has not arrived yet, or when no
     * formatStringX argument is configured.
     */
    public String getXFormatString() {
        return xFormatString;
    }

    public String getIdOfReferenceCurve() {
        // The first curve of kind refCurve wins. If there is none the result stays null, and the
        // search runs again on every call.
        if (idOfReferenceCurve == null) {
            for (final Curve c : envelopeCurveConfig.getCurveSet().getCurves().getCurve()) {
                if (c.getKind() == CurveKind.refCurve) {
                    idOfReferenceCurve = c.getUniqueId();
                    break;
                }
            }
        }
        return idOfReferenceCurve;
    }
}
