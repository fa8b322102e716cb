// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value: the x value in the data set at the given index.
 */
public class Highlight {

    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
