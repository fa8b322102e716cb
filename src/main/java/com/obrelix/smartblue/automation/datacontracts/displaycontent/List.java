/*
 * Holds the ordered rows of a list: headers, section items, plain items, navigation items and
 * device items mixed in one collection.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class List {


	/**
	 * Simple XML picks each entry's element name from the item's runtime class, so addItem accepts
	 * any Object but only the six listed classes can be written.
	 */
	@ElementListUnion({
		@ElementList(entry = "DeviceHeader", inline = true, required=false, type = DeviceHeader.class), 
		@ElementList(entry = "ExtendedDeviceHeader", inline = true, required=false, type = ExtendedDeviceHeader.class), 
		@ElementList(entry = "ListSectionItem", inline = true, required=false, type = ListSectionItem.class),
		@ElementList(entry = "ListItem", inline = true, required=false, type = ListItem.class),
		@ElementList(entry = "ListNavigationItem", inline = true, required=false, type = ListNavigationItem.class),
		@ElementList(entry = "ListDeviceItem", inline = true, required=false, type = ListDeviceItem.class)
	})
	private java.util.List<Object> items = new ArrayList<Object>();

	public void addItem(Object item) {
		items.add(item);
	}

}
