package com.obrelix.smartblue.app.utils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class FloatParser {

	/**
	 * This method parses a string to a Float using the number format of the default locale.
	 *
	 * @throws ParseException if the input is not a float
	 */
	public static Float parseFloatLocaleDependent(String floatAsString) throws ParseException {
		NumberFormat format = NumberFormat.getInstance();
		try {
			Number value = format.parse(floatAsString);
			return value.floatValue();
		} catch (ParseException e) {
			throw new ParseException("input is not a float: " + floatAsString, 0);
		}
	}
	
	/**
	 * This method parses a string to a Float. Only "." is allowed as decimal separator.
	 */
	public static Float parseFloatWithDotOnly(String floatAsString) throws NumberFormatException {
		NumberFormat.getInstance();
		try {
			Float value = Float.parseFloat(floatAsString);
			return value;
		} catch (NumberFormatException e) {
			throw new NumberFormatException("input is not a float: " + floatAsString);
		}
	}

	/**
	 * Returns a string with a float value for WRITING with three decimals and a fixed dot as decimal separator.
	 */
	public static String getStringForFloat(Float aFloatValue) {
		return String.format(Locale.US, "%1$.3f", aFloatValue);
	}

	/**
	 * Returns a string with a float value for READING with three decimals and a fixed dot as decimal separator.
	 */
	public static String getStringForFloatForCurrentValue(Float aFloatValue) {
		return String.format(Locale.US, "%1$.3f", aFloatValue);
	}

    public static String getStringWithoutTrailingZeroes(Double value) {
        return String.valueOf(value).replaceAll("\\.0*$", "");
    }
}
