/*
 * The plain text form of Value. The two-argument constructor uses one string for both full and
 * displayed text, so Text("Ok", 1.0) sets both to Ok.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class Text extends Value{

    /**
     * Necessary for xml serialize!
     */
    public Text() {

    }

    public Text(final String fullTextAndDisplayedText, final double scaling) {
        this(fullTextAndDisplayedText, fullTextAndDisplayedText, scaling);
    }

    public Text(final String fullText, final String displayedText, final double scaling) {
        super(fullText, displayedText, scaling);
    }
}
