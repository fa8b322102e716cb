/*
 * NumericValue subtype that adds a raw integer duration and optional integer bounds.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class DurationValue extends NumericValue {
    @Attribute(name = "rawValue")
    private int rawValue;

    /**
     * Boxed Integer bounds stay null until set, so unset bounds are omitted. The setters take int,
     * so a bound cannot be cleared back to null.
     */
    @Attribute(name = "rangeMin", required = false)
    private Integer rangeMin;

    @Attribute(name = "rangeMax", required = false)
    private Integer rangeMax;

    public void setRawValue(int rawValue) {
        this.rawValue = rawValue;
    }

    public void setRangeMax(int rangeMax) {
        this.rangeMax = rangeMax;
    }

    public void setRangeMin(int rangeMin) {
        this.rangeMin = rangeMin;
    }
}
