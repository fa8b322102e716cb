/*
 * Device header item carrying one Text, written as a required Text element beside the inherited
 * id.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class DeviceHeaderItemText extends DeviceHeaderItem {
    @Element(name = "Text")
    private Text text;

    public DeviceHeaderItemText(String id, Text text) {
        super(id);
        setText(text);
    }

    public void setText(Text text) {
        this.text = text;
    }
}
