/*
 * Stands for no image, with a constant checksum of 0.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public class NoneImage implements SmartBlueImage {
	public NoneImage() {
	}

	@Override
	public long getChecksum() {
		return 0;
	}
}
