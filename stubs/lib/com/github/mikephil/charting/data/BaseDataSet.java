// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

    private final String mLabel;
    private int mColor = Color.DKGRAY;
    private boolean mVisible = true;
    private boolean mHighlightEnabled = true;

    public BaseDataSet(String label) {
        mLabel = label;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    /**
     * No effect: this stand-in draws no value labels.
     */
    public void setDrawValues(boolean enabled) {
    }

    /**
     * No effect: this stand-in draws no value labels.
     */
    public void setValueTextColor(int color) {
    }
}
