/*
 * Holds the chart points of an envelope curve as built by MeasurementXYDataCreator. There are
 * three x-label lists, each formatted with two decimals from the raw, whole-rounded and
 * half-rounded x, plus the y entries. The label lists are longer than yVals by indexOffsetOfXmin,
 * because padding labels from the start value up to xMin get no entry.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.model;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * XY Values for envelope curve. The X-Values are available as string in different format for options to display along x-axis
 *
 */
public class CurveXYData {
    private final List<String> xValsNotRounded;
    private final List<String> xValsRounded;
    private final List<String> xValsHalfRounded;
    private final List<Entry> yVals;
    /**
     * Number of padding positions before the first real point. For example, xMin 0, start -1 and
     * decimation 0.5 give 2. Map and weighting entries add it to their index.
     */
    private final int indexOffsetOfXmin;

    public CurveXYData(List<String> xValsNotRounded, List<String> xValsRounded, List<String> xValsHalfRounded, List<Entry> yVals, int indexOffsetOfXmin) {
        this.xValsNotRounded = xValsNotRounded;
        this.xValsRounded = xValsRounded;
        this.xValsHalfRounded = xValsHalfRounded;
        this.yVals = yVals;
        this.indexOffsetOfXmin = indexOffsetOfXmin;
    }


    public List<String> getxValsNotRounded() {
        return xValsNotRounded;
    }

    public List<String> getxValsRounded() {
        return xValsRounded;
    }

    public List<String> getxValsHalfRounded() {
        return xValsHalfRounded;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getIndexOffsetOfXmin() {
        return indexOffsetOfXmin;
    }
}
