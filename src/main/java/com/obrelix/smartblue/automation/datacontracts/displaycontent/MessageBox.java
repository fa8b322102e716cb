/*
 * Holds a message box with an optional title, a required message and a required list of buttons,
 * mapped to XML through Simple XML annotations. The constructor and setButtons both copy the given
 * buttons into a new ArrayList.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class MessageBox {

    @Element(name = "Title", required = false)
    private Text title;

    @Element(name = "Message", required = true)
    private Text message;

    @ElementList(name = "Buttons", entry = "Button", required = true)
    private ArrayList<MessageBoxButton> buttons;

    /**
     * Necessary for xml serialize
     */
    public MessageBox() {
        // do nothing
    }

    /**
     * The copy keeps later changes to the caller's list out of this box. A null buttons list makes
     * the ArrayList constructor throw NullPointerException.
     */
    public MessageBox(final Text title, final Text message, final java.util.List<MessageBoxButton> buttons) {
        this.title = title;
        this.message = message;
        this.buttons = new ArrayList<>(buttons);
    }

    public Text getTitle() {
        return title;
    }

    public void setTitle(Text title) {
        this.title = title;
    }

    public Text getMessage() {
        return message;
    }

    public void setMessage(Text message) {
        this.message = message;
    }

    public java.util.List<MessageBoxButton> getButtons() {
        return buttons;
    }

    public void setButtons(java.util.List<MessageBoxButton> buttons) {
        this.buttons = new ArrayList<>(buttons);
    }
}
