/*
 * Page subtype adding nothing; one constructor hands basePage to Page.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class LiveListPage extends Page {

	public LiveListPage() {

	}

	public LiveListPage(Page basePage) {
		super(basePage);
	}

}
