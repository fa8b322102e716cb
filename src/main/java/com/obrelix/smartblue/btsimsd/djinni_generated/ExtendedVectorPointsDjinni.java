package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

/**
 * A simple struct holding a point vector for a curve and an error code
 * of building the point vector.
 */
public final class ExtendedVectorPointsDjinni {
    /* the point result */
    final ArrayList<CalculationCurvePointDjinni> points;
    /* error code of creating the points */
    final boolean errorCode;

    /**
     * The list is kept by reference, not copied; changes to it by either holder show through
     * getPoints. A null list is accepted.
     */
    public ExtendedVectorPointsDjinni(ArrayList<CalculationCurvePointDjinni> points, boolean errorCode) {
        this.points = points;
        this.errorCode = errorCode;
    }

    public ArrayList<CalculationCurvePointDjinni> getPoints() {
        return points;
    }

    public boolean getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, one entry per point.
        return "ExtendedVectorPointsDjinni{" +
                "points=" + points +
                ",errorCode=" + errorCode +
                "}";
    }
}
