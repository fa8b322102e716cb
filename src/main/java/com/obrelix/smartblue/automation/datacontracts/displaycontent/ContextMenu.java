/*
 * Context menu with an optional List element, left out while null.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class ContextMenu {
    /**
     * List here is this package's own type, not java.util.List.
     */
    @Element(required = false, name = "List")
    private List list;

    public void setList(List list) {
        this.list = list;
    }
}
