/*
 * Header block for a device page. To the id and on-screen flag of DeviceHeaderType it adds a
 * required status symbol and long tag, plus optional title and value elements for PV and SV. The
 * constructor sets only the inherited attributes, so the two required elements must be set through
 * their setters before serialization can succeed.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class DeviceHeader extends DeviceHeaderType {
    @Element(name = "StatusSymbol")
    private DeviceHeaderSymbol statusSymbol;

    @Element(name = "LongTag")
    private DeviceHeaderItemText longTag;

    /**
     * Optional PV/SV title and value. Each one left null is omitted from the XML, independently of
     * its partner.
     */
    @Element(name="PVTitle", required = false)
    private DeviceHeaderItemText pVTitle;

    @Element(name="PVValue", required = false)
    private DeviceHeaderFloatValue pVValue;

    @Element(name="SVTitle", required = false)
    private DeviceHeaderItemText sVTitle;

    @Element(name="SVValue", required = false)
    private DeviceHeaderFloatValue sVValue;


    public DeviceHeader(String id, boolean isOnScreen) {
        super(id, isOnScreen);
    }

    public void setLongTag(DeviceHeaderItemText longTag) {
        this.longTag = longTag;
    }

    public void setStatusSymbol(DeviceHeaderSymbol statusSymbol) {
        this.statusSymbol = statusSymbol;
    }

    public void setpVTitle(DeviceHeaderItemText pVTitle) {
        this.pVTitle = pVTitle;
    }

    public void setpVValue(DeviceHeaderFloatValue pVValue) {
        this.pVValue = pVValue;
    }

    public void setsVTitle(DeviceHeaderItemText sVTitle) {
        this.sVTitle = sVTitle;
    }

    public void setsVValue(DeviceHeaderFloatValue sVValue) {
        this.sVValue = sVValue;
    }
}
