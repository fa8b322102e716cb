/*
 * Checkbox that shows a state but ignores user input.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

public class ReadonlyCheckbox extends CheckBox {
    public ReadonlyCheckbox(Context context) {
        super(context);
    }

    public ReadonlyCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty override keeps a click from flipping the checked state.
     */
    @Override
    public void toggle() {
        //Do not allow to toggle
    }

    /**
     * Returning false leaves the touch unconsumed, so it passes on to the parent view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return false;

    }
}
