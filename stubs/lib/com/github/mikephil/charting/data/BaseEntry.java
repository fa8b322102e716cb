// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {

    private final float mY;
    private final Object mData;

    public BaseEntry(float y, Object data) {
        mY = y;
        mData = data;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
