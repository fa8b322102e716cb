/*
 * Holds a list of curve points behind a final field. The constructor keeps the caller's list
 * reference without copying it, so later changes to that list show through getPoints.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public final class BaseCurveDjinni {

    final ArrayList<CalculationCurvePointDjinni> points;

    public BaseCurveDjinni(
            ArrayList<CalculationCurvePointDjinni> points) {
        this.points = points;
    }

    public ArrayList<CalculationCurvePointDjinni> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        // The output includes each point's own toString through ArrayList's element formatting.
        return "BaseCurveDjinni{" +
                "points=" + points +
                "}";
    }

}
