/*
 * Describes a list row as a required id and an inline sequence of ListColumn elements.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class ListItem {

	@Attribute(name = "id")
	private String id;

	@ElementList(entry = "ListColumn", inline = true, name = "ListColumns", required = false)
	private java.util.List<ListColumn> listColumns;

	public void setId(String id) {
		this.id = id;
	}

	public void setListColumns(java.util.List<ListColumn> listColumns) {
		this.listColumns = listColumns;
	}

	/**
	 * Creates the list on the first call; setListColumns replaces it, and a later add appends to
	 * whatever list was given.
	 */
	public void addListColumn(ListColumn listColumn) {
		if (listColumns == null) {
			listColumns = new ArrayList<ListColumn>();
		}
		listColumns.add(listColumn);
	}

}
