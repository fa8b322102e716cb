/*
 * Describes a measured reading on top of Value: the current value with prefix, suffix, unit text
 * and numeric unit code, a status word, and hold and simulation flags, all written as required
 * attributes. The long constructor chains to the short one and then runs every setter, so the
 * masking in setUnitCode applies there too.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class MeasurementValue extends Value {

	/**
	 * Status words for setStatus, which itself accepts any string.
	 */
	public static final String good = "good";
	public static final String uncertain = "uncertain";
	public static final String bad = "bad";
	
	@Attribute(name = "prefix")
	private String prefix;

	@Attribute(name = "suffix")
	private String suffix;

	@Attribute(name = "currentValue")
	private float currentValue;

	@Attribute(name = "unitString")
	private String unitString;

	@Attribute(name = "unitCode")
	private long unitCode;

	@Attribute(name = "status")
	private String status;

	@Attribute(name = "isHoldActive")
	private boolean isHoldActive;

	@Attribute(name = "isSimulated")
	private boolean isSimulated;

	/**
	 * Leaves prefix, suffix, unitString and status null; all four are required attributes and must
	 * be set before writing.
	 */
	public MeasurementValue(String abbreviatedText, String fullText, double scaling) {
		super(abbreviatedText, fullText, scaling);
	}

	public MeasurementValue(String abbreviatedText, String fullText, double scaling, String prefix, String suffix, float currentValue, String unitString, long unitCode, String status,
			boolean isHoldActive, boolean isSimulated) {
		this(abbreviatedText, fullText, scaling);
		setPrefix(prefix);
		setSuffix(suffix);
		setCurrentValue(currentValue);
		setUnitString(unitString);
		setUnitCode(unitCode);
		setStatus(status);
		setHoldActive(isHoldActive);
		setSimulated(isSimulated);
	}

	public void setSimulated(boolean isSimulated) {
		this.isSimulated = isSimulated;
	}

	public void setHoldActive(boolean isHoldActive) {
		this.isHoldActive = isHoldActive;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setUnitCode(long unitCode) {
		// Keeps only the low 32 bits, reading the code as unsigned: -1 becomes 4294967295, and
		// 4294967296 becomes 0.
		this.unitCode = unitCode & 0xFFFFFFFFL;
	}

	public void setUnitString(String unitString) {
		this.unitString = unitString;
	}

	public void setCurrentValue(float currentValue) {
		this.currentValue = currentValue;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

}
