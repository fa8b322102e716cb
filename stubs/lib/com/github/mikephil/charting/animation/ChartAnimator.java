// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    /**
     * Always 1: this stand-in does not animate.
     */
    public float getPhaseY() {
        return 1f;
    }
}
