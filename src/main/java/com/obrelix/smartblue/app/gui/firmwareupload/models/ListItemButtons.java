/*
 * Holds the row of buttons at the bottom of a page and exposes each button's text and type by
 * position. The index accessors read the stored list directly, so an index outside 0 to size-1
 * throws IndexOutOfBoundsException.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.models;

import java.util.ArrayList;

/**
 * Provides the information for an item in the button row on the bottom of the page
 */
public class ListItemButtons extends ListItem {

    private final ArrayList<ListColumnButton> buttons;

    public ListItemButtons(PageContainer pageContainer, ArrayList<ListColumnButton>
            buttons) {
        super(pageContainer);
        this.buttons = buttons;
    }

    public String getText(int i) {
        return buttons.get(i).getText();
    }

    public ButtonType getButtonType(int i) {
        return buttons.get(i).getButtonType();
    }

    public ArrayList<ListColumnButton> getButtons() {
        return buttons;
    }

    /**
     * These flags are fixed for the whole row and ignore each button's own enabled state.
     */
    public boolean isReadOnly() {
        return true;
    }

    public boolean hasHelp() {
        return false;
    }

    public boolean isSelectable() {
        return true;
    }
}
