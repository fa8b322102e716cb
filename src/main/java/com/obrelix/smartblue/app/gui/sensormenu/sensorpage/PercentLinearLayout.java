package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A list row whose cells each take a fraction of the row width. The fractions are child weights
 * out of a weight sum of 1, so fractions adding up to less than 1 leave the rest of the row empty.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        this(context, null);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWeightSum(1f);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * @param widthPercent share of the row width, 0 to 1
         */
        public LayoutParams(float widthPercent, int height) {
            super(0, height, widthPercent);
        }
    }
}
