/*
 * Pairs the inherited target id with a required value attribute that is parsed as a double.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class SetNumericValueType extends SetValueType {
	@Attribute
	private double value;

	public double getValue() {
		return this.value;
	}
}
