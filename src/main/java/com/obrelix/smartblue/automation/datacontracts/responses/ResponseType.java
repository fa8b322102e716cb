/*
 * Root Response document that Simple XML writes for outgoing notifications. Callers fill it only
 * through setters. The version and schema-location attributes have defaults, but connectionToken
 * is required with no default, so it must be set before writing. Each notification child is
 * optional and appears only when its setter was given a non-null value. The namespace list
 * declares the xsi prefix that the schema-location attribute name uses.
 */
package com.obrelix.smartblue.automation.datacontracts.responses;

import com.obrelix.smartblue.automation.datacontracts.requests.EmptyElementType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@SuppressWarnings("UnusedDeclaration")
@Root(name = "Response")
@NamespaceList({@Namespace, @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance")})
public class ResponseType {
	// Preset relative path, so every written response carries this required attribute unless it is
	// overwritten.
	@Attribute(name = "xsi:noNamespaceSchemaLocation")
	private String noNamespaceSchemaLocation = "../ResponseType.xsd";

	/** Version number of the document */
	@Attribute(name = "version")
	private int version = 1;

	// Connect and disconnect share one payload type and differ only by element name.
	@Element(name= "DeviceConnectNotification", required = false)
	private ConnectedDisconnectedNotification deviceConnectNotification;

	@Element(name= "DeviceDisconnectNotification", required = false)
	private ConnectedDisconnectedNotification deviceDisconnectNotification;

	// Required and has no default: if it is still null when the document is written, serialisation
	// fails.
	@Attribute
	private String connectionToken;

	// Each empty-typed child signals an event by its presence alone.
	@Element(name = "ContextMenuOpenedNotification", required = false)
	private EmptyElementType contextMenuOpenedNotification;

	@Element(name = "ContextMenuClosedNotification", required = false)
	private EmptyElementType contextMenuClosedNotification;

	@Element(name = "PageChangeNotification", required = false)
	private EmptyElementType pageChangeNotification;

	// Text echoed back to the request's Echo element.
	@Element(name = "Echo", required = false)
	private String echo;

	// Terminal output and error notifications are written as plain element text.
	@Element(name = "TerminalOutputNotification", required = false)
	private String terminalOutputNotification;

	// Unlike the text notifications, the toast is a structured child element.
	@Element(name = "ToastNotification", required = false)
	private Toast toastNotification;

	@Element(name = "ErrorNotification", required = false)
	private String errorNotification;

	@Element(name = "MessageBoxOpenedNotification", required = false)
	private EmptyElementType messageBoxOpenedNotification;

	@Element(name = "MessageBoxClosedNotification", required = false)
	private EmptyElementType messageBoxClosedNotification;

	// The setters do no validation; passing null drops an optional child from the output.
	public void setDeviceConnectNotification(final ConnectedDisconnectedNotification deviceConnectNotification) {
		this.deviceConnectNotification = deviceConnectNotification;
	}

	public void setDeviceDisconnectNotification(final ConnectedDisconnectedNotification deviceDisconnectNotification) {
		this.deviceDisconnectNotification = deviceDisconnectNotification;
	}

	public void setConnectionToken(final String connectionToken) {
		this.connectionToken = connectionToken;
	}

	public void setContextMenuOpenedNotification(final EmptyElementType contextMenuOpenedNotification) {
		this.contextMenuOpenedNotification = contextMenuOpenedNotification;
	}

	public void setContextMenuClosedNotification(final EmptyElementType contextMenuClosedNotification) {
		this.contextMenuClosedNotification = contextMenuClosedNotification;
	}

	public void setPageChangeNotification(final EmptyElementType pageChangeNotification) {
		this.pageChangeNotification = pageChangeNotification;
	}

	public void setEcho(final String echo) {
		this.echo = echo;
	}

	public void setTerminalOutputNotification(final String terminalOutputNotification) {
		this.terminalOutputNotification = terminalOutputNotification;
	}

	public void setToastNotification(final Toast toastNotification) {
		this.toastNotification = toastNotification;
	}

	public void setErrorNotification(final String errorNotification) {
		this.errorNotification = errorNotification;
	}

	public void setMessageBoxOpenedNotification(final EmptyElementType messageBoxOpenedNotification) {
		this.messageBoxOpenedNotification = messageBoxOpenedNotification;
	}

	public void setMessageBoxClosedNotification(final EmptyElementType messageBoxClosedNotification) {
		this.messageBoxClosedNotification = messageBoxClosedNotification;
	}
}
