/*
 * Collects help lines in the order they are added; an instance always starts empty via empty(),
 * and addHelpLine then appends to it.
 */
package com.obrelix.smartblue.domain.model.sensormenu.help;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class DeviceMenuHelp {
	private final List<HelpLine> helpLines = new ArrayList<>();

	private DeviceMenuHelp() {
	}

	public static DeviceMenuHelp empty() {
		return new DeviceMenuHelp();
	}

	public void addHelpLine(HelpLine helpLine) {
		helpLines.add(helpLine);
	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	public List<HelpLine> getHelpLines() {
		return helpLines;
	}
}
