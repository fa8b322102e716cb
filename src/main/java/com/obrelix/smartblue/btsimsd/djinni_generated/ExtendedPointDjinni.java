package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * A simple struct holding a point and an error code
 * of determining the point.
 */
public final class ExtendedPointDjinni {
    /* the point result */
    final CalculationCurvePointDjinni point;
    /* error code of determining the point */
    final boolean errorCode;

    /**
     * point is kept by reference and may be null; it is stored whatever errorCode says.
     */
    public ExtendedPointDjinni(CalculationCurvePointDjinni point, boolean errorCode) {
        this.point = point;
        this.errorCode = errorCode;
    }

    public CalculationCurvePointDjinni getPoint() {
        return point;
    }

    public boolean getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // A null point prints as "point=null".
        return "ExtendedPointDjinni{" +
                "point=" + point +
                ",errorCode=" + errorCode +
                "}";
    }
}
