// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Range, grid, labels and limit lines of an axis. A minimum or maximum that is not set follows the
 * data.
 */
public abstract class AxisBase extends ComponentBase {

    private static final int LABEL_COUNT = 6;

    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private float mAxisMinimum;
    private float mAxisMaximum;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private boolean mDrawGridLines = true;
    private boolean mDrawLimitLinesBehindData;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = Utils.convertDpToPixel(1f);
    private DashPathEffect mGridDashPathEffect;
    private IAxisValueFormatter mAxisValueFormatter;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("0.##");

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    /**
     * Takes the data range for the bounds that were not set. An empty range is widened by 1.
     */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 0f;
        }
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        // Here only the maximum moves, to the minimum plus 1, and this also happens when a set
        // maximum lies below the minimum. MPAndroidChart instead moves both bounds out by 1, and
        // only for a range of zero.
        if (!(mAxisMaximum > mAxisMinimum)) {
            mAxisMaximum = mAxisMinimum + 1f;
        }
    }

    /**
     * Round values inside the range, about LABEL_COUNT of them, with a step of 1, 2 or 5 times a
     * power of ten. For example 0..100 gives 0, 20, 40, 60, 80, 100.
     */
    public float[] getLabelValues() {
        double range = mAxisMaximum - mAxisMinimum;
        if (!(range > 0) || Double.isInfinite(range)) {
            return new float[0];
        }
        double rawStep = range / (LABEL_COUNT - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double normalized = rawStep / magnitude;
        double step = (normalized > 5 ? 10 : normalized > 2 ? 5 : normalized > 1 ? 2 : 1) * magnitude;
        double first = Math.ceil(mAxisMinimum / step) * step;
        float[] values = new float[(int) Math.floor((mAxisMaximum - first) / step + 1e-6) + 1];
        for (int i = 0; i < values.length; i++) {
            // adding 0 turns -0 into 0
            values[i] = (float) (first + i * step) + 0f;
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        return mAxisValueFormatter != null ? mAxisValueFormatter.getFormattedValue(value, this) : mDefaultFormat.format(value);
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        mGridDashPathEffect = effect;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
