/*
 * Models an XML element with no content, where only its presence matters; the optional dummy
 * attribute is left out of the output while it is null.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class EmptyElementType {
	@Attribute(required = false)
	private Object dummy;

	public void setDummy(final int dummy) {
		this.dummy = dummy;
	}
}
