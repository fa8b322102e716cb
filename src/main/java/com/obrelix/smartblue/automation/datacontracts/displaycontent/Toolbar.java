/*
 * Holds toolbar items as an optional inline list. addItem creates the list on first use, and
 * setItems puts in the caller's list directly.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Toolbar {
    public void setItems(java.util.List<ToolbarItem> items) {
        this.items = items;
    }

    public void addItem(ToolbarItem toolbarItem){
        if(items == null){
            items = new ArrayList<>();
        }
        items.add(toolbarItem);
    }

    @ElementList(name = "ToolbarItems", entry = "ToolbarItem", inline = true, required = false)
    private java.util.List<ToolbarItem> items;
}
