/*
 * Integer-valued NumericValue with a required rawValue attribute and optional range bounds, stored
 * as long.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class IntegerValue extends NumericValue {

	/**
	 * Boxed Long keeps an unset bound null so its attribute is omitted.
	 */
	@Attribute(name = "rangeMax", required=false)
	private Long rangeMax;

	@Attribute(name = "rangeMin", required=false)
	private Long rangeMin;

	@Attribute(name = "rawValue")
	private long rawValue;

	public IntegerValue() {

	}

	/**
	 * Leaves rawValue at zero, which is still written because the attribute is required.
	 */
	public IntegerValue(String abbreviatedText, String fullText, double scaling) {
		super(abbreviatedText, fullText, scaling);
	}

	public IntegerValue(String abbreviatedText, String fullText, double scaling, long rawValue) {
		super(abbreviatedText, fullText, scaling);
		setRawValue(rawValue);
	}

	public void setRawValue(long rawValue) {
		this.rawValue = rawValue;
	}

	public void setRangeMax(long rangeMax) {
		this.rangeMax = rangeMax;
	}

	public void setRangeMin(long rangeMin) {
		this.rangeMin = rangeMin;
	}

}
