/*
 * Carries one float measurement with its unit, format, prefix and suffix text, a status, and
 * simulated and hold flags. The constructor normalises the prefix and suffix. A change copies all
 * eight fields from the argument, and value comparison looks only at the float.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormat;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class MeasurementValueCellData extends CellDataWithDeviceParameterUnit<MeasurementValueCellData> {

  private final float currentValue;
  private final DeviceParameterUnit deviceParameterUnit;
  private final DeviceParameterFormat deviceParameterFormat;
  private final String prefix;
  private final String suffix;
  private final MeasurementValueStatus measurementValueStatus;
  private final boolean isSimulated;
  private final boolean isHoldActive;

  public MeasurementValueCellData(float currentValue, DeviceParameterUnit deviceParameterUnit,
                                  DeviceParameterFormat deviceParameterFormat, String prefix,
                                  String suffix, final MeasurementValueStatus measurementValueStatus,
                                  final boolean isSimulated, final boolean isHoldActive) {
    this.currentValue = currentValue;
    this.deviceParameterUnit = deviceParameterUnit;
    this.deviceParameterFormat = deviceParameterFormat;
    // stripToEmpty turns null into "" and removes surrounding whitespace, so " mA " is stored as
    // "mA" and getPrefix and getSuffix never return null.
    this.prefix = StringUtils.stripToEmpty(prefix);
    this.suffix = StringUtils.stripToEmpty(suffix);
    this.measurementValueStatus = measurementValueStatus;
    this.isSimulated = isSimulated;
    this.isHoldActive = isHoldActive;
  }

  /**
   * Rebuilds the cell from the argument's getters. Its prefix and suffix are already stripped, so
   * stripping them again leaves them unchanged.
   */
  @Override
  public MeasurementValueCellData newCellDataForChangedValue(MeasurementValueCellData newValue) {
    return new MeasurementValueCellData(
        newValue.getCurrentValue(),
        newValue.getDeviceParameterUnit(),
        newValue.getDeviceParameterFormat(),
        newValue.getPrefix(),
        newValue.getSuffix(),
        newValue.getMeasurementValueStatus(),
        newValue.isSimulated(),
        newValue.isHoldActive());
  }

  public float getCurrentValue() {
    return currentValue;
  }

  @Override
  public DeviceParameterUnit getDeviceParameterUnit() {
    return deviceParameterUnit;
  }

  public DeviceParameterFormat getDeviceParameterFormat() {
    return deviceParameterFormat;
  }

  public String getPrefix() {
    return prefix;
  }

  public String getSuffix() {
    return suffix;
  }

  public MeasurementValueStatus getMeasurementValueStatus() {
    return measurementValueStatus;
  }

  public boolean isSimulated() {
    return isSimulated;
  }

  public boolean isHoldActive() { return isHoldActive; }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MeasurementValueCellData) {
      return EqualsBuilder.reflectionEquals(this, o);
    }
    return false;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  /**
   * Uses primitive float ==, so NaN never matches itself and 0.0f matches -0.0f. EqualsBuilder
   * compares floats by their bit patterns, so equals treats those two cases the opposite way.
   * Status, flags, unit and format are ignored here.
   */
  @Override
  protected boolean hasEqualValueInternal(CellData originalCellData) {
    MeasurementValueCellData castOriginalData = (MeasurementValueCellData)originalCellData;

    return getCurrentValue() == castOriginalData.getCurrentValue();
  }
}
