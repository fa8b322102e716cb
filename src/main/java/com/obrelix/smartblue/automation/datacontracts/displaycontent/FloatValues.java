/*
 * Wraps a list of FloatValue entries written inline, one FloatValue element each.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class FloatValues {

	@ElementList(entry = "FloatValue", inline = true, name = "FloatValues", required=false)
	private java.util.List<FloatValue> floatValues;

	public void setFloatValues(java.util.List<FloatValue> floatValues) {
		this.floatValues = floatValues;
	}

	/**
	 * Creates the list on the first add, so an instance that is never given a value keeps a null
	 * list and writes no entries.
	 */
	public void addFloatValue(FloatValue floatValue) {
		if (floatValues == null) {
			setFloatValues(new ArrayList<FloatValue>());
		}
		floatValues.add(floatValue);
	}

}
