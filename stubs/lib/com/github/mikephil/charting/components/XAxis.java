// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private boolean mAvoidFirstLastClipping;

    /**
     * No effect: this stand-in always draws the x labels below the chart.
     */
    public void setPosition(XAxisPosition position) {
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    /**
     * When set, labels are moved inwards so they do not reach past the chart's edges.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
