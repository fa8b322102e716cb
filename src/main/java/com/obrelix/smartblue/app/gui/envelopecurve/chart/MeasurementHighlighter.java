/*
 * Popup marker for the envelope curve chart. For the highlighted entry it shows the x position,
 * the entry's y value, and the values of the second and third data sets at the same x, found by
 * linear interpolation. The chart calls refreshContent each time it redraws the marker. That
 * method fills the bound text views and then re-measures and lays out the view, so the offset
 * methods below see the new size. When a data set has no value at that x, its value and label
 * views are both hidden.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.common.base.Optional;

import java.util.List;

/**
 * The view is built in code with a layout and a chart, so it has none of the standard
 * XML-inflation constructors.
 */
@SuppressLint("ViewConstructor")
public class MeasurementHighlighter extends MarkerView {

    @InjectView(R.id.tvXValue)
    TextView tvXValue;

    @InjectView(R.id.tvEnvelopeCurveValue)
    TextView tvEnvelopeCurveValue;

    @InjectView(R.id.tvMapValue)
    TextView tvMapValue;

    @InjectView(R.id.tvWeightingValue)
    TextView tvWeightingValue;

    @InjectView(R.id.tvMapLabel)
    View tvMapLabel;

    @InjectView(R.id.tvWeightingLabel)
    View tvWeightingLabel;

    private final LineChart chartEnvelopeCurve;
    /**
     * Unit appended to the x value; the default is "m", and setXUnitName replaces it.
     */
    private String xUnitName = "m";

    public MeasurementHighlighter(Context context, final int layoutResource, final LineChart chartEnvelopeCurve) {
        super(context, layoutResource);
        // Must follow super, which inflates the layout the fields are bound from.
        ButterKnife.inject(this);
        this.chartEnvelopeCurve = chartEnvelopeCurve;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    @SuppressLint("DefaultLocale")
    public void refreshContent(Entry e, Highlight highlight) {
        final LineData chartData = chartEnvelopeCurve.getData();
        if (chartData != null) {
            final List<ILineDataSet> dataSets = chartData.getDataSets();
            // The map and weighting sets are read by position, so any data-set count other than
            // three skips the update and leaves the previous text showing.
            if (dataSets != null && dataSets.size() == 3) {
                final float xNumber = e.getX();
                final float y = e.getY();

                final ILineDataSet dataSetMap = dataSets.get(1);
                final ILineDataSet weightingDataSet = dataSets.get(2);
                final Optional<Float> yMap = yValueForDataSet(dataSetMap, xNumber);
                final Optional<Float> yWeighting = yValueForDataSet(weightingDataSet, xNumber);

                // Uses the default locale, so the decimal separator follows the device. Example: x
                // 3.456 and y 42.6 give "3.46 m" and "43 dB".
                final String xLabel = String.format("%.2f %s", xNumber, xUnitName);
                final String envelopeLabel = String.format("%.0f dB", y);
                final String mapLabel;
                final String weightingLabel;

                if (yMap.isPresent()) {
                    mapLabel = String.format("%.0f dB", yMap.get());
                } else {
                    mapLabel = "-";
                }


                if (yWeighting.isPresent()) {
                    weightingLabel = String.format("%.0f dB", yWeighting.get());
                } else {
                    weightingLabel = "-";
                }

                tvXValue.setText(xLabel);
                tvEnvelopeCurveValue.setText(envelopeLabel);
                tvMapValue.setText(mapLabel);
                // A missing interpolated value hides both the value and its label, so no "-" row
                // is shown.
                tvMapValue.setVisibility(yMap.isPresent() ? VISIBLE : GONE);
                tvMapLabel.setVisibility(yMap.isPresent() ? VISIBLE : GONE);
                tvWeightingValue.setText(weightingLabel);
                tvWeightingValue.setVisibility(yWeighting.isPresent() ? VISIBLE : GONE);
                tvWeightingLabel.setVisibility(yWeighting.isPresent() ? VISIBLE : GONE);

                // Unspecified specs let the view take the size its new text needs; layout then
                // applies that size to getWidth and getHeight.
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            }
        }


    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so its bottom centre
        // sits on the point. The halving is integer division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Ignores the position and returns the same x shift as getOffset.
     */
    public int getXOffset(final float xpos) {
        return -(getWidth() / 2);
    }

    public int getYOffset(final float ypos) {
        return -getHeight();
    }

    /**
     * Linear interpolation that takes the first two entries' spacing as uniform and
     * (x - first x) / spacing, capped at the last segment, as the start index.
     */
    private Optional<Float> yValueForDataSet(final ILineDataSet dataSet, final float x) {
        // The cast fails with ClassCastException if the set is not a LineDataSet.
        final LineDataSet lineDataSet = (LineDataSet) dataSet;
        final List<Entry> yVals = lineDataSet.getValues();
        if (yVals.size() >= 2) {
            // Example: with x values 0, 0.5, 1.0, 1.5 and x = 1.2, the index is (int)(1.2 / 0.5) =
            // 2, which the cap leaves at 2. The segment [1.0, 1.5] holds 1.2, so y = y1 + 0.2·m.
            // An x below the first entry gives a negative quotient, and the int cast truncates it
            // toward zero.
            final float xResolution = yVals.get(1).getX() - yVals.get(0).getX();

            int idx = Math.min((int) ((x - yVals.get(0).getX()) / xResolution), yVals.size() - 2);
            int i = 1;
            // The search ends at the first index that falls outside the list on either side, even
            // if the other side still has segments left.
            while (idx >= 0 && idx + 1 < yVals.size()) {
                final Entry e1 = yVals.get(idx);
                final Entry e2 = yVals.get(idx + 1);
                final float x1 = e1.getX();
                final float x2 = e2.getX();

                // Both ends are inclusive, so an x equal to an entry's x matches the segment that
                // ends there and the one that starts there; the first one probed wins.
                if (x >= x1 && x <= x2) {
                    final float y1 = e1.getY();
                    final float y2 = e2.getY();
                    final float dx = x - x1;
                    final float m = (y2 - y1) / (x2 - x1);
                    final float y = m * dx + y1;
                    return Optional.of(y);
                }

                // search outward from the estimated index: offsets 0, 1, -1, 2, -2, ...
                idx += i;
                // Starting at i = 1, the steps run +1, −2, +3, −4, …, which produces the
                // alternating offsets above.
                i = -1 * (i + sign(i));
            }
        }

        // Reached when there are fewer than two entries or no probed segment contains x.
        return Optional.absent();
    }

    private int sign(final int n) {
        // Zero counts as positive; i never becomes 0 in the search.
        return n >= 0 ? 1 : -1;
    }

    public void setXUnitName(final String xUnitName) {
        this.xUnitName = xUnitName;
    }
}
