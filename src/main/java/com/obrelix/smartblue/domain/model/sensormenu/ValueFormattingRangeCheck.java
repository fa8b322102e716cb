/*
 * Three outcomes of checking a value against its range.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public enum ValueFormattingRangeCheck {
	RANGE_CHECK_WITHIN_RANGE, 
	RANGE_CHECK_BELOW_RANGE,
	RANGE_CHECK_ABOVE_RANGE
}
