/*
 * Base type for help entries, carrying an alignment and a font size; both stay null until their
 * setters are called, so readers of the getters must handle null.
 */
package com.obrelix.smartblue.domain.model.sensormenu.help;

public abstract class HelpItem {
	private HelpItemAlignment alignment;
	private HelpItemFontSize fontSize;

	public HelpItemAlignment getAlignment() {
		return alignment;
	}

	public HelpItemFontSize getFontSize() {
		return fontSize;
	}

	public void setFontSize(HelpItemFontSize fontSize) {
		this.fontSize = fontSize;
	}
	public void setAlignment(HelpItemAlignment alignment) {
		this.alignment = alignment;
	}

	public enum HelpItemFontSize {
		SMALL, MEDIUM, LARGE;
	}

	public enum HelpItemAlignment {
		LEFT, CENTER, RIGHT;
	}
}
