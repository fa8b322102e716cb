/*
 * Adds optional unit name and unit code attributes to a Value.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class NumericValue extends Value {

    /**
     * Necessary for xml serialize!
     */
    public NumericValue() {

    }

    public NumericValue(final String fullText, final String displayedText, final double scaling) {
        super(fullText, displayedText, scaling);
    }

    public void setUnitString(String unitString) {
        this.unitString = unitString;
    }

    public void setUnitCode(long unitCode) {
        // Keeps only the low 32 bits as an unsigned value, so -1 is stored as 4294967295.
        this.unitCode = unitCode & 0xffffffffL;
    }

    @Attribute(name = "unitString", required = false)
    private String unitString;

    /**
     * Boxed, so it stays null and is left out of the XML until setUnitCode is called.
     */
    @Attribute(name = "unitCode", required = false)
    private Long unitCode;
}
