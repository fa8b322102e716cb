package com.obrelix.smartblue.automation.datacontracts.responses;

import org.simpleframework.xml.Attribute;

/**
 * Text of a toast shown in the app, sent as ToastNotification.
 */
@SuppressWarnings("UnusedDeclaration")
public class Toast {
	@Attribute
	private String text;

	public void setText(final String text) {
		this.text = text;
	}
}
