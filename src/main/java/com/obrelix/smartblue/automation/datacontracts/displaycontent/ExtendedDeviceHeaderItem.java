/*
 * Describes one item of an extended device header as an element with required id and type
 * attributes and optional repeated Text, Symbol and SVGImage children. The lists are inline, so
 * each entry is written directly under the item element with no wrapper, and a null list writes
 * nothing. The setters store the caller's lists as given.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class ExtendedDeviceHeaderItem {

	/**
	 * Twelve string constants whose text equals their names; nothing in this class reads them, and
	 * id and type accept any string.
	 */
	public static final String DeviceSymbol = "DeviceSymbol";
	public static final String Status = "Status";
	public static final String DeviceLongTagTitle = "DeviceLongTagTitle";
	public static final String DeviceLongTagValue = "DeviceLongTagValue";
	public static final String DeviceTypeTitle = "DeviceTypeTitle";
	public static final String DeviceTypeValue = "DeviceTypeValue";
	public static final String DeviceSerialNumberTitle = "DeviceSerialNumberTitle";
	public static final String DeviceSerialNumberValue = "DeviceSerialNumberValue";
	public static final String DeviceFirmwareVersionTitle = "DeviceFirmwareVersionTitle";
	public static final String DeviceFirmwareVersionValue = "DeviceFirmwareVersionValue";
	public static final String DeviceOrderCodeTitle = "DeviceOrderCodeTitle";
	public static final String DeviceOrderCodeValue = "DeviceOrderCodeValue";

	/**
	 * Both attributes are required, so id and type must be set before writing.
	 */
	@Attribute(name = "id")
	private String id;

	@Attribute(name = "type")
	private String type;

	@ElementList(entry = "Text", inline = true, name = "Texts", required = false)
	private java.util.List<Text> texts;

	@ElementList(entry = "Symbol", inline = true, name = "Symbols", required = false)
	private java.util.List<Symbol> symbols;

	@ElementList(entry = "SVGImage", inline = true, name = "SVGImages", required = false)
	private java.util.List<SVGImage> SVGImages;

	public void setType(String type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSVGImages(java.util.List<SVGImage> sVGImages) {
		SVGImages = sVGImages;
	}

	public void setSymbols(java.util.List<Symbol> symbols) {
		this.symbols = symbols;
	}

	public void setTexts(java.util.List<Text> texts) {
		this.texts = texts;
	}

}
