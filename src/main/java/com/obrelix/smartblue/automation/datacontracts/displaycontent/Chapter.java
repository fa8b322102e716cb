/*
 * Value subtype describing a chapter by its id, index, current position and on-screen flag, all
 * written as required attributes.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class Chapter extends Value {
    @Attribute(name = "id")
    private String id;

    @Attribute(name = "index")
    private short index;

    @Attribute(name = "current")
    private short current;

    @Attribute(name = "isOnScreen")
    private boolean isOnScreen;

    public Chapter(String content, String displayFormat, double decimalPlaces, String id, short index, short current, boolean isOnScreen) {
        super(content, displayFormat, decimalPlaces);
        this.id = id;
        this.index = index;
        this.current = current;
        this.isOnScreen = isOnScreen;
    }
}
