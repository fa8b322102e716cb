/*
 * Extends Value with a multi-select flag and the list of SelectionItem choices. Items arrive
 * either as a whole list through setElements or one at a time through addElement, which creates
 * the list on first use.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class SelectionValue extends Value {

    /**
     * Necessary for xml serialize!
     */
    public SelectionValue() {

    }

    public SelectionValue(final String fullText, final String displayedText, final double scaling, boolean isMultiSelectAllowed) {
        super(fullText, displayedText, scaling);
        setMultiSelectAllowed(isMultiSelectAllowed);
    }

    public void setMultiSelectAllowed(boolean multiSelectAllowed) {
        this.isMultiSelectAllowed = multiSelectAllowed;
    }

    /**
     * Stores the caller's list itself, so later addElement calls append to that same list.
     */
    public void setElements(java.util.List<SelectionItem> selectionItems){
        this.selectionItems = selectionItems;
    }

    public void addElement(SelectionItem selectionItem){
        if(selectionItems == null){
            selectionItems = new ArrayList<>();
        }
        selectionItems.add(selectionItem);
    }

    @Attribute(name = "isMultiSelectAllowed")
    private boolean isMultiSelectAllowed;

    /**
     * Inline, so each SelectionItem is written directly under this value with no wrapping element.
     * Because the list is required, it must exist before the value is written.
     */
    @ElementList(name = "SelectionItems", entry = "SelectionItem", inline = true, required = true)
    private java.util.List<SelectionItem> selectionItems;
}
