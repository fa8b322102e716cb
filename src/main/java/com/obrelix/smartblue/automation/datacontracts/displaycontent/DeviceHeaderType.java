package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

/**
 * Both id and isOnScreen are required attributes that are written on every header.
 */
public class DeviceHeaderType implements SetOnScreen{
    @Attribute(name = "id")
    private String id;   // Attribute: ID of the corresponding edit record.
    @Attribute(name = "isOnScreen")
    private boolean isOnScreen;  // Visibility state of this edit record.


    public DeviceHeaderType(String id, boolean isOnScreen) {
        setId(id);
        setOnScreen(isOnScreen);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnScreen(boolean onScreen) {
        isOnScreen = onScreen;
    }
}
