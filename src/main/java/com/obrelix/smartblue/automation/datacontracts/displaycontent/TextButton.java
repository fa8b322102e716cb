/*
 * A Button that carries required full text, displayed text, scaling and style attributes. Both
 * constructors end in the six-argument one, which passes id and selectability to Button and fills
 * the rest through the setters.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class TextButton extends Button {

    /**
     * Style strings for the style attribute; setStyle takes any string without checking.
     */
    public static final String TextOnly = "TextOnly";
    public static final String BorderedText = "BorderedText";

    /**
     * Reuses the one string as both full and displayed text.
     */
    public TextButton(final String id, final boolean isSelectable, final String fullTextAndDisplayedText, final double scaling, final String style) {
        this(id, isSelectable, fullTextAndDisplayedText, fullTextAndDisplayedText, scaling, style);
    }

    public TextButton(final String id, final boolean isSelectable, final String fullText, final String displayedText, final double scaling, final String style) {
        super(id, isSelectable);
        setFullText(fullText);
        setDisplayedText(displayedText);
        setScaling(scaling);
        setStyle(style);
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public void setDisplayedText(String displayedText) {
        this.displayedText = displayedText;
    }

    public void setScaling(double scaling) {
        this.scaling = scaling;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Uses the same attribute names as Value, but TextButton is not a Value, so the fields are
     * declared again here.
     */
    @Attribute(name = "fullText")
    private String fullText;

    @Attribute(name = "displayedText")
    private String displayedText;

    @Attribute(name = "scaling")
    private double scaling;

    @Attribute(name = "style")
    private String style;
}
