/*
 * Measured value with its numeric unit code and unit text, written as three XML attributes.
 */
package com.obrelix.smartblue.automation.datacontracts.devicelist;

import org.simpleframework.xml.Attribute;

public class Value {

  @Attribute
  private double value;
  @Attribute
  private long unitCode;
  @Attribute
  private String unitString;

  public void setValue(double value) {
    this.value = value;
  }

  public void setUnitCode(long unitCode) {
    // Masks to the low 32 bits, so a sign-extended int reads as unsigned: -1 becomes 4294967295.
    this.unitCode = 0xffffffffL & unitCode;
  }

  public void setUnitString(String unitString) {
    this.unitString = unitString;
  }

}
