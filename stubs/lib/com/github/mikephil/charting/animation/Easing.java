// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutCubic
    }
}
