/*
 * Validates and packages string values for one sensor-menu cell. It holds the latest
 * StringCellData, which supplies the length limit and the allowed charset. validateCellValue
 * checks a typed value against both. createCellDataForParameterWrite wraps an accepted value in
 * new cell data that carries the same constraints. cellDataChanged swaps in fresher data so later
 * checks use it, and addAutomationValue exports the current device value to an automation list
 * column.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.StringValue;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StringCellData;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * View model for ASCII parameter cells (string values).
 */
public class StringParameterViewModel extends ListItemViewModel<StringCellData, String, String> {
	/**
	 * Shared encoders used only for canEncode checks, which test whether every character maps into
	 * the charset; for example "ü" passes the Latin-1 check but fails the ASCII check.
	 */
	static final CharsetEncoder ASCII_ENCODER = Charset.forName("US-ASCII").newEncoder();
	static final CharsetEncoder LATIN_1_ENCODER = Charset.forName("ISO-8859-1").newEncoder();

	private StringCellData cellData;

	/**
	 * Constructor.
	 *
	 * @param cellData the initial cell data
	 */
	public StringParameterViewModel(final StringCellData cellData, final ParameterListItem parameterListItem) {
		super(parameterListItem, cellData);
		this.cellData = cellData;
	}

	/**
	 * Get the maximum string length supported by this ASCII parameter.
	 *
	 * @return the maximum string length
	 */
	public int getMaxLength() {
		return cellData.getMaxLength();
	}

	@Override
	public CellValueValidation validateCellValue(String unicodeValue) {
		// The length test runs first, so an overlong string reports the length error even if it
		// also has disallowed characters. length() counts UTF-16 units: with a limit of 8, the
		// nine-character "ABCDEFGHI" is rejected.
		if (unicodeValue.length() > cellData.getMaxLength()) {
			return CellValueValidation.invalid(R.string.sensormenu_validation_asciiparameter_too_long,
											   cellData.getMaxLength());
		}

		// Any charset other than ASCII or Latin-1 falls to the default branch, which accepts every
		// string.
		return switch (cellData.getAllowedCharset()) {
			case CHARSET_ASCII -> ASCII_ENCODER.canEncode(unicodeValue) ? CellValueValidation.valid() :
					CellValueValidation.invalid(R.string.sensormenu_validation_asciiparameter_only_ascii_characters_allowed);
			case CHARSET_LATIN_1 -> LATIN_1_ENCODER.canEncode(unicodeValue) ? CellValueValidation.valid() :
					CellValueValidation.invalid(R.string.sensormenu_validation_asciiparameter_only_latin1_characters_allowed);
			default -> CellValueValidation.valid();
		};
	}

	@Override public StringCellData createCellDataForParameterWrite(String unicodeValue) {
		// Does not validate again; it copies the current limit and charset so the written data
		// keeps the same constraints.
		return new StringCellData(unicodeValue, cellData.getMaxLength(), cellData.getAllowedCharset());
	}

	@Override public String getCurrentDeviceOrViewValueForDisplay() {
		return getCurrentDeviceOrViewValueIfChanged();
	}

	@Override public String getCurrentSensorValue() {
		return cellData.getCurrentValue();
	}

	@Override protected void cellDataChanged(final StringCellData cellData) {
		this.cellData = cellData;
	}

	@Override public void addAutomationValue(@NonNull ListColumn listColumn, double uaWeightFactor) {
		StringValue stringValue = new StringValue(getCurrentSensorValue(), getCurrentSensorValue(), uaWeightFactor);
		stringValue.setMaxLength(getMaxLength());
		listColumn.addItem(stringValue);
	}
}
