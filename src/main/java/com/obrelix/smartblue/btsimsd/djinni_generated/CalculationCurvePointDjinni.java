/*
 * Immutable pair of float coordinates for one point of a calculation curve; both values are fixed
 * by the constructor, read through getters and printed together by toString.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * A point of a calculation curve.
 */
public final class CalculationCurvePointDjinni {

    /**
     * Package-private and final, so classes in this package can read the coordinates directly, but
     * nothing can change them.
     */
    final float x;

    final float y;

    public CalculationCurvePointDjinni(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "CalculationCurvePointDjinni{" +
                "x=" + x +
                "," + "y=" + y +
                "}";
    }

}
