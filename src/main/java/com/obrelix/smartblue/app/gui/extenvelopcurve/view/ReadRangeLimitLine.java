/*
 * Chart limit lines that mark the left and right edges of a read range. Besides the chart
 * position, each keeps an offset, a step and a text to display. The two subclasses add nothing but
 * their type, which tells the edges apart.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import com.github.mikephil.charting.components.LimitLine;

public abstract class ReadRangeLimitLine extends LimitLine {

    float xMin;

    float xDecimation;

    String displayValue;

    public ReadRangeLimitLine(float x, int color, float xMin, float xDecimation, String displayValue) {
        super(x);
        setLineColor(color);
        this.xMin = xMin;
        this.xDecimation = xDecimation;
        this.displayValue = displayValue;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXDecimation() {
        return xDecimation;
    }

    /**
     * Computes (limit - xMin) / xDecimation, so limit 30, xMin 10 and xDecimation 2 give 10. An
     * xDecimation of 0 yields infinity or NaN.
     */
    public float getX() {
        return (getLimit() - xMin) / xDecimation;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public static class ReadRangeRight extends ReadRangeLimitLine {

        public ReadRangeRight(float x, int color, float xMin, float xDecimation, String label) {
            super(x, color, xMin, xDecimation, label);
        }
    }

    public static class ReadRangeLeft extends ReadRangeLimitLine {

        public ReadRangeLeft(float x, int color, float xMin, float xDecimation, String label) {
            super(x, color, xMin, xDecimation, label);
        }
    }


}
