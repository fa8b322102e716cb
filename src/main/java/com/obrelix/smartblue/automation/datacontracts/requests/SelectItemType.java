/*
 * Maps an element whose single required id attribute names the item to select or scroll to.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class SelectItemType {
	@Attribute
	private String id;

	public String getId() {
		return this.id;
	}
}
