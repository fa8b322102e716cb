/*
 * Represents a multi-choice list: parallel label and value lists, a list of chosen indices into
 * them, and icons. The constructor validates the input and trims the labels. A change swaps only
 * the index list, and value comparison treats the indices as an unordered collection.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class MultiSelectStringCellData extends CellData<List<Integer>> {
  private final List<String> labels;
  private final ArrayList<Integer> values;
  private final List<Integer> selectedIndices;
  private final List<SmartBlueImage> icons;

  /**
   * Fields are assigned before validation, but a failed check throws, so no instance is returned.
   * The label-count check runs before the index check.
   */
  public MultiSelectStringCellData(
      List<String> labels,
      ArrayList<Integer> values,
      List<Integer> selectedIndices,
      List<SmartBlueImage> icons) {

    this.labels = labels;
    this.values = values;
    this.selectedIndices = selectedIndices;
    this.icons = icons;

    if (labels.size() != values.size()) {
      throw new IllegalStateException("label count mismatches values count!");
    }

    // With three labels, an index of 3 or more throws IllegalArgumentException.
    for (Integer selectedIndex : selectedIndices) {
      if (selectedIndex >= labels.size()) {
        throw new IllegalArgumentException("selectedIndex is not valid: " + selectedIndex);
      }
    }

    // Trims in place through set, so the caller's list is changed and must support set; a null
    // label becomes "".
    for (int i = 0; i < labels.size(); i++) {
      labels.set(i, StringUtils.trimToEmpty(labels.get(i)));
    }
  }

  public List<SmartBlueImage> getIcons() {
    return icons;
  }

  public List<String> getLabels() {
    return labels;
  }

  public List<Integer> getSelectedIndices() {
    return this.selectedIndices;
  }

  /**
   * Labels, values and icons are passed on by reference, so the new cell runs the checks again
   * against the same lists.
   */
  @Override
  public MultiSelectStringCellData newCellDataForChangedValue(List<Integer> newSelectedIndices) {
    return new MultiSelectStringCellData(labels, values, newSelectedIndices, icons);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiSelectStringCellData) {
      return EqualsBuilder.reflectionEquals(this, o);
    }
    return false;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  /**
   * Returns labels in the order of selectedIndices; for example, indices [2, 0] give the third
   * label, then the first.
   */
  public List<String> getSelectedLabels() {
    List<String> selectedLabels = new ArrayList<>();
    for (Integer selectedIndex : selectedIndices) {
      if (selectedIndex >= labels.size()) {
        throw new IllegalArgumentException("selectedIndex is not valid: " + selectedIndex);
      }
      selectedLabels.add(labels.get(selectedIndex));
    }
    return selectedLabels;
  }

  public ArrayList<Integer> getValues() {
    return values;
  }

  /**
   * Checks size plus containsAll in both directions. [0, 2] and [2, 0] are equal, and [0, 0, 1]
   * and [0, 1, 1] also pass, since each contains every element of the other.
   */
  @Override
  protected boolean hasEqualValueInternal(CellData originalCellData) {
    MultiSelectStringCellData castOriginalCellData = (MultiSelectStringCellData)originalCellData;

    List<Integer> currentList = getSelectedIndices();
    List<Integer> originalList = castOriginalCellData.getSelectedIndices();

    return currentList.size() == originalList.size() && currentList.containsAll(originalList) && originalList.containsAll(currentList);
  }
}
