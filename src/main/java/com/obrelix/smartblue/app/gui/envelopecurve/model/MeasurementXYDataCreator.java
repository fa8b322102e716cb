package com.obrelix.smartblue.app.gui.envelopecurve.model;

import android.annotation.SuppressLint;

import com.obrelix.smartblue.domain.model.envelopecurve.CurveModel;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for creating the x-value and y-value points for a CurveModel.
 * The XValues, YValues are needed to create a dataset for a LineChart, but the original x and y
 * values are also needed in order to transform values into viewport-coordinates.
 */
public class MeasurementXYDataCreator {

    static CurveXYData createForEnvelopeCurve(final CurveModel envelopeCurve, final float xStart) {
        final int datapoints = envelopeCurve.getDatapointCount();

        List<String> xValsRounded = new ArrayList<>(datapoints);
        List<String> xValsHalfRounded = new ArrayList<>(datapoints);
        List<String> xValsNotRounded = new ArrayList<>(datapoints);
        List<Entry> yVals = new ArrayList<>(datapoints);

        // Number of label slots between xStart and xMin, truncated toward zero and clamped at 0.
        // For example, xStart -1, xMin 0.5 and decimation 0.5 give (0.5 + 1) / 0.5 = 3.
        final int indexOffsetOfXmin = (int) Math.max((envelopeCurve.getxMin() - xStart) / envelopeCurve.getxDecimation(), 0f);

        //add x-values from start to xMin without y-values
        if (indexOffsetOfXmin > 0) {
            // Steps back by whole slots from xMin so the padding lands on the same grid. With the
            // numbers above, the labels are -1.0, -0.5 and 0.0.
            float x = envelopeCurve.getxMin() - indexOffsetOfXmin * envelopeCurve.getxDecimation();
            float y = -100f;

            for (int i = 0; i < indexOffsetOfXmin; i++) {
                // Padding adds x labels only, so the axis starts at xStart without adding curve
                // points.
                populateXYArrays(x, y, i, false, xValsRounded, xValsHalfRounded, xValsNotRounded, yVals);
                x += envelopeCurve.getxDecimation();
            }
        }

        //actual envelope curve values
        for (int i = 0; i < datapoints; i++) {

            // The casts unbox Float, so a null value in the data lists throws.
            final float x = envelopeCurve.getXData().get(i);
            final float y = envelopeCurve.getYData().get(i);

            // Shifted by the padding count so each entry's data index points at its own x label.
            populateXYArrays(x, y, i + indexOffsetOfXmin, true, xValsRounded, xValsHalfRounded, xValsNotRounded, yVals);
        }

        return new CurveXYData(xValsNotRounded, xValsRounded, xValsHalfRounded, yVals, indexOffsetOfXmin);
    }

    /**
     * adds formatted XStrings and, if drawY is set, the EntryObject for the envelopeCurve
     */
    @SuppressLint("DefaultLocale")
    private static void populateXYArrays(float x, float y, final int i, final boolean drawY, List<String> xValsRounded, List<String> xValsHalfRounded, List<String> xValsNotRounded, List<Entry> yVals) {
        // For example, 1.37 gives "1.37", "1.00" and "1.50". The format follows the default
        // locale, so the decimal separator may be a comma.
        xValsNotRounded.add(String.format("%.2f", x));
        xValsRounded.add(String.format("%.2f", (float) Math.round(x)));
        xValsHalfRounded.add(String.format("%.2f", (float) Math.round(2.f * x) / 2.f));

        if (drawY) {
            yVals.add(new Entry(x, y, Float.valueOf(i)));
        }
    }

    static List<Entry> createEntryListForMapOrWeightingCurve(final CurveModel curve, final float dx, final int indexOffsetOfXmin) {

        final int datapoints = curve.getDatapointCount();
        List<Entry> yVals = new ArrayList<>(datapoints);

        for (int i = 0; i < datapoints; i++) {

            final float x = curve.getXData().get(i);
            final float y = curve.getYData().get(i);

            // Index is measured from this curve's own xMin and truncated. For example, x 2.0, xMin
            // 0.5 and dx 0.5 give 3 before the offset is added.
            final int idx = (int) ((x - curve.getxMin()) / dx);

            yVals.add(new Entry(x, y, Float.valueOf(idx + indexOffsetOfXmin))); //add offset index for the curve so the indexes of the other curves are the same
        }
        return yVals;

    }


}
