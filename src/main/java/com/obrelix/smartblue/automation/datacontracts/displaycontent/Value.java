/*
 * Base for displayed values, with required fullText, displayedText and scaling attributes and an
 * optional type attribute. The three-argument constructor sets all but type, which only setType
 * fills. Subclasses such as Text, NumericValue and SelectionValue pass their text and scaling up
 * to it.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class Value {
    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public void setDisplayedText(String displayedText) {
        this.displayedText = displayedText;
    }

    public void setScaling(double scaling){
        this.scaling = scaling;
    }

    public void setType(String type){
        this.type = type;
    }

    @Attribute(name = "fullText")
    private String fullText;

    @Attribute(name = "displayedText")
    private String displayedText;

    @Attribute(name = "scaling")
    private double scaling;

    @Attribute(name = "type", required = false)
    private String type;

    public Value() {

    }

    public Value(final String fullText, final String displayedText, final double scaling) {
        this.fullText = fullText;
        this.displayedText = displayedText;
        this.scaling = scaling;
    }
}
