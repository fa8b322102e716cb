/*
 * Maps an integer code to an alignment by enum ordinal, so 0, 1 and 2 give LEFT, CENTER and RIGHT,
 * and any other code throws.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum Alignment {
    LEFT,
    CENTER,
    RIGHT;

	public static Alignment fromInt(int alignmentCode) {
		for (Alignment alignment : Alignment.values()) {
			if (alignment.ordinal() == alignmentCode) {
				return alignment;
			}
		}
		throw new IllegalStateException("alignmentCode " + alignmentCode + " not valid");
	}
}
