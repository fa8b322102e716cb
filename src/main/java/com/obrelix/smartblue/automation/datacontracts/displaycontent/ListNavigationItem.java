/*
 * Describes a navigation row with a required id, an on-screen flag and optional Symbol and Text
 * children.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class ListNavigationItem implements SetOnScreen {

	@Attribute(name = "id")
	private String id;

	@Attribute(name = "isOnScreen")
	private boolean isOnScreen;

	@Element(name = "Symbol", required = false)
	private Symbol symbol;

	@Element(name = "Text", required = false)
	private Text text;

	/**
	 * There is no no-argument constructor, so the id and flag are always supplied at creation,
	 * while symbol and text are set afterward.
	 */
	public ListNavigationItem(String id, boolean isOnScreen) {
		setId(id);
		setOnScreen(isOnScreen);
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

	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
	}

}
