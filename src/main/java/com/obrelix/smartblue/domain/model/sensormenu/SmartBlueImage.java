package com.obrelix.smartblue.domain.model.sensormenu;

/**
 * Interface for sharing common parts between image representations.
 */
public interface SmartBlueImage {
	/**
	 * Gets a checksum identifying the image content.
	 * @return the checksum of the image.
	 */
	public long getChecksum();
	
	/**
	 * Defines the size of the image to be loaded/rendered.
	 */
	public enum ImageSize {
		SMALL,
		MEDIUM,
		LARGE,
		AUTO
	}
}
