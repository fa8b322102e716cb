/*
 * Binds the required value attribute straight to java.util.Date and leaves the text conversion to
 * Simple XML's built-in transform.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import java.util.Date;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class SetDateValueType extends SetValueType {
	@Attribute
	private java.util.Date value;

	public Date getValue() {
		return this.value;
	}
}
