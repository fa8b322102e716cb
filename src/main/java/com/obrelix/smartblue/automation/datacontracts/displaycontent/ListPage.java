/*
 * Page subtype adding nothing; one constructor hands basePage to Page.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class ListPage extends Page {

	public ListPage() {

	}

	public ListPage(Page basePage) {
		super(basePage);
	}

}
