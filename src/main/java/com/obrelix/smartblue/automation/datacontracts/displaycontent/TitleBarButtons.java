/*
 * Holds title bar buttons as an inline list with no wrapping element. addButton creates the list
 * on first use, while setTitleBarButtons puts in the caller's list itself.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class TitleBarButtons {

    public void setTitleBarButtons(java.util.List<TitleBarButton> titleBarButtons) {
        this.titleBarButtons = titleBarButtons;
    }

    public void addButton(TitleBarButton button){
        if(titleBarButtons == null) {
            this.titleBarButtons = new ArrayList<>();
        }
        titleBarButtons.add(button);
    }

    @ElementList(name ="TitleBarButtons", entry ="TitleBarButton", inline = true, required = false)
    private java.util.List<TitleBarButton> titleBarButtons;
}
