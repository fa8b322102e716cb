/*
 * Stores the value as text, so parsing never fails while the request is read.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.joda.time.DateTime;
import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class SetDateTimeValueType extends SetValueType {
	@Attribute
	private String value;

	/**
	 * Parses with Joda's ISO parser on each call and throws IllegalArgumentException if the text
	 * is malformed, for example "2020-13-01".
	 */
	public DateTime getValue() {
		return DateTime.parse(this.value);
	}
}
