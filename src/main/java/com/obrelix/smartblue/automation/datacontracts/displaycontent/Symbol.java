package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

/**
 * A symbol named by one of the SymbolType strings; the optional type is one of the
 * ImageSymbolType strings.
 */
public class Symbol {

    @Attribute(name = "name")
    private String name;

    @Attribute(name = "type", required = false)
    private String type;

    public Symbol(final String name) {
        this.name = name;
    }

    public Symbol(final String name, final String type) {
        this.name = name;
        this.type = type;
    }
}
