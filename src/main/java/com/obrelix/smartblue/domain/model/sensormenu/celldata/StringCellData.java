/*
 * Holds editable text with a maximum length and an allowed character set. The length is computed
 * once at construction, a change keeps the limit and charset, and the text also serves as the
 * label string.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.services.sensormenu.AllowedCharset;

import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class StringCellData extends CellData<String> {

  private final AllowedCharset allowedCharset;
  /**
   * Taken from currentValue in the constructor, so a null value throws NullPointerException there.
   * Because equals and hashCode use reflection, this field takes part in them too.
   */
  private final int currentLength;
  private final String currentValue;
  private final int maxLength;

  public StringCellData(String currentValue, int maxLength, AllowedCharset allowedCharset) {
    this.allowedCharset = allowedCharset;
    this.currentLength = currentValue.length();
    this.currentValue = currentValue;
    this.maxLength = maxLength;
  }

  public AllowedCharset getAllowedCharset() {
    return allowedCharset;
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof StringCellData) {
      return EqualsBuilder.reflectionEquals(this, o);

    }
    return false;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  public int getCurrentLength() {
    return currentLength;
  }

  public String getCurrentValue() {
    return currentValue;
  }

  public int getMaxLength() {
    return maxLength;
  }

  @Override
  public String getLabelString() {
    return currentValue;
  }

  /**
   * Only the text is replaced, and the constructor recomputes the length; for example, "abc" gives
   * currentLength 3.
   */
  @Override
  public StringCellData newCellDataForChangedValue(String newValue) {
    return new StringCellData(newValue, maxLength, allowedCharset);
  }

  /**
   * Objects.equals accepts nulls; the charset and maxLength are not compared.
   */
  @Override
  protected boolean hasEqualValueInternal(CellData originalCellData) {
    StringCellData castOriginalCellData = (StringCellData)originalCellData;
    return Objects.equals(getCurrentValue(), castOriginalCellData.getCurrentValue());
  }
}
