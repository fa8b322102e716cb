/*
 * Holds one matrix string; createNullObject supplies an instance with an empty string in place of
 * null.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public class MetaHelpStrings {
	private final String matrixString;

	public MetaHelpStrings(final String matrixString) {
		this.matrixString = matrixString;
	}

	public static MetaHelpStrings createNullObject() {
		return new MetaHelpStrings("");
	}

	public String getMatrixString() {
		return matrixString;
	}
}
