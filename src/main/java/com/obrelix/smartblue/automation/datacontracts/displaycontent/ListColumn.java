/*
 * A ListCell that adds a required id and read-only and help-available flags, all written as
 * attributes.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class ListColumn extends ListCell {

	@Attribute(name = "id")
	private String id;

	@Attribute(name = "isReadOnly")
	private boolean isReadOnly;

	@Attribute(name = "isHelpAvailable")
	private boolean isHelpAvailable;

	/**
	 * Leaves id null, so setId must follow before writing.
	 */
	public ListColumn() {
		setHelpAvailable(false);
	}

	/**
	 * Sets the flags directly and the inherited on-screen flag through setOnScreen, the only way
	 * to reach that private field in ListCell.
	 */
	public ListColumn(String id, boolean isReadOnly, boolean isHelpAvailable, boolean isOnScreen) {
		this.id = id;
		this.isReadOnly = isReadOnly;
		this.isHelpAvailable = isHelpAvailable;
		setOnScreen(isOnScreen);
	}

	public void setHelpAvailable(boolean isHelpAvailable) {
		this.isHelpAvailable = isHelpAvailable;
	}

	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public void setId(String id) {
		this.id = id;
	}

}
