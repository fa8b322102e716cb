/*
 * Holds wizard buttons as an optional inline list. addButton creates the list on first use, and
 * since there is no setter, code fills the list only through addButton.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class WizardButtons {

    public void addButton(final WizardButton wizardButton) {
        if(wizardButtons == null){
            wizardButtons = new ArrayList<>();
        }
        wizardButtons.add(wizardButton);
    }

    @ElementList(name = "WizardButtons", entry = "WizardButton", inline = true, required = false)
    private java.util.List<WizardButton> wizardButtons;
}
