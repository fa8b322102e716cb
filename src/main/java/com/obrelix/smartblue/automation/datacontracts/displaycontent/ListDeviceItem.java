/*
 * Describes one device row of a list: a required id, on-screen and demo flags, then optional
 * children for status symbol, device symbol or image, long tag, two titled float readings, a
 * strength indicator and detail text. The constructor sets only the three attributes. Every child
 * starts null and is omitted from the XML until its setter supplies it.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class ListDeviceItem implements SetOnScreen {

	@Attribute(name = "id")
	private String id;

	@Attribute(name = "isOnScreen")
	private boolean isOnScreen;

	@Attribute(name = "isDemoDevice")
	private boolean isDemoDevice;

	@Element(name = "StatusSymbol", required = false)
	private Symbol statusSymbol;

	@Element(name = "DeviceSymbolOrImage", required = false)
	private SymbolOrImage deviceSymbolOrImage;

	@Element(name = "LongTagText", required = false)
	private Text longTagText;

	/**
	 * The PV and SV pairs each hold a title Text and a FloatValue set by separate calls, so either
	 * half can be written without the other.
	 */
	@Element(name = "PVTitleText", required = false)
	private Text pVTitleText;

	@Element(name = "PVFloatValue", required = false)
	private FloatValue pVFloatValue;

	@Element(name = "SVTitleText", required = false)
	private Text sVTitleText;

	@Element(name = "SVFloatValue", required = false)
	private FloatValue sVFloatValue;

	/**
	 * Written as a FloatValue element, so it carries rawValue and optional range bounds like the
	 * readings above.
	 */
	@Element(name = "StrengthIndicatorFloatValue", required = false)
	private FloatValue strengthIndicatorFloatValue;

	@Element(name = "DetailInfoText", required = false)
	private Text detailInfoText;

	public ListDeviceItem(String id, boolean isDemoDevice, boolean isOnScreen) {
		this.id = id;
		this.isDemoDevice = isDemoDevice;
		this.isOnScreen = isOnScreen;
	}

	public void setDemoDevice(boolean isDemoDevice) {
		this.isDemoDevice = isDemoDevice;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setOnScreen(boolean isOnScreen) {
		this.isOnScreen = isOnScreen;
	}

	public void setStrengthIndicatorFloatValue(FloatValue strengthIndicatorFloatValue) {
		this.strengthIndicatorFloatValue = strengthIndicatorFloatValue;
	}

	public void setsVFloatValue(FloatValue sVFloatValue) {
		this.sVFloatValue = sVFloatValue;
	}

	public void setsVTitleText(Text sVTitleText) {
		this.sVTitleText = sVTitleText;
	}

	public void setpVFloatValue(FloatValue pVFloatValue) {
		this.pVFloatValue = pVFloatValue;
	}

	public void setpVTitleText(Text pVTitleText) {
		this.pVTitleText = pVTitleText;
	}

	public void setLongTagText(Text longTagText) {
		this.longTagText = longTagText;
	}

	public void setDeviceSymbolOrImage(SymbolOrImage deviceSymbolOrImage) {
		this.deviceSymbolOrImage = deviceSymbolOrImage;
	}

	public void setStatusSymbol(Symbol symbol) {
		this.statusSymbol = symbol;
	}

	public void setDetailInfoText(Text detailInfoText) {
		this.detailInfoText = detailInfoText;
	}

}
