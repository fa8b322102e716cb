/*
 * Holds a single broadcast measurement: availability, value, unit with its own validity flag, a
 * short format, a status, and simulation and hold flags. The fields are final and set once, with
 * no checks between them.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class BroadcastDataMeasurementValueDjinni {

    /**
     * Nothing here ties the other fields to this flag, so readers check it before using value.
     */
    final boolean isAvailable;

    final float value;

    /**
     * Unit is an int code stored next to a separate unitValid flag. The code alone cannot show
     * whether it should be used.
     */
    final int unit;

    final boolean unitValid;

    /**
     * Stored as a signed Java short, so it ranges from -32768 to 32767.
     */
    final short format;

    final ENBdeMeasurementValueStatusDjinni status;

    final boolean isSimulated;

    final boolean isHoldActive;

    /**
     * Eight positional parameters, with four of them boolean. Their order must match exactly,
     * because a swapped pair of flags still compiles.
     */
    public BroadcastDataMeasurementValueDjinni(
            boolean isAvailable,
            float value,
            int unit,
            boolean unitValid,
            short format,
            ENBdeMeasurementValueStatusDjinni status,
            boolean isSimulated,
            boolean isHoldActive) {
        this.isAvailable = isAvailable;
        this.value = value;
        this.unit = unit;
        this.unitValid = unitValid;
        this.format = format;
        this.status = status;
        this.isSimulated = isSimulated;
        this.isHoldActive = isHoldActive;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public float getValue() {
        return value;
    }

    public int getUnit() {
        return unit;
    }

    public boolean getUnitValid() {
        return unitValid;
    }

    public short getFormat() {
        return format;
    }

    public ENBdeMeasurementValueStatusDjinni getStatus() {
        return status;
    }

    public boolean getIsSimulated() {
        return isSimulated;
    }

    public boolean getIsHoldActive() {
        return isHoldActive;
    }

    @Override
    public String toString() {
        return "BroadcastDataMeasurementValueDjinni{" +
                "isAvailable=" + isAvailable +
                "," + "value=" + value +
                "," + "unit=" + unit +
                "," + "unitValid=" + unitValid +
                "," + "format=" + format +
                "," + "status=" + status +
                "," + "isSimulated=" + isSimulated +
                "," + "isHoldActive=" + isHoldActive +
                "}";
    }

}
