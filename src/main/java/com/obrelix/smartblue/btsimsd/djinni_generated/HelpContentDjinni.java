package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public final class HelpContentDjinni {
    // List of items which are displayed in the help related to a remote
    // parameter
    final ArrayList<HelpItemDjinni> helpItems;

    /**
     * The list is kept by reference, not copied, so changes to it show through getHelpItems; item
     * order is as supplied.
     */
    public HelpContentDjinni(ArrayList<HelpItemDjinni> helpItems) {
        this.helpItems = helpItems;
    }

    public ArrayList<HelpItemDjinni> getHelpItems() {
        return helpItems;
    }

    @Override
    public String toString() {
        return "HelpContentDjinni{" +
                "helpItems=" + helpItems +
                "}";
    }
}
