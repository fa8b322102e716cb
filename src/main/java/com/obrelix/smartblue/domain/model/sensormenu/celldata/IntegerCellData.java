/*
 * Holds a long value with its minimum, maximum, unit and display format. Value comparison looks
 * only at the current value, equals and hashCode use all five fields through reflection, and a
 * change replaces every field with the argument's.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormat;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class IntegerCellData extends CellDataWithDeviceParameterUnit<IntegerCellData> {
  /**
   * The constructor stores the bounds as given and does not compare currentValue with minValue or
   * maxValue.
   */
  private final long currentValue;
  private final long minValue;
  private final long maxValue;
  private final DeviceParameterUnit deviceParameterUnit;
  private final DeviceParameterFormat deviceParameterFormat;

  public IntegerCellData(long currentValue, long minValue, long maxValue, DeviceParameterUnit deviceParameterUnit, DeviceParameterFormat deviceParameterFormat) {
    this.currentValue = currentValue;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.deviceParameterUnit = deviceParameterUnit;
    this.deviceParameterFormat = deviceParameterFormat;
  }

  public long getCurrentValue() {
    return currentValue;
  }

  public long getMinValue() {
    return minValue;
  }

  public long getMaxValue() {
    return maxValue;
  }

  /**
   * Overrides the base-class accessor, so code holding a CellDataWithDeviceParameterUnit can read
   * the unit without knowing the concrete type.
   */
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
    if (o instanceof IntegerCellData) {
      return EqualsBuilder.reflectionEquals(this, o);
    }
    return false;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public IntegerCellData newCellDataForChangedValue(IntegerCellData newCellData) {
    // Value, bounds, unit and format all come from the argument.
    // The new cell can therefore change the range.
    return new IntegerCellData(newCellData.currentValue, newCellData.minValue, newCellData.maxValue, newCellData.deviceParameterUnit, newCellData.deviceParameterFormat);
  }

  /**
   * Compares only currentValue with ==, so the value 5 in range 0..10 and the value 5 in range
   * 0..100 count as equal values, although equals returns false for them.
   */
  @Override
  protected boolean hasEqualValueInternal(CellData originalCellData) {
    IntegerCellData castOriginalCellData = (IntegerCellData) originalCellData;
    return getCurrentValue() == castOriginalCellData.getCurrentValue();

  }
}
