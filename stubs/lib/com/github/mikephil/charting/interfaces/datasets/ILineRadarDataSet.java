// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineRadarDataSet<T extends Entry> extends ILineScatterCandleRadarDataSet<T> {

    int getFillColor();

    int getFillAlpha();

    Drawable getFillDrawable();

    /**
     * In dp.
     */
    float getLineWidth();

    boolean isDrawFilledEnabled();
}
