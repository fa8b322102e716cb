package com.obrelix.smartblue.app.gui.firmwareupload.models;

/**
 * Provides the information for one category item in a list
 */
public class ListItemCategory extends ListItem {
    /**
     * Heading text for the category; this item has no click handling.
     */
    private final String text;

    public ListItemCategory(PageContainer pageContainer, String text) {
        super(pageContainer);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
