/*
 * A Button with a required type attribute and an optional Text element. The eleven constants are
 * strings that can be passed as type, but neither the constructors nor setType check them.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class ToolbarItem extends Button {

    public static final String Home = "Home";

    public static final String Settings = "Settings";

    public static final String RootMenu = "RootMenu";

    public static final String System = "System";

    public static final String Application = "Application";

    public static final String Diagnostics = "Diagnostics";

    public static final String Setup = "Setup";

    public static final String Guidance = "Guidance";

    public static final String LiveList = "LiveList";

    public static final String FirmwareUpdate = "FirmwareUpdate";

    public static final String Debug = "Debug";

    /**
     * Leaves text null, so the Text element is left out of the XML.
     */
    public ToolbarItem(final String id, final boolean isSelectable, final String type) {
        super(id, isSelectable);
        this.type = type;
    }

    /**
     * Does the same as the shorter constructor and also sets the Text element.
     */
    public ToolbarItem(final String id, final boolean isSelectable, final String type, final Text text) {
        super(id, isSelectable);
        this.type = type;
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(Text text) {
        this.text = text;
    }

    @Attribute(name="type")
    private String type;

    @Element(name="Text", required = false)
    private Text text;
}
