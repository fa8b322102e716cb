/*
 * A Text with an optional maxLength attribute. The boxed Integer stays null, and out of the XML,
 * until setMaxLength is called.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class StringValue extends Text {

    /**
     * Necessary for xml serialize!
     */
    public StringValue() {

    }

    public StringValue(final String fullText, final String displayedText, final double scaling) {
        super(fullText, displayedText, scaling);
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    @Attribute(name = "maxLength", required = false)
    private Integer maxLength;
}
