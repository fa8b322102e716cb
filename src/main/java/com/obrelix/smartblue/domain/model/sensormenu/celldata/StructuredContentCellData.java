/*
 * Wraps a DeviceMenuHelp. The value type is the class itself, so a change takes a whole
 * replacement cell, and value comparison reports equal whatever the help content.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class StructuredContentCellData extends CellData<StructuredContentCellData> {
    private final DeviceMenuHelp deviceMenuHelp;

    public StructuredContentCellData(DeviceMenuHelp deviceMenuHelp) {
        this.deviceMenuHelp = deviceMenuHelp;
    }

    public DeviceMenuHelp getDeviceMenuHelp() {
        return deviceMenuHelp;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StructuredContentCellData) {
            return EqualsBuilder.reflectionEquals(this, o);

        }
        return false;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Copies the help reference from the argument, so the DeviceMenuHelp object itself is shared,
     * not duplicated.
     */
    @Override
    public StructuredContentCellData newCellDataForChangedValue(StructuredContentCellData newCellData) {
        return new StructuredContentCellData(newCellData.deviceMenuHelp);
    }

    /**
     * Because this returns true, only equals, which compares deviceMenuHelp through reflection,
     * can tell two such cells apart.
     */
    @Override
    protected boolean hasEqualValueInternal(CellData originalCellData) {
        StructuredContentCellData castOriginalCellData = (StructuredContentCellData) originalCellData;
        // structured content carries no comparable value
        return true;
    }
}
