package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormat;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Cell data implementation holding float values.
 */
public class FloatCellData extends CellDataWithDeviceParameterUnit<FloatCellData> {
	private final float currentValue;
	private final float minValue;
	private final float maxValue;
	private final DeviceParameterUnit deviceParameterUnit;
	private final DeviceParameterFormat deviceParameterFormat;
	
	/**
	 * Creates a new cell data with float values for a label displaying this float value.
	 * @param currentValue the current value of the cell data display
	 * @param minValue the minimum value of the range of possible values
	 * @param maxValue the maximum value of the range of possible values
	 * @param deviceParameterUnit possible unit to be used for formatting by the UI
	 * @param deviceParameterFormat possible format to be used for formatting by the UI
	 */
	public FloatCellData(float currentValue, float minValue, float maxValue, DeviceParameterUnit deviceParameterUnit, DeviceParameterFormat deviceParameterFormat) {
		this.currentValue = currentValue;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.deviceParameterUnit = deviceParameterUnit;
		this.deviceParameterFormat = deviceParameterFormat;
	}

	public float getCurrentValue()
	{
		return currentValue;
	}

	public float getMinValue() {
		return minValue;
	}

	public float getMaxValue() {
		return maxValue;
	}

	@Override
	public DeviceParameterUnit getDeviceParameterUnit() {
		return deviceParameterUnit;
	}

	public DeviceParameterFormat getDeviceParameterFormat() {
		return deviceParameterFormat;
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof FloatCellData)
		{
			return EqualsBuilder.reflectionEquals(this, o);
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

	@Override
	public FloatCellData newCellDataForChangedValue(FloatCellData newCellData) {
        // Copies every field from the argument rather than from this, so the result matches the
        // argument except that the update reason is UNKNOWN.
        return new FloatCellData(newCellData.currentValue, newCellData.minValue, newCellData.maxValue,
                newCellData.deviceParameterUnit, newCellData.deviceParameterFormat);
	}

	@Override
	protected boolean hasEqualValueInternal(CellData originalCellData) {
        final FloatCellData castOriginalData = (FloatCellData) originalCellData;
		// Float == treats NaN as unequal to itself and 0.0f as equal to -0.0f; bounds, unit and
		// format are ignored.
		return this.getCurrentValue() == castOriginalData.currentValue;
	}
}
