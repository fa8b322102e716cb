/*
 * Read-only holder for the two required XML attributes, connection token and destination URL,
 * which Simple XML fills when it parses a request; neither has a setter.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class RegisterResponseServer {
	@Attribute
	private String connectionToken;
	@Attribute
	private String destinationURL;

	public String getDestinationURL() {
		return this.destinationURL;
	}

	public String getConnectionToken() {
		return this.connectionToken;
	}
}
