/*
 * A LineChart subclass that adds no behavior and only passes through the three standard view
 * constructors, so layouts can declare the chart under its own class name.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class EnvelopCurveChart extends LineChart {

    public EnvelopCurveChart(Context context) {
        super(context);
    }

    public EnvelopCurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnvelopCurveChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
