/*
 * Value subtype for a date-time held as text, with optional lower and upper bounds, all written as
 * attributes.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class DateTimeValue extends Value {
    /**
     * Required, so a null dateTime makes serialization fail.
     */
    @Attribute(name = "dateTime")
    private String dateTime;

    /**
     * The bounds are plain strings and are never compared with dateTime here. Unset bounds are
     * left out.
     */
    @Attribute(name = "rangeMin", required = false)
    private String rangeMin;

    @Attribute(name = "rangeMax", required = false)
    private String rangeMax;

    public DateTimeValue(String content, String displayFormat, double decimalPlaces, String dateTime) {
        super(content, displayFormat, decimalPlaces);
        setDateTime(dateTime);
    }

    public void setRangeMax(String rangeMax) {
        this.rangeMax = rangeMax;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setRangeMin(String rangeMin) {
        this.rangeMin = rangeMin;
    }
}
