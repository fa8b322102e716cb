package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * Environment from the MSD with data needed for performing the calculation
 * of points on the curve.
 */

public final class CurveCalculationEnvironmentDjinni {

    /**
     * Stored as given, with no check for null or empty.
     */
    final String engineeringXUnit;

    public CurveCalculationEnvironmentDjinni(
            String engineeringXUnit) {
        this.engineeringXUnit = engineeringXUnit;
    }

    public String getEngineeringXUnit() {
        return engineeringXUnit;
    }

    @Override
    public String toString() {
        return "CurveCalculationEnvironmentDjinni{" +
                "engineeringXUnit=" + engineeringXUnit +
                "}";
    }

}
