package com.obrelix.smartblue.domain.model.sensormenu;

/**
 * Common superclass for all structured items that support alignment.
 *
 */
public abstract class StructuredAlignableItem
	extends StructuredItem
{
	protected ItemAlignment alignment;
	
	/**
	 * Leaves alignment null; getAlignment returns null until setAlignment is called.
	 */
	protected StructuredAlignableItem()
	{
		
	}
	
	/**
	 * Creates a structured item with the given item alignment.
	 * @param itemAlignment the alignment of the item
	 */
	protected StructuredAlignableItem(ItemAlignment itemAlignment)
	{
		alignment = itemAlignment;
	}

	public ItemAlignment getAlignment()
	{
		return alignment;
	}

	public void setAlignment(ItemAlignment alignment)
	{
		this.alignment = alignment;
	}

	public enum ItemAlignment
	{
		LEFT,
		CENTER,
		RIGHT
	}
}
