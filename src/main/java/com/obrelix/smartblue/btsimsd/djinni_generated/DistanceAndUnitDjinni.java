/*
 * Pairs a float distance with a unit string so the two travel together; the constructor fixes both
 * and getters read them back.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* distance and unit
*/
public final class DistanceAndUnitDjinni {
    
    /*package*/ final float distance;
    
    /*package*/ final String unit;
    
    /**
     * Does not check the unit, so a null or empty string is stored as is.
     */
    public DistanceAndUnitDjinni(
            float distance,
            String unit) {
        this.distance = distance;
        this.unit = unit;
    }
    
    public float getDistance() {
        return distance;
    }
    
    public String getUnit() {
        return unit;
    }
    
    @Override
    public String toString() {
        return "DistanceAndUnitDjinni{" +
                "distance=" + distance + "," +
                "unit=" + unit +
                "}";
    }
}
