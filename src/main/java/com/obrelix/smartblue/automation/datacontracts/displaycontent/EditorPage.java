/*
 * Page subtype that fills the EditorPage element of DisplayContent.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class EditorPage extends Page {
    public EditorPage() {
        super();
    }
    public EditorPage(Page page) {
        super(page);
    }
}
