/*
 * One firmware component entry with a group flag, a group min/max range, an ID, selection, error
 * and active flags, and a display name. Identity, hashing and ordering all rest on the ID alone,
 * so instances work consistently in hash sets and sorted collections. Only the selected flag can
 * change after construction, through setSelected.
 */
package com.obrelix.smartblue.domain.model.firmwareupdate;

public class FirmwareComponent implements Comparable<FirmwareComponent> {

  private final boolean group;
  /**
   * The group bounds are only stored and printed; nothing here checks the ID against them.
   */
  private final short groupMin;
  private final short groupMax;
  private final short id;
  private boolean selected;
  private final boolean hasError;
  private boolean active;
  private final String displayName;

  public boolean isGroup() {
	return group;
  }

  public short getGroupMin() {
	return groupMin;
  }

  public short getGroupMax() {
	return groupMax;
  }

  public short getId() {
	return id;
  }

  public boolean isSelected() {
	return selected;
  }

  public boolean isHasError() {
	return hasError;
  }

  public boolean isActive() {
	return active;
  }

  public String getDisplayName() {
	return displayName;
  }

  public FirmwareComponent(boolean isGroup, short groupMin, short groupMax, short id, boolean isSelected, boolean hasError, boolean isActive, String displayName) {
	this.group = isGroup;
	this.groupMin = groupMin;
	this.groupMax = groupMax;
	this.id = id;
	this.selected = isSelected;
	this.hasError = hasError;
	this.active = isActive;
	this.displayName = displayName;
  }

  public void setSelected(boolean selected) {
	this.selected = selected;
  }

  @Override
  public String toString() {
	// A null display name prints as "(null)" instead of "null".
	final String displayname = (this.displayName == null) ? "(null)" : this.displayName;
	final StringBuilder sb = new StringBuilder();
	sb.append("[");
	sb.append(getClass().getName());
	sb.append(": isGroup = ");
	sb.append(this.group);
	sb.append(", min = ");
	sb.append((int) this.groupMin);
	sb.append(", max = ");
	sb.append((int) this.groupMax);
	sb.append(", id = ");
	sb.append((int) this.id);
	sb.append(", selected = ");
	sb.append(this.selected);
	sb.append(", error = ");
	sb.append(this.hasError);
	sb.append(", isActive = ");
	sb.append(this.active);
	sb.append(", displayname = ");
	sb.append(displayname);
	sb.append("]");
	return(sb.toString());
  }

  @Override
  public boolean equals(Object other) {
	// Two components with the same ID are equal even if their names or flags differ.
	return(other instanceof FirmwareComponent && ((FirmwareComponent) other).getId() == getId());
  }

  @Override
  public int hashCode() {
	// The short ID widens to an int, so equal IDs always give equal hashes, as equals requires.
	return this.id;
  }

  @Override
  public int compareTo(FirmwareComponent other) {
	// Sorts in ascending order of ID, matching the ID-only equals.
	return Short.compare(this.id, other.id);
  }
}
