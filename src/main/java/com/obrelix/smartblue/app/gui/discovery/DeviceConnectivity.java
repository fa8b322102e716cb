/*
 * Maps a signal quality percentage onto one of five signal-strength bar levels, each holding the
 * drawable resource that displays that level.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.support.annotation.DrawableRes;

import com.obrelix.smartblue.app.R;

public enum DeviceConnectivity {

    ZERO_BAR(R.drawable.ic_device_signal_strength_0_bar),
    ONE_BAR(R.drawable.ic_device_signal_strength_1_bar),
    TWO_BAR(R.drawable.ic_device_signal_strength_2_bar),
    THREE_BAR(R.drawable.ic_device_signal_strength_3_bar),
    FOUR_BAR(R.drawable.ic_device_signal_strength_4_bar);

    private final int connectivityDrawableResource;

    DeviceConnectivity(@DrawableRes int connectivityDrawableResource) {
        this.connectivityDrawableResource = connectivityDrawableResource;
    }

    /**
     * Buckets are 20 points wide with strict upper bounds: 19 gives ZERO_BAR, 20 gives ONE_BAR, 79
     * gives THREE_BAR, and 80 or more gives FOUR_BAR; nothing clamps the input, so negatives land
     * in ZERO_BAR and values above 100 in FOUR_BAR.
     */
    public static DeviceConnectivity fromPercentage(int signalQualityInPercent) {

        return (signalQualityInPercent < 20) ? ZERO_BAR :
                (signalQualityInPercent < 40) ? ONE_BAR :
                        (signalQualityInPercent < 60) ? TWO_BAR :
                                (signalQualityInPercent < 80) ? THREE_BAR : FOUR_BAR;
    }

    public int getConnectivityDrawableResource() {return connectivityDrawableResource;}
}
