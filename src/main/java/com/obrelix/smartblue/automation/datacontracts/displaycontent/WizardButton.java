/*
 * A TextButton with a required type attribute, filled by the constructor through setType; setType
 * accepts any string without checking.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class WizardButton extends TextButton {

    public WizardButton(final String id, final boolean isSelectable, final String fullText, final String displayedText, final double scaling, final String style, final String type) {
        super(id, isSelectable, fullText, displayedText, scaling, style);
        setType(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Attribute(name = "type")
    private String type;

}
