/*
 * Describes a section heading in a list: required id and on-screen flag attributes plus an
 * optional Text child.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class ListSectionItem implements SetOnScreen {

	@Attribute(name = "id")
	private String id;

	@Attribute(name = "isOnScreen")
	private boolean isOnScreen;

	@Element(name = "Text", required = false)
	private Text text;

	public ListSectionItem(String id, boolean isOnScreen) {
		this.id = id;
		this.isOnScreen = isOnScreen;
	}

	/**
	 * Leaves id null and isOnScreen false; setId is needed before writing because id is required.
	 */
	public ListSectionItem() {

	}

	@Override
	public void setOnScreen(boolean isOnScreen) {
		this.isOnScreen = isOnScreen;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setText(Text text) {
		this.text = text;
	}

}
