package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

/**
 * A simple struct holding point lists for the first and second curve
 * of a double curve and an error code of building the point vectors.
 */
public final class ExtendedDoubleVectorPointsDjinni {
    /* array of points for the first curve */
    final ArrayList<CalculationCurvePointDjinni> points1;
    /* array of points for the second curve */
    final ArrayList<CalculationCurvePointDjinni> points2;
    /* error code of creating the points */
    final boolean errorCode;

    /**
     * Both lists are kept by reference, not copied, so later changes by the caller show through
     * the getters; null lists are accepted.
     */
    public ExtendedDoubleVectorPointsDjinni(ArrayList<CalculationCurvePointDjinni> points1, ArrayList<CalculationCurvePointDjinni> points2, boolean errorCode) {
        this.points1 = points1;
        this.points2 = points2;
        this.errorCode = errorCode;
    }

    /**
     * points1 and points2 are independent; nothing ties their lengths together.
     */
    public ArrayList<CalculationCurvePointDjinni> getPoints1() {
        return points1;
    }

    public ArrayList<CalculationCurvePointDjinni> getPoints2() {
        return points2;
    }

    public boolean getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ExtendedDoubleVectorPointsDjinni{" +
                "points1=" + points1 +
                ",points2=" + points2 +
                ",errorCode=" + errorCode +
                "}";
    }
}
