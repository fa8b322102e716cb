// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * No effect: this stand-in draws no circles at the entries.
     */
    public void setDrawCircles(boolean enabled) {
    }

    /**
     * No effect: this stand-in draws no circles at the entries.
     */
    public void setDrawCircleHole(boolean enabled) {
    }
}
