package com.obrelix.smartblue.domain.model.sensormenu;

/**
 * An item within the structured values list.
 * Represents an image to be shown in the structured values list.
 */
public class StructuredImageItem extends StructuredAlignableItem {
	/**
	 * Fixed at construction; only the alignment can change later.
	 */
	private final SmartBlueImage image;
	
	/**
	 * Creates the structured image item without an alignment specified.
	 * @param image the image to be shown.
	 */
	public StructuredImageItem(SmartBlueImage image) {
		// The implicit no-argument super constructor runs, so alignment stays null here.
		this.image = image;
	}
	
	/**
	 * Creates the image with an alignment and a simple Smartblue Image.
	 * Use the given alignment to specify the position of the rendered image within the list item.
	 * 
	 * @param itemAlignment the alignment of the item
	 * @param image the image to be shown.
	 */
	public StructuredImageItem(ItemAlignment itemAlignment, SmartBlueImage image)
	{
		super(itemAlignment);
		this.image = image;
	}

	public SmartBlueImage getImage()
	{
		return image;
	}
}
