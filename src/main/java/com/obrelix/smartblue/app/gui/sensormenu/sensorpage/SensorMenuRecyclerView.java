/*
 * Adds nothing of its own: a sensor menu subclass of SmartBlueBaseRecyclerView that forwards each
 * of the three standard view constructors, including those used when inflating from XML, to the
 * base class.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import android.content.Context;
import android.util.AttributeSet;

import com.obrelix.smartblue.app.gui.SmartBlueBaseRecyclerView;

public class SensorMenuRecyclerView extends SmartBlueBaseRecyclerView {
    public SensorMenuRecyclerView(Context context) {
        super(context);
    }

    public SensorMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SensorMenuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
