/*
 * Adds a required isDefault attribute to a text button shown in a message box, and the short
 * constructor forwards to the full one.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class MessageBoxButton extends TextButton {

    /**
     * Uses the one string as both full and displayed text, and fixes the style to
     * TextButton.TextOnly.
     */
    public MessageBoxButton(final String id, final boolean isSelectable, final String fullTextAndDisplayedText, final double scaling, final boolean isDefault) {
        this(id, isSelectable, fullTextAndDisplayedText, fullTextAndDisplayedText, scaling, TextButton.TextOnly, isDefault);
    }

    public MessageBoxButton(final String id, final boolean isSelectable, final String fullText, final String displayedText, final double scaling, final String style, final boolean isDefault) {
        super(id, isSelectable, fullText, displayedText, scaling, style);
        this.isDefault = isDefault;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * As a primitive it is false until set, and it is written either way.
     */
    @Attribute(name = "isDefault", required = true)
    private boolean isDefault;
}
