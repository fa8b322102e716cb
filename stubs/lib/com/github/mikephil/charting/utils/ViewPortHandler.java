// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Size of the chart and of its content area (the chart less the offsets kept for the axis labels).
 */
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    /**
     * No effect: this stand-in does not zoom.
     */
    public void setMaximumScaleX(float xScale) {
    }

    /**
     * No effect: this stand-in does not zoom.
     */
    public void setMaximumScaleY(float yScale) {
    }
}
