/*
 * A help item that carries an image and inherits alignment and font size from HelpItem.
 */
package com.obrelix.smartblue.domain.model.sensormenu.help;

import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;

public class ImageHelpItem extends HelpItem {
	@SuppressWarnings("FieldCanBeLocal")
	private final SmartBlueImage customImageFromDevice;

	public ImageHelpItem(SmartBlueImage customImageFromDevice) {
		this.customImageFromDevice = customImageFromDevice;
	}

	public SmartBlueImage getImage() {
		return customImageFromDevice;
	}

	@Override
	public String toString() {
		// Gives a fixed label whatever image is held.
		return "an image";
	}
}
