/*
 * Wraps one row of help items, keeping the caller's list itself rather than a copy.
 */
package com.obrelix.smartblue.domain.model.sensormenu.help;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class HelpLine {
	private final List<HelpItem> helpItemsOfRow;

	public HelpLine(List<HelpItem> helpItemsOfRow) {
		this.helpItemsOfRow = helpItemsOfRow;
	}

	public List<HelpItem> getHelpItemsOfRow() {
		return helpItemsOfRow;
	}

	/**
	 * An out-of-range index throws IndexOutOfBoundsException.
	 */
	public HelpItem getPageHelpItem(int index) {
		return helpItemsOfRow.get(index);
	}
}
