/*
 * Write-only payload for device connect and disconnect notifications; the uuid attribute is
 * required, so it must be set before the object is written.
 */
package com.obrelix.smartblue.automation.datacontracts.responses;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("UnusedDeclaration")
public class ConnectedDisconnectedNotification {
	@Attribute
	private String uuid;

	public void setUuid(final String uuid) {
		this.uuid = uuid;
	}
}
