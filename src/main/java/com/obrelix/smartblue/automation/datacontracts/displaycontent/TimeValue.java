/*
 * A Value holding a java.sql.Time in the required date attribute, with optional rangeMin and
 * rangeMax bounds. setDate fills the time field, which is written under the name date.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.sql.Time;

import org.simpleframework.xml.Attribute;

public class TimeValue extends Value {

    public void setRangeMax(Time rangeMax) {
        this.rangeMax = rangeMax;
    }

    public void setDate(Time time) {
        this.time = time;
    }

    public void setRangeMin(Time rangeMin) {
        this.rangeMin = rangeMin;
    }

    @Attribute(name = "rangeMax", required = false)
    private java.sql.Time rangeMax;

    @Attribute(name = "date")
    private Time time;

    @Attribute(name = "rangeMin", required = false)
    private java.sql.Time rangeMin;
}
