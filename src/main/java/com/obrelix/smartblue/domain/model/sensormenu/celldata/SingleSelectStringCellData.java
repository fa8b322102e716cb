/*
 * Represents a single-choice list with parallel labels and values, one chosen index, and icons.
 * The constructor checks the lists and the index and trims the labels. A change swaps only the
 * index, and value comparison looks only at the index.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class SingleSelectStringCellData extends CellData<Integer> {

  private final List<String> labels;
  private final ArrayList<Integer> values;
  private final int selectedIndex;
  private final List<SmartBlueImage> icons;

  public SingleSelectStringCellData(
          List<String> labels,
          ArrayList<Integer> values,
          int selectedIndex,
          List<SmartBlueImage> icons) {

    this.labels = labels;
    this.values = values;
    this.selectedIndex = selectedIndex;
    this.icons = icons;

    // Runs before the index test, so a mismatched list pair is reported even when the index is
    // also out of range.
    if (labels.size() != values.size()) {
      throw new IllegalStateException("label count mismatches values count!");
    }

    if (selectedIndex >= labels.size()) {
      throw new IllegalArgumentException("selectedIndex is not valid: " + selectedIndex);
    }

    // Trims the caller's list in place; for example, " On " becomes "On" and null becomes "".
    for (int i = 0; i < labels.size(); i++) {
      labels.set(i, StringUtils.trimToEmpty(labels.get(i)));
    }
  }

  public List<String> getLabels() {
    return labels;
  }

  public List<SmartBlueImage> getIcons() {
    return icons;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * The Integer argument is unboxed for the int constructor parameter, so null throws
   * NullPointerException before any check runs.
   */
  @Override
  public SingleSelectStringCellData newCellDataForChangedValue(Integer newSelectedIndex) {
    return new SingleSelectStringCellData(labels, values, newSelectedIndex, icons);
  }

  /**
   * Returns the label at selectedIndex; for example, labels ["Off", "On"] with index 1 return
   * "On".
   */
  public String getSelectedLabel()
  {
    if (selectedIndex >= labels.size()) {
      throw new IllegalArgumentException("selectedIndex is not valid: " + selectedIndex);
    }

    return labels.get(selectedIndex);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof SingleSelectStringCellData) {
      return EqualsBuilder.reflectionEquals(this, o);
    }
    return false;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  public ArrayList<Integer> getValues() {
    return values;
  }

  /**
   * Labels, values and icons are not compared, so two lists with different labels but the same
   * index count as equal values.
   */
  @Override
  protected boolean hasEqualValueInternal(CellData originalCellData) {
    SingleSelectStringCellData castOriginalCellData = (SingleSelectStringCellData)originalCellData;
    return getSelectedIndex() == castOriginalCellData.getSelectedIndex();
  }
}
