/*
 * Device header item carrying one Symbol, written as a required Symbol element beside the
 * inherited id attribute.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class DeviceHeaderSymbol extends DeviceHeaderItem {
    @Element(name = "Symbol")
    private Symbol symbol;

    public DeviceHeaderSymbol(String id, Symbol symbol) {
        super(id);
        setSymbol(symbol);
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }
}
