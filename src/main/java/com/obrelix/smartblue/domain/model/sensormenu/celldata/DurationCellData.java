package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Cell data for transporting a duration.
 */
public class DurationCellData extends CellData<Integer> {
	/**
	 * The constructor does not check currentValue against minimumValue and maximumValue.
	 */
	private final int currentValue;
	private final String format;
	private final int minimumValue;
	private final int maximumValue;
	
	/**
	 * Creates new duration cell data.
	 * @param currentValue the current value of the duration
	 * @param format a format to be used for formatting the duration.
	 * @param minimumValue the allowed configurable minimum on the device
	 * @param maximumValue the allowed configurable maximum on the device
	 */
	public DurationCellData(int currentValue, String format, int minimumValue, int maximumValue) {
		this.currentValue = currentValue;
		this.format = format;
		this.minimumValue = minimumValue;
		this.maximumValue = maximumValue;
	}

	public String getFormat() {
		return format;
	}
	
	public int getCurrentValue() {
		return currentValue;
	}

	public int getMinimumValue() {
		return minimumValue;
	}
	
	public int getMaximumValue() {
		return maximumValue;
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof DurationCellData)
		{
			return EqualsBuilder.reflectionEquals(this,  o);
		}
		else
		{
			return false;
		}
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Gets the formatted duration of the cell data; currently always 0.
	 * @return the formatted duration
	 */
	public int getFormattedDuration() {
        return 0;
    }

	@Override
	public DurationCellData newCellDataForChangedValue(Integer currentValue) {
        // Only the current value changes; format and bounds are copied. A null Integer fails on
        // unboxing.
        return new DurationCellData(currentValue, format, minimumValue, maximumValue);
	}

	@Override
	protected boolean hasEqualValueInternal(CellData originalCellData) {
		DurationCellData castOriginalCellData = (DurationCellData) originalCellData;
		// Compares only the current value; format and bounds are ignored.
		return this.getCurrentValue() == castOriginalCellData.getCurrentValue();
	}
}
