// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

    protected List<T> mValues;

    public DataSet(List<T> values, String label) {
        super(label);
        // A null list is kept as null here, so later calls throw; the library replaces a null list
        // with an empty one.
        mValues = values;
    }

    public List<T> getValues() {
        return mValues;
    }

    public void setValues(List<T> values) {
        mValues = values;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        // Scans every entry, so x values need not be sorted; the library binary-searches and
        // expects entries sorted by x.
        T closest = null;
        for (T e : mValues) {
            if (closest == null) {
                closest = e;
                continue;
            }
            float dx = Math.abs(e.getX() - xValue);
            float closestDx = Math.abs(closest.getX() - xValue);
            if (dx < closestDx || (dx == closestDx && Math.abs(e.getY() - closestToY) < Math.abs(closest.getY() - closestToY))) {
                closest = e;
            }
        }
        return closest;
    }

    /**
     * Positive infinity for an empty set.
     */
    @Override
    public float getXMin() {
        float min = Float.POSITIVE_INFINITY;
        for (T e : mValues) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    /**
     * Negative infinity for an empty set.
     */
    @Override
    public float getXMax() {
        float max = Float.NEGATIVE_INFINITY;
        for (T e : mValues) {
            max = Math.max(max, e.getX());
        }
        return max;
    }
}
