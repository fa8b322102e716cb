/*
 * Value subtype that adds a boolean, written as the value attribute next to whatever Value itself
 * serializes.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class BooleanValue extends Value {
    @Attribute(name = "value")
    private boolean value;

    public BooleanValue(String content, String displayFormat, double decimalPlaces, boolean value) {
        super(content, displayFormat, decimalPlaces);
        setValue(value);
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
