/*
 * Float-valued NumericValue with a required rawValue attribute and optional range bounds.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class FloatValue extends NumericValue {

	/**
	 * Boxed Float, so an unset bound stays null and its attribute is left out; the setters box the
	 * float they receive.
	 */
	@Attribute(name = "rangeMax", required=false)
	private Float rangeMax;

	@Attribute(name = "rangeMin", required=false)
	private Float rangeMin;

	@Attribute(name = "rawValue")
	private float rawValue;

	public FloatValue() {

	}

	public FloatValue(String abbreviatedText, String fullText, double scaling, float rawValue) {
		super(abbreviatedText, fullText, scaling);
		setRawValue(rawValue);
	}

	public void setRawValue(float rawValue) {
		this.rawValue = rawValue;
	}

	public void setRangeMax(float rangeMax) {
		this.rangeMax = rangeMax;
	}

	public void setRangeMin(float rangeMin) {
		this.rangeMin = rangeMin;
	}

}
