/*
 * Describes a list button with a required id and on-screen flag and an optional Text child;
 * setOnScreen implements SetOnScreen.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class ListButtonItem implements SetOnScreen {

	/**
	 * Required attribute that stays null until setId, as no constructor sets it.
	 */
	@Attribute(name = "id")
	private String id;

	@Attribute(name = "isOnScreen")
	private boolean isOnScreen;

	@Element(name = "Text", required = false)
	private Text text;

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
