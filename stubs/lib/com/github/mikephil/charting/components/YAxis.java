// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    private boolean mStartAtZero = true;

    /**
     * When set, a range that follows the data always includes zero.
     */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(mStartAtZero ? Math.min(0f, dataMin) : dataMin, mStartAtZero ? Math.max(0f, dataMax) : dataMax);
    }
}
