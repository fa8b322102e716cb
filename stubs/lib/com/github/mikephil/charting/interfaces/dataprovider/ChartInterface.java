// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface ChartInterface {

    float getXChartMin();

    float getXChartMax();
}
