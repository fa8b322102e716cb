// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * Keeps the given list of data sets itself, so changes to the list show in the chart.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T dataSet : mDataSets) {
            if (ignoreCase ? label.equalsIgnoreCase(dataSet.getLabel()) : label.equals(dataSet.getLabel())) {
                return dataSet;
            }
        }
        return null;
    }

    public String[] getDataSetLabels() {
        String[] labels = new String[mDataSets.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = mDataSets.get(i).getLabel();
        }
        return labels;
    }

    /**
     * Nothing to do: the chart works out the value ranges each time it draws.
     */
    public void notifyDataChanged() {
    }

    /**
     * No effect: this stand-in draws no value labels.
     */
    public void setDrawValues(boolean enabled) {
    }
}
