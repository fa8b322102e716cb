/*
 * Image subtype with no fields; ListCell writes it as a JPEGImage entry.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class JPGImage extends Image {

	public JPGImage() {
		super();
	}

}
