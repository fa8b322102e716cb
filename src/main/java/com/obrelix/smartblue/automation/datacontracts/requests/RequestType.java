/*
 * Root Request document that Simple XML reads from incoming XML. Each optional child element
 * stands for one command. The getters show which children were present, and null means the element
 * was absent. Commands that need no data use EmptyElementType, so only their presence counts.
 * Value-setting commands carry a target id from SetValueType plus a value of their own type.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("UnusedDeclaration")
@Root
@Element(name = "Request")
public class RequestType {
	/**
	 * Optional, so a request without it still parses; the value is stored but no getter exposes
	 * it.
	 */
	@Attribute(name = "noNamespaceSchemaLocation", required = false)
	private String noNamespaceSchemaLocation;

	/** Version number of the document */
	@Attribute(name = "version")
	private int version = 1;

	/**
	 * Plain text content; ResponseType has an element with the same name.
	 */
	@Element(name = "Echo", required = false)
	private String echo;

	/**
	 * Instructs device connect application to send PushNotification messages to provided URL.
	 */
	@Element(name = "RegisterResponseServer", required = false)
	private RegisterResponseServer registerResponseServer;

	/**
	 * This will disconnect device connect application from current device.
	 */
	@Element(name = "DisconnectFromDevice", required = false)
	private EmptyElementType disconnectFromDevice;

	/**
	 * This and the two terminal-notification toggles below carry no data, so only a non-null
	 * getter result matters.
	 */
	@Element(name = "UnregisterResponseServer", required = false)
	private EmptyElementType unregisterResponseServer;

	@Element(name = "EnableTerminalNotifications", required = false)
	private EmptyElementType enableTerminalNotifications;

	@Element(name = "DisableTerminalNotifications", required = false)
	private EmptyElementType disableTerminalNotifications;

	/**
	 * Raw text content; stays null when the request has no TerminalInput element.
	 */
	@Element(name = "TerminalInput", required = false)
	private String terminalInput;

	/**
	 * The boolean and numeric commands bind their value attribute straight to a primitive, so
	 * missing or non-numeric text fails the parse.
	 */
	@Element(name = "SetBooleanValue", required = false)
	private SetBooleanValueType setBooleanValue;

	@Element(name = "SetNumericValue", required = false)
	private SetNumericValueType setNumericValue;

	/**
	 * ScrollToItem and SelectItem share SelectItemType, so each carries only the item id.
	 */
	@Element(name = "ScrollToItem", required = false)
	private SelectItemType scrollToItem;

	@Element(name = "SelectItem", required = false)
	private SelectItemType selectItem;

	@Element(name = "SetStringValue", required = false)
	private SetStringValueType setStringValue;

	/**
	 * Date, time and date-time use separate types; the time and date-time types keep raw text and
	 * only parse it when their getter is called.
	 */
	@Element(name = "SetDateValue", required = false)
	private SetDateValueType setDateValue;

	@Element(name = "SetTimeValue", required = false)
	private SetTimeValueType setTimeValue;

	@Element(name = "SetDateTimeValue", required = false)
	private SetDateTimeValueType setDateTimeValue;

	/**
	 * Reads a list of integers instead of a single attribute value.
	 */
	@Element(name = "SetSelectionValue", required = false)
	private SetSelectionValueType setSelectionValue;

	/**
	 * Each getter returns the parsed child as is, or null when that element was missing from the
	 * request.
	 */
	public SelectItemType getSelectItem() {
		return selectItem;
	}

	public SelectItemType getScrollToItem() {
		return scrollToItem;
	}

	public EmptyElementType getUnregisterResponseServer() {
		return unregisterResponseServer;
	}

	public SetStringValueType getSetStringValue() {
		return setStringValue;
	}

	public SetNumericValueType getSetNumericValue() {
		return setNumericValue;
	}

	public EmptyElementType getEnableTerminalNotifications() {
		return enableTerminalNotifications;
	}

	public EmptyElementType getDisableTerminalNotifications() {
		return disableTerminalNotifications;
	}

	public EmptyElementType getDisconnectFromDevice() {
		return disconnectFromDevice;
	}

	public RegisterResponseServer getRegisterResponseServer() {
		return registerResponseServer;
	}

	public SetBooleanValueType getSetBooleanValue() {
		return setBooleanValue;
	}

	public String getEcho() {
		return echo;
	}

	public String getTerminalInput() {
		return terminalInput;
	}

	public SetDateValueType getSetDateValue() {
		return setDateValue;
	}

	public SetTimeValueType getSetTimeValue() {
		return setTimeValue;
	}

	public SetDateTimeValueType getSetDateTimeValue() {
		return setDateTimeValue;
	}

	public SetSelectionValueType getSetSelectionValue() {
		return setSelectionValue;
	}
}
