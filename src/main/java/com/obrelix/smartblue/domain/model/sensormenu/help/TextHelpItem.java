package com.obrelix.smartblue.domain.model.sensormenu.help;

/**
 * A help item that carries a text.
 */
public class TextHelpItem extends HelpItem {
	private final String text;

	public TextHelpItem(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
