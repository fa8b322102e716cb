/*
 * Lists image formats; isOneOf returns true on the first match and false when called with no
 * arguments.
 */
package com.obrelix.smartblue.domain.model.sensormenu.help;

public enum ImageType {
	NONE, PNG, JPEG, SVG;

	public boolean isOneOf(ImageType... types) {
		boolean isOneOf = false;
		for (ImageType type : types) {
			if (this.equals(type)) {
				isOneOf = true;
				break;
			}
		}
		return isOneOf;
	}
}
