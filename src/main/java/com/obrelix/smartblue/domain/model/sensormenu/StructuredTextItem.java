package com.obrelix.smartblue.domain.model.sensormenu;

/**
 * An item within the structured values list.
 * Represents a text to be shown in the structured values list.
 */
public class StructuredTextItem extends StructuredAlignableItem {
	private String text;
	private FontSize fontSize;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public FontSize getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(FontSize fontSize)
	{
		this.fontSize = fontSize;
	}

	/**
	 * Same constants in the same order as HelpItem.HelpItemFontSize, which is mapped by ordinal.
	 */
	public enum FontSize
	{
		SMALL,
		MEDIUM,
		LARGE
	}
}
