/*
 * Pairs the inherited target id with a required string value attribute and returns it unchanged.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class SetStringValueType extends SetValueType {
	@Attribute
	private String value;

	public String getValue() {
		return this.value;
	}
}
