/*
 * Lets the user edit a date-time cell with a DatePicker and a TimePicker placed on two tabs of a
 * ViewPager. The constructor creates both pickers in code and binds the tab layout, pager and
 * apply-from-phone button. initializeEditor fills the pickers from a saved Bundle or the view
 * model, attaches listeners and connects the pager to the tabs. Each picker change rebuilds a UTC
 * DateTime from both pickers and reports through onValidStateUpdated whether it differs from the
 * view model value, and saving writes that same UTC value as DateTimeCellData. getListItems
 * describes the pager and the button for automation.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.PercentLinearLayout;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.CellValueValidation;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.DateTimeParameterViewModel;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DateTimeValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TextButton;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DateTimeCellData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * View logic for handling parameter editing of a date and time parameter.
 * <p>
 * So basically that part of the view that is shown in the dialog while the user edits the value of a cell.
 */
public class DateTimeParameterEditor extends ParameterEditor<DateTime> {

    /**
     * Page indices used by the pager adapter: the date is on the first tab and the time on the
     * second.
     */
    public static final int DATE_PICKER_POSITION = 0;
    public static final int TIME_PICKER_POSITION = 1;


    /**
     * Bundle keys. The month is stored zero-based, as DatePicker reports it, so restoring passes
     * it straight back to init.
     */
    public static final String CURRENT_VALUE_YEAR = "CurrentValueYear";
    public static final String CURRENT_VALUE_HOUR = "CurrentValueHour";
    public static final String CURRENT_VALUE_MINUTE = "CurrentValueMinute";
    public static final String CURRENT_VALUE_MONTH = "CurrentValueMonth";
    public static final String CURRENT_VALUE_DAY = "CurrentValueDay";
    public static final String SELECTED_TAB = "SelectedTab";
    public static final String DATE_PICKER_TAG = "DATE_PICKER";
    public static final String TIME_PICKER_TAG = "TIME_PICKER";

    @InjectView(R.id.tab_layout) TabLayout tabLayout;
    @InjectView(R.id.view_pager) ViewPager viewPager;

    @InjectView(R.id.apply_from_phone) Button applyFromPhoneButton;

    DatePicker datePicker;
    TimePicker timePicker;

    private DateTimeParameterViewModel viewModel;
    private ParameterEditorPresenter presenter;

    /**
     * Serves exactly two pages and returns the picker view itself as the page key, so
     * isViewFromObject compares by identity and destroyItem can remove it. Positions other than 0
     * and 1 give null here and "???" as title.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        PercentLinearLayout.LayoutParams layoutParams = new PercentLinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            switch (position) {
                case DATE_PICKER_POSITION:
                    container.addView(datePicker, DATE_PICKER_POSITION, layoutParams);
                    return datePicker;
                case TIME_PICKER_POSITION:
                    container.addView(timePicker, DATE_PICKER_POSITION, layoutParams);
                    return timePicker;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case DATE_PICKER_POSITION:
                    return datePickerTitle;
                case TIME_PICKER_POSITION:
                    return timePickerTitle;
            }
            return "???";
        }
    };
    private String datePickerTitle;
    private String timePickerTitle;

    public DateTimeParameterEditor(Context context, ParameterEditorPresenter parameterEditorPresenter, DateTimeParameterViewModel viewModel) {
        super(context, parameterEditorPresenter);
        this.presenter = parameterEditorPresenter;
        this.viewModel = viewModel;

        this.datePickerTitle = context.getString(R.string.generic_date);
        this.timePickerTitle = context.getString(R.string.generic_time);

        ButterKnife.inject(this);

        // The pickers are built in code rather than from the layout and only enter the view tree
        // when the pager instantiates their page.
        datePicker = new DatePicker(context);
        datePicker.setTag(DATE_PICKER_TAG);

        timePicker = new TimePicker(context);
        timePicker.setTag(TIME_PICKER_TAG);

    }

    /**
     * Decides the clock style from the default locale's long time pattern. A pattern containing
     * 'H', such as "HH:mm:ss z", gives true; one with only 'h', such as "h:mm:ss a z", gives
     * false. A formatter that is not a SimpleDateFormat also gives false.
     */
    private boolean is24HourFormat() {
        boolean is24Hour = true;
        DateFormat natural = DateFormat.getTimeInstance(DateFormat.LONG, Locale.getDefault());
        if (natural instanceof SimpleDateFormat) {
            SimpleDateFormat sdf = (SimpleDateFormat) natural;
            String pattern = sdf.toPattern();
            if (pattern.indexOf('H') < 0) {
                is24Hour = false;
            }
        }
        else {
            is24Hour = false;
        }
        return is24Hour;
    }

