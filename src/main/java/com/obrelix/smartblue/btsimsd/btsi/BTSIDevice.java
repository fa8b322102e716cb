/*
 * Immutable snapshot of one discovered or demo device as exposed through the Device interface:
 * signal readings, status, PV and SV values, symbol image, and the demo and connectable flags.
 * Identity rests on uuid alone. equals, hashCode and compareTo use only uuid, so two snapshots of
 * the same device with different readings are equal and sort to the same place.
 */
package com.obrelix.smartblue.btsimsd.btsi;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensordiscovery.BroadcastDataStatus;
import com.obrelix.smartblue.domain.model.sensordiscovery.Device;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.google.common.base.Optional;
import com.google.common.collect.ComparisonChain;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BTSIDevice implements Comparable<BTSIDevice>, Device {

    private final String uuid;
    private final String name;
    private final String deviceTypeName;
    private final float rssi;
    /**
     * Treated as a 0 to 1 fraction by getSignalQualityInPercent, which does no clamping.
     */
    private final float relativeSignalStrengthIndicator;
    private final double lastDiscoveredTimeInSeconds;

    private final boolean isDemoDevice;
    private final String demoMenuName;
    private final DeviceStatus deviceStatus;
    private final BroadcastDataStatus broadcastDataStatus;
    private final Optional<MeasurementValueCellData> pv;
    private final Optional<MeasurementValueCellData> sv;
    private final SmartBlueImage customImageFromDevice;
    private final boolean connectable;

    public BTSIDevice(String uuid, String name, String deviceTypeName, float rssi, float relativeSignalStrengthIndicator,
                      double lastDiscoveredTimeInSeconds, DeviceStatus deviceStatus, BroadcastDataStatus broadcastDataStatus,
                      Optional<MeasurementValueCellData> pv, Optional<MeasurementValueCellData> sv,
                      SmartBlueImage customImageFromDevice,
                      boolean isDemoDevice, String demoMenuName, boolean connectable) throws IllegalArgumentException {

        // Only uuid and name are validated; every other reference, including the two Optionals, is
        // stored as given and may be null.
        this.deviceTypeName = deviceTypeName;
        this.rssi = rssi;
        this.relativeSignalStrengthIndicator = relativeSignalStrengthIndicator;
        this.lastDiscoveredTimeInSeconds = lastDiscoveredTimeInSeconds;
        this.deviceStatus = deviceStatus;
        this.broadcastDataStatus = broadcastDataStatus;
        this.pv = pv;
        this.sv = sv;
        this.customImageFromDevice = customImageFromDevice;
        this.isDemoDevice = isDemoDevice;
        this.demoMenuName = demoMenuName;
        this.connectable = connectable;

        // Empty strings pass; only null uuid or name throws, and the throw means no half-built
        // instance escapes.
        if (uuid == null) {
            throw new IllegalArgumentException("uuid == null");
        }

        if (name == null) {
            throw new IllegalArgumentException("name == null");
        }


        this.uuid = uuid;
        this.name = name;
    }

    @Override
    public int getSignalQualityInPercent() {
        // Scales and truncates toward zero: 0.734 gives 73.4 and then 73; 1.2 would give 120,
        // since nothing clamps it.
        return (int) (relativeSignalStrengthIndicator * 100.0f);
    }

    @Override
    public float getRelativeSignalStrengthIndicator() {
        return this.relativeSignalStrengthIndicator;
    }

    @Override
    public float getRssi() {
        return rssi;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    @Override
    public Optional<MeasurementValueCellData> getPV() {
        return pv;
    }

    @Override
    public Optional<MeasurementValueCellData> getSV() {
        return sv;
    }

    @Override
    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    @Override
    public BroadcastDataStatus getBroadcastDataStatus() {
        return broadcastDataStatus;
    }

    @Override
    public SmartBlueImage getSymbolImage() {
        return customImageFromDevice;
    }

    @Override
    public boolean isDemoDevice() {
        return isDemoDevice;
    }

    @Override
    public String getDemoMenuName() {
        return demoMenuName;
    }

    public double getLastDiscoveredTimeInSeconds() {
        return lastDiscoveredTimeInSeconds;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;

        // instanceof also admits subclasses, which then match on uuid alone; name, readings and
        // status never affect equality.
        if (other instanceof BTSIDevice) {
            BTSIDevice that = (BTSIDevice) other;
            result = new EqualsBuilder()
                    .append(this.uuid, that.getUuid())
                    .isEquals();
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Built from uuid only, so it matches equals and keeps hash-based collections consistent.
        return new HashCodeBuilder().append(uuid).hashCode();
    }

    @Override
    public String toString() {
        // Only name and rssi appear in the text; uuid and status are left out.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("name", name)
                .append("rssi", rssi)
                .build();
    }

    @Override
    public int compareTo(@NonNull BTSIDevice other) {
        // ComparisonChain returns -1, 0 or 1, so negating cannot overflow. The negation reverses
        // the natural String order, so "b..." sorts before "a...", and a result of 0 coincides
        // with equals.
        return ComparisonChain.start()
                .compare(uuid, other.uuid)
                .result() * -1;
    }

    @Override
    public boolean isConnectable() {
        // Set by whoever builds the snapshot; the demo generator always passes true.
        return connectable;
    }
}
