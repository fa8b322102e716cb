/*
 * Adds a required boolean value attribute to the id inherited from SetValueType.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class SetBooleanValueType extends SetValueType {
	@Attribute
	private boolean value;

	public boolean getValue() {
		return this.value;
	}
}
