/*
 * Holds the extended device header that Simple XML writes as one element with a child per field,
 * on top of what DeviceHeaderType carries. The constructor sets only the inherited instance id and
 * on-screen flag, and every field here starts null until its setter fills it. Each child except
 * DeviceImageSymbol is required, so all eleven of those setters must be called before the object
 * is written, or Simple XML rejects the null value.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class ExtendedDeviceHeader extends DeviceHeaderType {

	/**
	 * Optional child, so it is left out of the XML while null.
	 */
	@Element(name = "DeviceImageSymbol", required = false)
	private DeviceHeaderImageSymbol deviceImageSymbol;

	@Element(name = "StatusSymbol")
	private DeviceHeaderSymbol statusSymbol;

	/**
	 * Title and value are separate DeviceHeaderItemText objects, so a label and its value take two
	 * setter calls.
	 */
	@Element(name = "LongTagTitle")
	private DeviceHeaderItemText longTagTitle;

	@Element(name = "LongTagValue")
	private DeviceHeaderItemText longTagValue;

	@Element(name = "DeviceTypeTitle")
	private DeviceHeaderItemText DeviceTypeTitle;

	@Element(name = "DeviceTypeValue")
	private DeviceHeaderItemText deviceTypeValue;

	@Element(name = "SerialNumberTitle")
	private DeviceHeaderItemText serialNumberTitle;

	@Element(name = "SerialNumberValue")
	private DeviceHeaderItemText serialNumberValue;

	@Element(name = "FirmwareVersionTitle")
	private DeviceHeaderItemText firmwareVersionTitle;

	@Element(name = "FirmwareVersionValue")
	private DeviceHeaderItemText firmwareVersionValue;

	@Element(name = "OrderCodeTitle")
	private DeviceHeaderItemText orderCodeTitle;

	@Element(name = "OrderCodeValue")
	private DeviceHeaderItemText orderCodeValue;

	/**
	 * Passes both arguments to DeviceHeaderType unchanged and sets no child element here.
	 */
	public ExtendedDeviceHeader(String instanceID, boolean isOnScreen) {
		super(instanceID, isOnScreen);
	}

	public void setStatusSymbol(DeviceHeaderSymbol statusSymbol) {
		this.statusSymbol = statusSymbol;
	}

	public void setDeviceImageSymbol(DeviceHeaderImageSymbol deviceImageSymbol) {
		this.deviceImageSymbol = deviceImageSymbol;
	}

	public void setOrderCodeValue(DeviceHeaderItemText orderCodeValue) {
		this.orderCodeValue = orderCodeValue;
	}

	public void setOrderCodeTitle(DeviceHeaderItemText orderCodeTitle) {
		this.orderCodeTitle = orderCodeTitle;
	}

	public void setFirmwareVersionValue(DeviceHeaderItemText firmwareVersionValue) {
		this.firmwareVersionValue = firmwareVersionValue;
	}

	public void setFirmwareVersionTitle(DeviceHeaderItemText firmwareVersionTitle) {
		this.firmwareVersionTitle = firmwareVersionTitle;
	}

	public void setSerialNumberValue(DeviceHeaderItemText serialNumberValue) {
		this.serialNumberValue = serialNumberValue;
	}

	public void setSerialNumberTitle(DeviceHeaderItemText serialNumberTitle) {
		this.serialNumberTitle = serialNumberTitle;
	}

	public void setDeviceTypeValue(DeviceHeaderItemText deviceTypeValue) {
		this.deviceTypeValue = deviceTypeValue;
	}

	public void setDeviceTypeTitle(DeviceHeaderItemText deviceTypeTitle) {
		this.DeviceTypeTitle = deviceTypeTitle;
	}

	public void setLongTagValue(DeviceHeaderItemText longTagValue) {
		this.longTagValue = longTagValue;
	}

	public void setLongTagTitle(DeviceHeaderItemText longTagTitle) {
		this.longTagTitle = longTagTitle;
	}

}
