/*
 * Wraps an MSD unit code with a flag that marks whether the code is valid. The formatter and the
 * parameter writer both read the code from it.
 */
package com.obrelix.smartblue.btsimsd.msd;

import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

public class MSDParameterUnit implements DeviceParameterUnit {

    private final int unitCode;
    private final boolean unitCodeValid;

    public MSDParameterUnit(int unitCode) {
        // A unit built from a code alone counts as valid.
        this(unitCode, true);
    }

    public MSDParameterUnit(int unitCode, boolean unitCodeValid) {
        this.unitCode = unitCode;
        this.unitCodeValid = unitCodeValid;
    }

    public int getUnitCode() {
        return unitCode;
    }

    @Override
    public boolean isValid() {
        return unitCodeValid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MSDParameterUnit that = (MSDParameterUnit) o;
        // Only the code is compared, so two units that differ only in validity are equal and hash
        // alike.
        return unitCode == that.unitCode;
    }

    @Override
    public int hashCode() {
        return unitCode;
    }

    @Override
    public String toString() {
        return String.valueOf(unitCode);
    }
}
