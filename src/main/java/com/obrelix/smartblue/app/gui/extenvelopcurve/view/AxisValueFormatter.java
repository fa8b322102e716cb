/*
 * Turns chart axis values into text with exactly two decimal places, using one DecimalFormat that
 * every call shares.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class AxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public AxisValueFormatter() {
        mFormat = new DecimalFormat("0.00");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Example: 3.14159f gives "3.14" and 0.5f gives "0.50". The decimal separator follows the
        // default locale.
        return mFormat.format(value);
    }

}
