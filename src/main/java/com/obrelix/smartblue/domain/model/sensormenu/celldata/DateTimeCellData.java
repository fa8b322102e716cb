package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.google.common.base.Optional;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

/**
 * An implementation for a cell data containing date and time information.
 */
public class DateTimeCellData extends CellData<Long>
{
	private final Optional<DateTimeFormatter> formatter;
	private final DateTime dateTime;

	/**
	 * Creates celldata that contains a date/time field, either without a formatter, or with a formatter.
	 *
	 * @param dateTime    the datetime given in unix timestamp format without sub-second accuracy
	 * @param formatter the optional datetimeformatter
	 */
	public DateTimeCellData(long dateTime, Optional<DateTimeFormatter> formatter)
	{
		this.formatter = formatter;
		// Seconds to milliseconds: 86400 becomes 86,400,000 ms, which is 1970-01-02T00:00 in UTC.
		long millisecondsSinceJanuaryFirst1970 = dateTime * 1000;
		this.dateTime = new DateTime(millisecondsSinceJanuaryFirst1970, DateTimeZone.UTC);
	}

	/**
	 * Keeps the given DateTime with its own zone, unlike the long constructor, which always uses
	 * UTC.
	 */
	public DateTimeCellData(DateTime dateTime, Optional<DateTimeFormatter> formatter)
	{
		this.dateTime = dateTime;
		this.formatter = formatter;
	}

	public Optional<DateTimeFormatter> getFormatter()
	{
		return formatter;
	}

	public DateTime getDateTime()
	{
		return dateTime;
	}

	public String getFormattedDateTimeString()
	{
		// Returns "?" when no formatter was supplied.
		return formatter.isPresent() ? dateTime.toString(formatter.get()) : "?";
	}

	@Override
	@Deprecated
	public DateTimeCellData newCellDataForChangedValue(Long dateTime)
	{
		// The value is taken as seconds, and a null Long fails on unboxing; the formatter is
		// carried over.
		return new DateTimeCellData(dateTime, formatter);
	}

	@Override
	public int hashCode()
	{
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof DateTimeCellData)
		{
			return EqualsBuilder.reflectionEquals(this, o);
		}
		else
		{
			return false;
		}
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	protected boolean hasEqualValueInternal(CellData originalCellData)
	{
		DateTimeCellData castOriginalCellData = (DateTimeCellData) originalCellData;
		// Joda DateTime equality also compares chronology and zone, so the same instant in two
		// zones counts as different.
		return this.getDateTime().equals(castOriginalCellData.getDateTime());
	}
}
