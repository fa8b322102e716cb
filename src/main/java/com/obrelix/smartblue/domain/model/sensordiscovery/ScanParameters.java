/*
 * Immutable holder for four scan timing settings, read through getters. equals, hashCode and
 * toString all work by reflection over the fields. Two instances with the same four values are
 * therefore equal and hash alike, and any field added later is included in all three.
 */
package com.obrelix.smartblue.domain.model.sensordiscovery;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ScanParameters {

    private final int scanPeriod;
    private final int scanRepeatDelay;
    private final int deviceListRefreshPeriod;
    /**
     * Only this value's name states a unit (seconds); the other three carry no unit here.
     */
    private final int maxLastDiscoveredAgeInSeconds;

    public ScanParameters(final int scanPeriod, final int scanRepeatDelay, final int deviceListRefreshPeriod, final int maxLastDiscoveredAgeInSeconds) {
        this.scanPeriod = scanPeriod;
        this.scanRepeatDelay = scanRepeatDelay;
        this.deviceListRefreshPeriod = deviceListRefreshPeriod;
        this.maxLastDiscoveredAgeInSeconds = maxLastDiscoveredAgeInSeconds;
    }

    public int getDeviceListRefreshPeriod() {
        return deviceListRefreshPeriod;
    }

    public int getScanRepeatDelay() {
        return scanRepeatDelay;
    }

    public int getScanPeriod() {
        return scanPeriod;
    }

    public int getMaxLastDiscoveredAgeInSeconds() {
        return maxLastDiscoveredAgeInSeconds;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(final Object o) {
        // An argument that is not a ScanParameters, including null, gives false before reflection
        // is tried.
        return o instanceof ScanParameters ? EqualsBuilder.reflectionEquals(this, o) : false;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
