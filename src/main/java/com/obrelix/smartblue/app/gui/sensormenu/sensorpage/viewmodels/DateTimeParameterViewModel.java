/*
 * Wraps a date-time cell: the display text is the cell data's preformatted string, the sensor
 * value is its DateTime, and writes build new cell data that reuse the current formatter.
 * updateDate and updateTime copy a base-class value with the chosen fields replaced and hand the
 * copy back through storeCurrentViewValueTemporarily.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.DateTimeValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DateTimeCellData;
import com.google.common.base.Optional;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeParameterViewModel extends ListItemViewModel<DateTimeCellData, DateTime, String> {

    private DateTimeCellData cellData;

    public DateTimeParameterViewModel(DateTimeCellData cellData, ParameterListItem parameterListItem) {

        super(parameterListItem, cellData);
        this.cellData = cellData;
    }

    @Override
    public DateTimeCellData createCellDataForParameterWrite(DateTime newValue) {

        return new DateTimeCellData(newValue, cellData.getFormatter());
    }

    @Override
    public String getCurrentDeviceOrViewValueForDisplay() {

        return cellData.getFormattedDateTimeString();
    }

    @Override
    public DateTime getCurrentSensorValue() {
        return cellData.getDateTime();
    }

    @Override
    protected void cellDataChanged(DateTimeCellData changedCellData) {
        this.cellData = changedCellData;
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {

        // Joda's setCopy returns a new instance and throws for out-of-range fields; monthOfYear
        // counts from 1 to 12, and the day is set last so it is checked against the year and month
        // already applied.
        DateTime dateTime = getCurrentDeviceOrViewValueIfChanged().year().setCopy(year).monthOfYear().setCopy(monthOfYear).dayOfMonth().setCopy(dayOfMonth);
        storeCurrentViewValueTemporarily(dateTime);
    }

    public void updateTime(int hourOfDay, int minute) {

        // Starts from getCurrentViewValue rather than the device-or-view value used by updateDate;
        // seconds and milliseconds carry over unchanged.
        DateTime dateTime = getCurrentViewValue().hourOfDay().setCopy(hourOfDay).minuteOfHour().setCopy(minute);
        storeCurrentViewValueTemporarily(dateTime);
    }

    public Optional<DateTimeFormatter> getFormatter() {

        return cellData.getFormatter();
    }

    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double fontScaling) {
        DateTimeValue dateTimeValue = new DateTimeValue(getCurrentDeviceOrViewValueForDisplay(), getCurrentDeviceOrViewValueForDisplay(), fontScaling, getCurrentSensorValue().toString());
        listColumn.addItem(dateTimeValue);
    }
}
