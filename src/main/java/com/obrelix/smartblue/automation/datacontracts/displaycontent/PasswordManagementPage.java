/*
 * A Page subtype with no members of its own, built empty or from an existing page's fields.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class PasswordManagementPage extends Page{

    /**
     * Necessary for xml serialize!
     */
    public PasswordManagementPage() {}

    public PasswordManagementPage(Page page) {
        super(page);
    }
}
