package com.obrelix.smartblue.app.utils;

public class MathUtils {

    private MathUtils() {

    }

    /**
     * @param aInclusive - lower bound
     * @param bExclusive - upper bound
     * @param x          - number to test
     * @return true if x lies in [aInclusive, bExclusive)
     */
    public static boolean isBetween(float aInclusive, float bExclusive, float x) {
        // Half-open range: x equal to bExclusive is outside, and NaN is never inside.
        return x >= aInclusive && x < bExclusive;
    }
}
