// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Drawn by the chart at the highlighted entry.
 */
public interface IMarker {

    void refreshContent(Entry e, Highlight highlight);

    /**
     * Offset of the marker's top left corner from the entry's pixel position.
     */
    MPPointF getOffset();

    void draw(Canvas canvas, float posX, float posY);
}
