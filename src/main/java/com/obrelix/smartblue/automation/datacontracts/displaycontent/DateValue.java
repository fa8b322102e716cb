package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

/**
 * Value subtype for a date held as text, with optional lower and upper bounds, all written as
 * attributes.
 */
public class DateValue extends Value {
    /**
     * Required, so a null date makes serialization fail.
     */
    @Attribute(name = "date")
    private String date;

    /**
     * The bounds are not checked against date here. Unset bounds are left out.
     */
    @Attribute(name = "rangeMin", required = false)
    private String rangeMin;

    @Attribute(name = "rangeMax", required = false)
    private String rangeMax;

    public DateValue(String content, String displayFormat, double decimalPlaces, String date) {
        super(content, displayFormat, decimalPlaces);
        setDate(date);
    }

    public void setRangeMax(String rangeMax) {
        this.rangeMax = rangeMax;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRangeMin(String rangeMin) {
        this.rangeMin = rangeMin;
    }
}
