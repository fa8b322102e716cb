package com.obrelix.smartblue.domain.model.sensormenu;

/**
 * Checksums run from 0 (INFORMATION) to 10 (STATUSSIGNALM); 0 is also what NoneImage returns.
 */
public class BuiltInImage implements SmartBlueImage {
	private final BuiltInImageType builtInImageType;

	public BuiltInImage(BuiltInImageType builtInImageType) {
		this.builtInImageType = builtInImageType;
	}

	public BuiltInImageType getBuiltInImageType() {
		return builtInImageType;
	}

	@Override
	public long getChecksum() {
		//the checksum is equal to the builtInImageType enum's ordinal value
		return builtInImageType.ordinal();
	}

	public enum BuiltInImageType {
		//The definition of these enum values must not be reordered, 
		//it is used to provide the checksum
		INFORMATION, QUESTION, ACTION, HELP, WARNING, ERROR, STATUSSIGNALOK, STATUSSIGNALF, STATUSSIGNALC, STATUSSIGNALS, STATUSSIGNALM
	}
}
