/*
 * Base for device header items, supplying the required id attribute that each subtype writes.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;

public class DeviceHeaderItem {
    @Attribute(name = "id")
    private String id;

    public DeviceHeaderItem(String id) {
        setId(id);
    }

    public void setId(String id) {
        this.id = id;
    }
}
