// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {

    private final float mX;

    public Entry(float x, float y, Object data) {
        super(y, data);
        mX = x;
    }

    public float getX() {
        return mX;
    }
}
