/*
 * Page subtype that fills the ConnectionPage element of DisplayContent and adds nothing to Page.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class ConnectionPage extends Page {
    public ConnectionPage() {
        super();
    }
    public ConnectionPage(Page page) {
        super(page);
    }
}