    /**
     * Sets both pickers to the phone's current time in the default zone used by DateTime.now, and
     * those local field values are what saving later reads as UTC. The month is shifted because
     * Joda counts January as 1 while DatePicker counts it as 0, so March becomes 2.
     */
    @OnClick(R.id.apply_from_phone)
    protected void onApplyFromPhoneButtonClicked() {
        DateTime dateTimeNow = DateTime.now();
        datePicker.init(dateTimeNow.getYear(), dateTimeNow.getMonthOfYear() - 1, dateTimeNow.getDayOfMonth(), onDateChangedListener);
        timePicker.setCurrentHour(dateTimeNow.getHourOfDay());
        timePicker.setCurrentMinute(dateTimeNow.getMinuteOfHour());
    }

    DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
            checkIfChangedAndSetTitleBar();
        }
    };

    private TimePicker.OnTimeChangedListener onTimeChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
            checkIfChangedAndSetTitleBar();
        }
    };

    /**
     * Builds a UTC value from the pickers with seconds and milliseconds at zero, then compares it
     * using equals, which in Joda needs the same instant and the same chronology and zone. A match
     * reports 0; anything else reports 1.
     */
    private void checkIfChangedAndSetTitleBar() {
        DateTime initialValue = viewModel.getCurrentDeviceOrViewValueIfChanged();

        // DatePicker months run 0 to 11, so picker month 11 becomes December, 12, here.
        DateTime editedValue = new DateTime(
                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
                DateTimeZone.UTC
        );

        if (editedValue.equals(initialValue)) {
            onValidStateUpdated(0);
        } else {
            onValidStateUpdated(1);
        }
    }

    @Override
    public void addValueToSavedInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt(CURRENT_VALUE_YEAR, datePicker.getYear());
        savedInstanceState.putInt(CURRENT_VALUE_MONTH, datePicker.getMonth());
        savedInstanceState.putInt(CURRENT_VALUE_DAY, datePicker.getDayOfMonth());
        // getHour and getMinute exist from API level 23; older levels only offer getCurrentHour
        // and getCurrentMinute.
        if (Build.VERSION.SDK_INT >= 23 ) {
            savedInstanceState.putInt(CURRENT_VALUE_HOUR, timePicker.getHour());
            savedInstanceState.putInt(CURRENT_VALUE_MINUTE, timePicker.getMinute());
        } else {
            savedInstanceState.putInt(CURRENT_VALUE_HOUR, timePicker.getCurrentHour());
            savedInstanceState.putInt(CURRENT_VALUE_MINUTE, timePicker.getCurrentMinute());
        }
        // Also keeps the open tab, so a restored dialog returns to the date or time page.
        savedInstanceState.putInt(SELECTED_TAB, viewPager.getCurrentItem());
    }

    @Override
    int getLayoutResourceId() {
        return R.layout.dialog_editdatetime;
    }

    /**
     * The null argument is unused because saveValidatedParameterToSensor reads the pickers itself,
     * and this method reports success without calling validateInput.
     */
    @Override
    protected boolean validateParameterValueAndSetParameterOnDevice() {
        // There is no need to check anything since we only allow valid dates and times
        saveValidatedParameterToSensor(null);
        return true;
    }

    @Override
    protected CellValueValidation validateInput(DateTime input) {
        return viewModel.validateCellValue(input);
    }

    /**
     * Ignores its argument and builds the value from the pickers' fields read as UTC, the same way
     * checkIfChangedAndSetTitleBar does, so the value that was compared is the value that is
     * written.
     */
    @Override
    protected void saveValidatedParameterToSensor(String input) {

        //NOTE: use UTC time zone to avoid that the time zone of the smart phone influences the date and time value
        DateTime newValue = new DateTime(
                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
                DateTimeZone.UTC
        );

        DateTimeCellData newCellData = viewModel.createCellDataForParameterWrite(newValue);
        setParameterOnDevice(viewModel.getItemIdOnPage(), newCellData);
    }

    /**
     * Returns the view model's value, not what the pickers currently show.
     */
    @Override
    protected String getCurrentValueForEditing() {
        return viewModel.getCurrentDeviceOrViewValueIfChanged().toString();
    }

    @Override
    void initializeEditor(Bundle savedInstanceState) {
        super.initializeEditor(savedInstanceState);
        // init date picker and time picker controls

        DateTime currentValue = viewModel.getCurrentDeviceOrViewValueIfChanged();
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int tabPosition;
        // onCreate is true only when values come from a saved Bundle; the view model branch leaves
        // it false.
        boolean onCreate;

        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(CURRENT_VALUE_YEAR);
            month = savedInstanceState.getInt(CURRENT_VALUE_MONTH);
            day = savedInstanceState.getInt(CURRENT_VALUE_DAY);
            hour = savedInstanceState.getInt(CURRENT_VALUE_HOUR);
            minute = savedInstanceState.getInt(CURRENT_VALUE_MINUTE);
            tabPosition = savedInstanceState.getInt(SELECTED_TAB);
            onCreate = true;
        } else {
            year = currentValue.getYear();
            // Converts Joda's 1-based month to the picker's 0-based one, the reverse of the shift
            // applied when reading the pickers back.
            month = currentValue.getMonthOfYear() - 1;
            day = currentValue.getDayOfMonth();
            hour = currentValue.getHourOfDay();
            minute = currentValue.getMinuteOfHour();
            tabPosition = 0;
            onCreate = false;
        }

        datePicker.init(year, month, day, onDateChangedListener);

        // Hour and minute are set before the time listener is attached, so these calls do not
        // report a change.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setIs24HourView(is24HourFormat());
        timePicker.setOnTimeChangedListener(onTimeChangedListener);

        // The adapter must be set before setCurrentItem can select the restored tab, and
        // tabLayout.setupWithViewPager below builds its tabs from this adapter's page titles.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(tabPosition);
        viewPager.getAdapter().notifyDataSetChanged();

        tabLayout.setupWithViewPager(viewPager);

        if (onCreate) {
            // set title bar color without having a listener
            checkIfChangedAndSetTitleBar();
        }
    }

    /**
     * Returns two items. The first is the pager, with a DateTimeValue taken from the view model
     * rather than from the pickers. The second is the apply-from-phone button as a text-only
     * TextButton whose column id comes from createIgnoreMeId.
     */
    @Override
    public List<ListItem> getListItems() {
        List<ListItem> listItems = new ArrayList<ListItem>();
        {

            ListItem listItem = new ListItem();
            listItem.setId(AutomationIdHandler.createListItemId(viewPager, 0));

            ListColumn listColumn = new ListColumn();
            listColumn.setId(AutomationIdHandler.createViewId(viewPager));
            listColumn.setReadOnly(presenter.isReadOnly());
            listColumn.setOnScreen(Utils.isOnScreen(viewPager));

            listColumn.addItem(new DateTimeValue(viewModel.getCurrentDeviceOrViewValueForDisplay(), viewModel.getCurrentDeviceOrViewValueForDisplay(), 1, viewModel.getCurrentSensorValue().toString()));
            listItem.addListColumn(listColumn);
            listItems.add(listItem);
        }

        {

            ListItem listItem = new ListItem();
            listItem.setId(AutomationIdHandler.createListItemId(applyFromPhoneButton, 0));

            ListColumn listColumn = new ListColumn();
            listColumn.setId(AutomationIdHandler.createIgnoreMeId(null));
            listColumn.setReadOnly(presenter.isReadOnly());
            listColumn.setOnScreen(Utils.isOnScreen(applyFromPhoneButton));

            String buttonText = applyFromPhoneButton.getText().toString();
            TextButton textButton = new TextButton(AutomationIdHandler.createViewId(applyFromPhoneButton), true, buttonText, buttonText, 1, "TextOnly");

            listColumn.addItem(textButton);
            listItem.addListColumn(listColumn);
            listItems.add(listItem);
        }
        return listItems;
    }

}
