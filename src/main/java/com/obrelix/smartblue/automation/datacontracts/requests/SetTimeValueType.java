/*
 * Stores the time as text. On each getValue call it parses the text into a Joda LocalTime and
 * throws if the text is malformed.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.joda.time.LocalTime;
import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class SetTimeValueType extends SetValueType {
	@Attribute
	private String value;

	public LocalTime getValue() {
		return LocalTime.parse(this.value);
	}
}
