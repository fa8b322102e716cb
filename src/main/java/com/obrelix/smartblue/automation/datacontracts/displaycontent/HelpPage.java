/*
 * Page subtype adding nothing; one constructor hands basePage to Page.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class HelpPage extends Page {

	public HelpPage() {

	}

	public HelpPage(Page basePage) {
		super(basePage);
	}

}
