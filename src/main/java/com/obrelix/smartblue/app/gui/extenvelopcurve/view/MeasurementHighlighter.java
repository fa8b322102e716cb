/*
 * Draws a chart marker for the highlighted point. It shows the x value with its unit, then one
 * coloured row per visible curve with that curve's y value at the same x. refreshContent reads the
 * line chart's data and walks the curve labels in the order set by the comparator built from the
 * given names. updateDataHighlight uses that same order to leave highlighting on only for the
 * first visible curve. Unit names and the x format can be changed through the setters and take
 * effect at the next refresh.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.extenvelopecurve.XY;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MeasurementHighlighter extends MarkerView {

    private final LineChart lineChart;

    /**
     * Sets the order of the measurement rows and which curve updateDataHighlight enables.
     */
    private final CurveOrderLabelComparator orderedCurvesComparator;

    private final LayoutInflater layoutInflater;

    @InjectView(R.id.xValue)
    TextView xValue;

    @InjectView(R.id.values)
    LinearLayout values;

    private String xUnitName;

    private String yUnitName;

    private String xFormatString;

    private Highlight highlight;

    public MeasurementHighlighter(Context context, int layoutResource, LineChart lineChart, String xUnitName,
            String yUnitName, List<String> orderedCurvesNames) {
        super(context, layoutResource);
        // MarkerView's constructor has already inflated the layout, so xValue and values can be
        // bound from it here; they stay null before this call.
        ButterKnife.inject(this);

        this.lineChart = lineChart;
        this.xUnitName = xUnitName;
        this.orderedCurvesComparator = new CurveOrderLabelComparator(orderedCurvesNames);
        this.yUnitName = yUnitName;
        layoutInflater = LayoutInflater.from(context);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        this.highlight = highlight;
        LineData data = lineChart.getData();
        if (data != null) {
            final Object eData = e.getData();
            // The entry's attached data is either a String that parses as a float or an XY whose x
            // is shown. Any other type fails at the cast, and null fails when x is read. This
            // shown x may differ from e.getX(), which drives the lookups below.
            final float newXValue = eData instanceof String ? Float.parseFloat((String) eData) : ((XY) eData).x;
            // Without a custom format the x gets two decimals, so 3.14159 with unit "m" reads
            // "3.14 m". A custom format gets " %s" appended for the unit.
            final String xValueFormatString = !TextUtils.isEmpty(xFormatString) ? xFormatString + " %s" : "%.2f %s";
            final String xValueText = String.format(xValueFormatString, newXValue, xUnitName);
            List<String> curvesName = getSortedCurveIds(data);
            float newHighlightedX = e.getX();
            // set correct x text
            xValue.setText(xValueText);
            // make room for new entries from dataset
            values.removeAllViews();
            for (final String curveName : curvesName) {
                ILineDataSet dataSet = data.getDataSetByLabel(curveName, true);
                // Hidden curves, and curves whose x range does not cover the highlighted x, get no
                // row.
                if (dataSet.isVisible()) {
                    // x is inside dataSet interval
                    if ((newHighlightedX >= dataSet.getXMin()) && (newHighlightedX <= dataSet.getXMax())) {
                        // get highlighted value
                        float value = dataSet.getEntryForXValue(newHighlightedX, e.getY()).getY();
                        // A NaN y at that x adds no row.
                        if (!Float.isNaN(value)) {
                            EnvelopCurveMeasurement envelopCurveMeasurement = (EnvelopCurveMeasurement) layoutInflater
                                    .inflate(R.layout.extenvelope_curve_measurement, null, false);
                            envelopCurveMeasurement.setColor(dataSet.getColor());
                            // Y values are rounded to whole numbers, so 41.6 with unit "dB" shows
                            // "42 dB".
                            envelopCurveMeasurement.setValue(String.format("%.0f %s", value, yUnitName));
                            // add entry for data set
                            values.addView(envelopCurveMeasurement);
                        }
                    }
                }
            }
            // The parent refresh runs after the rows are added, so the marker is measured with
            // them. With no chart data nothing is refreshed at all.
            super.refreshContent(e, highlight);
        }
    }

    /**
     * Every curve is switched off first, so exactly one stays enabled: the first visible one. With
     * labels sorted to A, B and A hidden, only B is enabled.
     */
    public void updateDataHighlight() {
        // enable highlight only on the first visible curve in sorted order
        final LineData data = lineChart.getData();
        if (data == null)
            return;

        boolean highlight = true;
        for (final String curveName : getSortedCurveIds(data)) {
            final ILineDataSet dataSet = data.getDataSetByLabel(curveName, true);
            dataSet.setHighlightEnabled(false);
            if (highlight && dataSet.isVisible()) {
                highlight = false;
                dataSet.setHighlightEnabled(true);
            }
        }
    }

    private List<String> getSortedCurveIds(LineData lineData) {
        // Arrays.asList gives a fixed-size list over the label array that can still be sorted in
        // place. Both refreshContent and updateDataHighlight use this result, so they share one
        // order.
        List<String> curvesName = Arrays.asList(lineData.getDataSetLabels());
        Collections.sort(curvesName, orderedCurvesComparator);
        return curvesName;
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the touched point. Integer division means a width of 101 shifts it by 50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setXUnitName(String xUnitName) {
        this.xUnitName = xUnitName;
    }

    public void setYUnitName(String yUnitName) {
        this.yUnitName = yUnitName;
    }

    /**
     * Returns the highlight last passed to refreshContent or setHighlight.
     */
    public Highlight getHighlight() {
        return highlight;
    }

    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }

    /**
     * The format takes the x float as its first argument, and refreshContent appends " %s" for the
     * unit. Null or empty falls back to "%.2f".
     */
    public void setXFormatString(String xFormatString) {
        this.xFormatString = xFormatString;
    }

}
