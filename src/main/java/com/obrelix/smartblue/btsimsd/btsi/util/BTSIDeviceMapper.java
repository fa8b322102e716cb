package com.obrelix.smartblue.btsimsd.btsi.util;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.btsimsd.btsi.BTSIDevice;
import com.obrelix.smartblue.btsimsd.djinni_generated.BluetoothDeviceDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.BroadcastDataMeasurementValueDjinni;
import com.obrelix.smartblue.btsimsd.msd.MSDImageMapper;
import com.obrelix.smartblue.btsimsd.msd.MSDParameterFormat;
import com.obrelix.smartblue.btsimsd.msd.MSDParameterUnit;
import com.obrelix.smartblue.btsimsd.util.MeasurementValueStatusMapper;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensordiscovery.BroadcastDataStatus;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class that performs all necessary mapping between {@link BluetoothDeviceDjinni} and
 * {@link BTSIDevice} domain class.
 */
public class BTSIDeviceMapper {

    /**
     * Only static mapping methods are offered; instances can't be created.
     */
    private BTSIDeviceMapper() {
    }

    /**
     * Maps an original List of {@link BluetoothDeviceDjinni}s to {@link BTSIDevice}s.
     *
     * @param btDroidDevicesDjinni Original list of {@link BluetoothDeviceDjinni}s.
     * @return Unmodifiable list of the mapped {@link BTSIDevice}s.
     */
    @NonNull
    public static List<BTSIDevice> mapDjinniDevicesToBtDroidDevices(List<BluetoothDeviceDjinni> btDroidDevicesDjinni) {
        List<BTSIDevice> btsiDevices = new ArrayList<>(); // return empty list in case of either "null" or empty list

        if (btDroidDevicesDjinni != null && !btDroidDevicesDjinni.isEmpty()) { // don't attempt mapping in case of "null"

            for (BluetoothDeviceDjinni btDeviceDjinni : btDroidDevicesDjinni) {
                btsiDevices.add(mapBluetoothDeviceDjinniToBTSIDevice(btDeviceDjinni));
            }
        }

        // Callers get a read-only list, so add or remove on it throws
        // UnsupportedOperationException. A null element in the input throws NullPointerException
        // in the per-device mapping.
        return Collections.unmodifiableList(btsiDevices);
    }

    /**
     * Maps a single {@link BluetoothDeviceDjinni} to a {@link BTSIDevice}.
     *
     * @param btDeviceDjinni Original {@link BluetoothDeviceDjinni} object that needs to get mapped.
     * @return {@link BluetoothDeviceDjinni} mapped into a {@link BTSIDevice}.
     */
    public static BTSIDevice mapBluetoothDeviceDjinniToBTSIDevice(BluetoothDeviceDjinni btDeviceDjinni) {
        // Both statuses are converted by ordinal position, so each domain enum must keep the same
        // constant order as its Djinni counterpart.
        final BroadcastDataStatus broadcastDataStatus = BroadcastDataStatus.fromOrdinal(btDeviceDjinni.getBroadcastData().getBroadcastDataStatus().ordinal());
        final DeviceStatus deviceStatus = DeviceStatus.fromOrdinal(btDeviceDjinni.getDeviceStatus().ordinal());

        Optional<MeasurementValueCellData> pv = createMeasurementValueCellDataFromBroadcastedMeasurementValues(btDeviceDjinni.getBroadcastData()
                .getPv());
        Optional<MeasurementValueCellData> sv = createMeasurementValueCellDataFromBroadcastedMeasurementValues(btDeviceDjinni.getBroadcastData()
                .getSv());

        // Tag and type names are trimmed, so leading or trailing whitespace in the received names
        // never reaches BTSIDevice. The false and "" arguments are the same for every device
        // mapped here.
        return new BTSIDevice(btDeviceDjinni.getUuid(), btDeviceDjinni.getDeviceTagOrBLEName().trim(), btDeviceDjinni.getDeviceTypeName().trim(),
                btDeviceDjinni.getRssi(), btDeviceDjinni.getRelativeSignalStrengthIndicator(), btDeviceDjinni
                .getLastDiscoveredTimeInSeconds(), deviceStatus, broadcastDataStatus, pv, sv, MSDImageMapper.mapImage(btDeviceDjinni.getSymbolImage()),
                false, "", btDeviceDjinni.getIsConnectable());
    }

    /**
     * Creates a {@link MeasurementValueCellData} from {@link BroadcastDataMeasurementValueDjinni}.
     *
     * @param measurementValueDjinni original measurement value Djinni object.
     * @return {@link MeasurementValueCellData} of the specified {@link BroadcastDataMeasurementValueDjinni}, or absent if the value is not available.
     */
    public static Optional<MeasurementValueCellData> createMeasurementValueCellDataFromBroadcastedMeasurementValues(BroadcastDataMeasurementValueDjinni measurementValueDjinni) {
        // Yields absent whenever getIsAvailable is false, so pv and sv may each be missing on
        // their own. A null argument throws NullPointerException.
        return measurementValueDjinni.getIsAvailable() ? Optional.of(new MeasurementValueCellData(measurementValueDjinni.getValue(),
                new MSDParameterUnit(measurementValueDjinni.getUnit(), measurementValueDjinni.getUnitValid()), new MSDParameterFormat(measurementValueDjinni
                .getFormat()), "", "", MeasurementValueStatusMapper.mapBroadcastMeasurementValueStatusFromDjinni(measurementValueDjinni.getStatus()),
                measurementValueDjinni.getIsSimulated(), measurementValueDjinni.getIsHoldActive())) : Optional.<MeasurementValueCellData>absent();
    }
}
