/*
 * Pairs one measurement's primary key with the set of curve keys linked to it; the set is stored
 * and returned as given, without a copy.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import java.util.Set;

public class MeasurementAndCurveIds {

    private final long measurementPK;
    private final Set<Long> curveFKs;

    public MeasurementAndCurveIds(long measurementPK, Set<Long> curveFKs) {
        this.measurementPK = measurementPK;
        this.curveFKs = curveFKs;
    }

    public long getMeasurementPK() {
        return measurementPK;
    }

    public Set<Long> getCurveFKs() {
        return curveFKs;
    }
}
