/*
 * Converts the two native status enums into the one domain MeasurementValueStatus, mostly
 * one-to-one by name. A null argument throws NullPointerException from the switch. A constant
 * without a case falls through to the IllegalArgumentException.
 */
package com.obrelix.smartblue.btsimsd.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.ENBdeMeasurementValueStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ERemoteProcessValueStatusDjinni;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueStatus;

public class MeasurementValueStatusMapper {

    public static MeasurementValueStatus mapBroadcastMeasurementValueStatusFromDjinni(ENBdeMeasurementValueStatusDjinni broadcastDeviceStatusDjinni) {
        switch(broadcastDeviceStatusDjinni) {
            case E_MVSTATUS_UNAVAILABLE:
                return MeasurementValueStatus.UNAVAILABLE;
            case E_MVSTATUS_GOOD:
                return MeasurementValueStatus.GOOD;
            case E_MVSTATUS_UNCERTAIN:
                return MeasurementValueStatus.UNCERTAIN;
            case E_MVSTATUS_BAD:
                return MeasurementValueStatus.BAD;
        }
        throw new IllegalArgumentException("update switch!!!");
    }

    public static MeasurementValueStatus mapRemoteProcessValueStatusFromDjinni(ERemoteProcessValueStatusDjinni remoteProcessValueStatusDjinni) {
        switch(remoteProcessValueStatusDjinni) {
            // The reserved remote status has no domain counterpart and is reported as BAD.
            case E_REMOTEPROCESSVALUESTATUS_RESERVED:
                return MeasurementValueStatus.BAD;
            case E_REMOTEPROCESSVALUESTATUS_GOOD:
                return MeasurementValueStatus.GOOD;
            case E_REMOTEPROCESSVALUESTATUS_UNCERTAIN:
                return MeasurementValueStatus.UNCERTAIN;
            case E_REMOTEPROCESSVALUESTATUS_BAD:
                return MeasurementValueStatus.BAD;
        }
        throw new IllegalArgumentException("update switch!!!");
    }
}
