/*
 * Base of the six Set…ValueType classes; it supplies the required id attribute that names the
 * target of the value.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class SetValueType {
	@Attribute
	private String id;

	public String getId() {
		return this.id;
	}
}
