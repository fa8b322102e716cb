/*
 * Device header item that wraps one FloatValue, written as a required FloatValue element beside
 * the inherited id attribute.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class DeviceHeaderFloatValue extends DeviceHeaderItem {

    @Element(name = "FloatValue")
    private FloatValue floatValue;

    public DeviceHeaderFloatValue(String id, FloatValue floatValue) {
        super(id);
        setFloatValue(floatValue);
    }

    public void setFloatValue(FloatValue floatValue) {
        this.floatValue = floatValue;
    }
}
