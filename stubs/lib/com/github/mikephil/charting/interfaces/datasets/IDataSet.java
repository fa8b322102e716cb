// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getColor();

    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * The entry whose x is closest to xValue; of several such entries, the one whose y is closest
     * to closestToY.
     */
    T getEntryForXValue(float xValue, float closestToY);

    float getXMin();

    float getXMax();

    boolean isVisible();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);
}
