/*
 * Groups a data status with two measurement values, pv and sv. Both share one type and are stored
 * as the caller passes them.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class BroadcastDataDjinni {

    final ENDataStatusDjinni broadcastDataStatus;

    /**
     * pv and sv have the same type, so swapping them in the constructor would still compile.
     * Argument order is the only thing that tells them apart.
     */
    final BroadcastDataMeasurementValueDjinni pv;

    final BroadcastDataMeasurementValueDjinni sv;

    public BroadcastDataDjinni(
            ENDataStatusDjinni broadcastDataStatus,
            BroadcastDataMeasurementValueDjinni pv,
            BroadcastDataMeasurementValueDjinni sv) {
        this.broadcastDataStatus = broadcastDataStatus;
        this.pv = pv;
        this.sv = sv;
    }

    public ENDataStatusDjinni getBroadcastDataStatus() {
        return broadcastDataStatus;
    }

    public BroadcastDataMeasurementValueDjinni getPv() {
        return pv;
    }

    public BroadcastDataMeasurementValueDjinni getSv() {
        return sv;
    }

    @Override
    public String toString() {
        return "BroadcastDataDjinni{" +
                "broadcastDataStatus=" + broadcastDataStatus +
                "," + "pv=" + pv +
                "," + "sv=" + sv +
                "}";
    }

}
