/*
 * Holds Button entries, each written as a Button element directly inside this one. A null list
 * writes none.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.ElementList;

public class Buttons {
    @ElementList(entry = "Button", inline = true,required = false, name="Buttons")
    private java.util.List<Button> buttons;

    public void setButtons(java.util.List<Button> buttons) {
        this.buttons = buttons;
    }
}
