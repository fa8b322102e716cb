package com.obrelix.smartblue.app.automation.valuesetters;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.obrelix.smartblue.automation.datacontracts.requests.SetDateTimeValueType;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Writes a Joda DateTime from a set-date-time request into a DatePicker and a TimePicker found by
 * tag inside a ViewPager. It reports Success or the message of whatever failed, in the same way as
 * the other setters.
 */
public class DateTimeValueSetter extends ValueSetter{

    public DateTimeValueSetter(SetDateTimeValueType setDateTimeValue) {
        super(setDateTimeValue);
    }

    @Override
    public String setValue(View view) {

        String error = Success;
        try {
            if (view instanceof ViewPager && getValueType() instanceof SetDateTimeValueType) {
                SetDateTimeValueType valueType = (SetDateTimeValueType) getValueType();
                DateTime dt = valueType.getValue();

                ViewPager container = (ViewPager)view;
                // Both pickers are looked up by tag anywhere below the pager. If either tag is
                // missing, findViewWithTag gives null and the following call throws, which the
                // catch turns into an error message.
                DatePicker datePicker = (DatePicker)container.findViewWithTag("DATE_PICKER");
                TimePicker timePicker = (TimePicker)container.findViewWithTag("TIME_PICKER");
                // DatePicker months are zero-based
                datePicker.init(dt.getYear(), dt.getMonthOfYear() - 1, dt.getDayOfMonth(), null);
                // setCurrentHour takes the 0 to 23 value from getHourOfDay. For example, 14:30
                // sets hour 14 and minute 30.
                timePicker.setCurrentHour(dt.getHourOfDay());
                timePicker.setCurrentMinute(dt.getMinuteOfHour());
            } else {
                throw new Exception("DateTime Value cannot be set");
            }
        } catch (Exception ex) {
            Timber.e(ex, "Error setting DateTime Value");
            error = ex.getMessage();
        }
        return error;
    }

}
