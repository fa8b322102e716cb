/*
 * Wraps structured-content cell data for a parameter list item that has no string value. The
 * display and sensor values are null, and a write request ignores its argument and hands back the
 * cell data given to the constructor, which getCellData also returns.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StructuredContentCellData;

/**
 * Structured Content parameter view model
 */
public class StructuredContentViewModel extends ListItemViewModel<StructuredContentCellData, String, String> {
	StructuredContentCellData cellData;

	/**
	 * Constructor
	 *
	 * @param cellData the initial cell data
	 */
	public StructuredContentViewModel(final StructuredContentCellData cellData, final ParameterListItem parameterListItem) {
		super(parameterListItem, cellData);
		this.cellData = cellData;
	}

	@Override public String getCurrentDeviceOrViewValueForDisplay() {
		return null;
	}

	@Override public String getCurrentSensorValue() {
		return null;
	}

	@Override public StructuredContentCellData createCellDataForParameterWrite(final String value) {
		return cellData;
	}

	@Override protected void cellDataChanged(final StructuredContentCellData cellData) {

	}

	public StructuredContentCellData getCellData() {
		return cellData;
	}
}
