/*
 * Shows the app settings in a PreferenceFragment and links them to SettingsPresenter in both
 * directions. onCreate subscribes to the observable of each injected setting and forwards every
 * change to the presenter. The presenter calls back through the SettingsView methods, which either
 * fill a list preference with entries or update a summary on the fragment that is held in
 * settingsFragment. The subscriptions are collected so onDestroy can end them together. A second
 * path, createDisplayContent, reads the visible preference ListView, or the entries of a list
 * dialog that is open, and serializes it to XML as automation display content.
 * trySelectPreferenceListItem lets automation pick an entry in that open dialog.
 */
package com.obrelix.smartblue.app.gui.settings;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.AppSavePassword;
import com.obrelix.smartblue.app.data.appsettings.AppSavePasswordValueCollection;
import com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices;
import com.obrelix.smartblue.app.data.appsettings.AppSortLivelist;
import com.obrelix.smartblue.app.data.appsettings.Command;
import com.obrelix.smartblue.app.data.appsettings.ConnectionPassword;
import com.obrelix.smartblue.app.data.appsettings.ConnectionUsername;
import com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddress;
import com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions;
import com.obrelix.smartblue.app.data.appsettings.IntervalTime;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.about.AboutActivity;
import com.obrelix.smartblue.app.gui.login.LoginDataManager;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.BooleanValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.IntegerValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListNavigationItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListPage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListSectionItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SelectionItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SelectionValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.StringValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TitleBar;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Value;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.google.common.base.Optional;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Activity which displays the settings.
 */
public class SettingsActivity extends SmartBlueBaseActivity implements SettingsView {

    /**
     * The settings fragment.
     */
    private SettingsFragment settingsFragment;

    /**
     * The subscriptions which must be unsubscribed at onDestroy().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The presenter injected.
     */
    @Inject
    SettingsPresenter presenter;

    @Inject
    AppLanguage appLanguage;

    @Inject
    AppSavePassword appSavePassword;

    @Inject
    SensorService sensorService;

    @Inject
    AppSortLivelist appSortLivelist;

    @Inject
    AppShowDemoDevices appShowDemoDevices;

    @Inject
    LoginDataManager loginDataManager;

    @Inject
    EnableDebugOptions enableDebugOptions;

    @Inject
    DefaultEmailAddress defaultEmailAddress;

    @Inject
    IntervalTime intervalTime;

    @Inject
    Command command;

    @Inject
    ConnectionUsername connectionUsername;

    @Inject
    ConnectionPassword connectionPassword;

    /**
     * Called when the activity is starting - loads the layout, sets up the fragment and subscribes to preference
     * changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain the flSettings container that the fragment is placed into below.
        setContentViewOnAppContainer(R.layout.activity_settings, false);


        // A SettingsFragment is already present after a recreate(), for example the one setLocale
        // triggers, because the FragmentManager restores it from saved state.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.flSettings);

        if ((fragment != null) && fragment.getClass().equals(SettingsFragment.class)) {
            settingsFragment = (SettingsFragment) fragment;

            // The restored fragment is reused, and the presenter is asked to populate all
            // preference entries and summaries again.
            presenter.populateAll();
        } else {
            // On a first start a new fragment is created. commit() only schedules the transaction,
            // so the fragment's onCreate has not run yet when this method continues.
            settingsFragment = new SettingsFragment();

            getFragmentManager().beginTransaction().replace(R.id.flSettings, settingsFragment).commit();
        }

        getSupportActionBar().setTitle(getString(R.string.settings_toolbar_title));

        // Each of these ten subscriptions forwards every emitted value of one setting to the
        // matching presenter handler. Every subscription goes into subscriptions so that onDestroy
        // releases all of them and the presenter stops being called after the activity is gone.
        subscriptions.add(appLanguage
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeLanguage));

        subscriptions.add(appSavePassword
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeSavePassword));

        subscriptions.add(appSortLivelist
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeSortLivelist));

        subscriptions.add(appShowDemoDevices
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeShowDemoDevices));

        subscriptions.add(enableDebugOptions
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeEnableDebugOptions));

        subscriptions.add(defaultEmailAddress
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeDefaultEmailAddress));

        subscriptions.add(intervalTime
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeIntervalTime));

        subscriptions.add(command
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeCommand));

        subscriptions.add(connectionUsername
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeConnectionUsername));

        subscriptions.add(connectionPassword
                .getPreferenceAsObservable()
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::changeConnectionPassword));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The debug categories are shown or hidden on each start from the stored preference, so
        // the screen matches the current value even if it changed while the activity was stopped.
        if (!enableDebugOptions.getPreferenceValue()) {
            settingsFragment.hideDebugMode();
        } else {
            settingsFragment.showDebugMode(getServerUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page-changed notification flag is set only when isSameActivityResumed() returns
        // false.
        if (!isSameActivityResumed()) {
            setPendingPageChangedNotification(true);
        }
    }

    @Override
    public void addVersionNamePreferenceSummary() {
        settingsFragment.addVersionNamePreferenceSummary();
    }

    @Override
    public void addAboutCompany() {
        settingsFragment.addAboutCompanyIntent();
    }

    @Override
    public void addLanguagePreferenceEntries(List<String> entryValues, List<String> entries) {
        settingsFragment.addLanguagePreference(entryValues, entries);
    }

    @Override
    public void addSavePasswordPreferenceEntries(List<String> entryValues, List<String> entries) {
        // The order of these appends must match the order of entryValues that the presenter
        // supplies, because a ListPreference pairs entry i with entry value i. Here four labels
        // fill indexes 0 to 3.
        entries.add(getString(R.string.settings_system_save_password_entry));
        entries.add(getString(R.string.settings_system_save_password_5_minutes));
        entries.add(getString(R.string.settings_system_save_password_15_minutes));
        entries.add(getString(R.string.settings_system_save_password_60_minutes));

        settingsFragment.addSavePasswordPreference(entryValues, entries);
    }

    @Override
    public void addSortLivelistPreferenceEntries(List<String> entryValues, List<String> entries) {
        // Two labels are appended here, for indexes 0 and 1, and they must match the order of
        // entryValues.
        entries.add(getString(R.string.settings_sort_live_list_by_averagerssi));
        entries.add(getString(R.string.settings_sort_live_list_by_name));

        settingsFragment.addSortLivelistPreference(entryValues, entries);
    }

    @Override
    public void addShowDemoDevicesPreferenceEntries(List<String> entryValues, List<String> entries) {
        // Three labels are appended here, for indexes 0 to 2, in the same order as entryValues.
        entries.add(getString(R.string.settings_show_demo_devices_never));
        entries.add(getString(R.string.settings_show_demo_devices_only_if_no_device_is_present));
        entries.add(getString(R.string.settings_show_demo_devices_always));

        settingsFragment.addShowDemoDevicesPreference(entryValues, entries);
    }

    @Override
    public void addDefaulEmailAddressPreferenceSummary() {
        settingsFragment.addDefaulEmailAddressPreferenceSummary();
    }

    @Override
    public void addIntervalTimePreferenceSummary() {
        settingsFragment.addIntervalTimePreferenceSummary();
    }

    @Override
    public void addCommandPreferenceSummary() {
        settingsFragment.addCommandPreferenceSummary();
    }

    @Override
    public void addConnectionUsernamePreferenceSummary() {
        settingsFragment.addConnectionUsernamePreferenceSummary();
    }

    @Override
    public void addConnectionPasswordPreferenceSummary() {
        settingsFragment.addConnectionPasswordPreferenceSummary();
    }

    @Override
    public void addServerURlPreferenceSummary() {
        // The summary is written only while debug options are on. When they are off, the server
        // URL preference sits inside a category that hideDebugMode may have removed.
        if (enableDebugOptions.getPreferenceValue()) {
            settingsFragment.addServerURlPreferenceSummary(getTestServerUrl());
        }
    }

    @Override
    public void setLocale(Locale locale) {
        // The new locale is applied both to the process default and to the base context resources.
        // recreate() then rebuilds the activity so every string is loaded again in the new
        // language.
        Configuration config = new Configuration();

        Locale.setDefault(locale);
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        recreate();
    }

    @Override
    public void onLanguageChanged() {
        setPreferenceSummary(R.string.pref_app_language_key);

        // A language change ends any active sensor connection and tells the user with a message.
        // Nothing happens when no sensor is connected.
        if (sensorService.isConnectedToSensor()) {
            // Disconnect from the sensor.
            sensorService.disconnectFromSensor();
            Prost.makeText(this, getString(R.string.discovery_sensor_disconnected), 0).show();
        }
    }

    @Override
    public void onSortingLivelistChanged(int newSortingOrder) {
        // The summary is refreshed from the selected entry before the sensor service gets the new
        // order.
        setPreferenceSummary(R.string.pref_app_sort_livelist_key);

        // Set new sorting order in sensor service.
        sensorService.setLivelistSortingOrder(newSortingOrder);

        // Clear the cached device data.
        sensorService.clearAllCachedDeviceData();
    }

    @Override
    public void onSavePasswordChanged() {
        setPreferenceSummary(R.string.pref_app_save_password_key);

        // The stored value is converted to a duration in milliseconds. A duration of exactly 0
        // means the password is not kept, so the login data that is already stored is cleared at
        // once.
        String preferenceValue = appSavePassword.getPreferenceValue();
        Timber.d("onSavePasswordChanged: Saved password preference: " + preferenceValue);

        AppSavePasswordValueCollection appSavePasswordValueCollection = new AppSavePasswordValueCollection();

        if (appSavePasswordValueCollection.getMilliseconds(preferenceValue) == 0) {
            loginDataManager.clear();
        }
    }

    @Override
    public void onShowDemoDevicesChanged() {
        setPreferenceSummary(R.string.pref_show_demo_devices_key);
    }

    @Override
    public void onEnableDebugOptionsChanged(boolean enableDebugOptions) {
        // The parameter shadows the injected enableDebugOptions field, so inside this method the
        // name refers to the passed boolean.
        Timber.d("enableDebugOptions changed caught in call (not event) onEnableDebugOptionsChanged, new value: " + enableDebugOptions);

        if (enableDebugOptions) {
            // Show debug preferences section.
            settingsFragment.showDebugMode(getServerUrl());
        } else {
            // Hide debug preferences section.
            settingsFragment.hideDebugMode();
        }
    }

    /**
     * Turns a null test server URL into an empty string, so the fragment always receives a
     * non-null summary.
     */
    private String getServerUrl() {
        String url = getTestServerUrl();

        if (url == null) {
            url = "";
        }

        return url;
    }

    @Override
    public void setServerUrl(String url) {
        setTestServerUrl(url);
    }

    @Override
    public void resetLanguagePreference() {
        settingsFragment.resetLanguagePreference();
    }

    @Override
    public void resetSavePasswordPreference() {
        settingsFragment.resetSavePasswordPreference();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Show about activity.
     *
     * @param v The source.
     */
    public void onAboutClick(View v) {
        Intent i = new Intent(this, AboutActivity.class);
        startActivity(i);
    }

    /**
     * Sets the preference summary to the selected value.
     *
     * @param preferenceResId The identifier of the preference.
     */
    private void setPreferenceSummary(int preferenceResId) {
        // The cast assumes the key belongs to a ListPreference. The callers pass only the
        // language, save-password, sort and demo-device keys. getEntry() returns the label for the
        // current value, or null when no value matches.
        ListPreference listPreference = (ListPreference) settingsFragment.findPreference(getString(preferenceResId));

        if (listPreference != null) {
            listPreference.setSummary(listPreference.getEntry());
        }
    }

    /**
     * Gets the presenter and views for this activity.
     *
     * @return The presenter and views for this activity.
     */
    @Override
    protected SmartBlueBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Gets the modules we implement and which provide the implementation of the needed modules.
     *
     * @return The modules we implement and which provide the implementation.
     */
    @Override
    protected Object[] getAdditionalModules() {
        // This activity is handed to a SettingsViewModule, which the base activity adds to its
        // extra object graph modules.
        return new Object[]{
                new SettingsViewModule(this)
        };
    }

    /**
     * Called when activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing after super.onDestroy() ensures none of the preference observables can
        // call the presenter once the activity is destroyed.
        subscriptions.unsubscribe();
    }

    /**
     * Called when an item in the options menu is selected.
     *
     * @param item The selected item.
     * @return True when the item is handled and nothing more should be done, false if item should be handled by
     * the app.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Respond to the action bar's Up/Home button.
        if (item.getItemId() == android.R.id.home) {
            // Close the activity.
            finish();
            result = true;
        } else {
            // Propagate all events not handled by us back to the OS.
            result = false;
        }

        return result;
    }

    /**
     * Finds which of the four list preferences currently has its choice dialog open. They are
     * checked in a fixed order (language, save password, sort order, demo devices), and the first
     * open dialog wins. The result is absent when none is open; other preferences are never
     * checked.
     */
    private Optional<ListPreference> getCurrentlyShownListPreference() {
        Optional<ListPreference> result = Optional.absent();

        if (settingsFragment.languagePreference.getDialog() != null) {
            result = Optional.of(settingsFragment.languagePreference);
        } else {
            if (settingsFragment.savePasswordPreference.getDialog() != null) {
                result = Optional.of(settingsFragment.savePasswordPreference);
            } else {
                if (settingsFragment.sortLivelistPreference.getDialog() != null) {
                    result = Optional.of(settingsFragment.sortLivelistPreference);
                }
                else
                {
                    if (settingsFragment.showDemoDevicesPreference.getDialog() != null) {
                        result = Optional.of(settingsFragment.showDemoDevicesPreference);
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected HttpResponseData createDisplayContent() throws Exception {

        HttpResponseData result;
        // android.R.id.list is the ListView that PreferenceFragment fills. It comes from the
        // fragment's custom layout and is absent if that view has not been created yet.
        ListView listView = (ListView) findViewById(android.R.id.list);

        if (listView == null) {
            Timber.d("listView is null");

            // Without a list there is nothing to describe, so the base class's not-implemented
            // response is returned instead of a page.
            result = notImplementedRequestResponse();
        } else {
            DisplayContent displayContent = new DisplayContent();

            ListPage listPage = new ListPage(createPageAndSetAttributes());

            TitleBar headerTitleBar = buildTitleBar(findViewById(R.id.lcrToolbar));

            listPage.setTitleBar(headerTitleBar);

            com.obrelix.smartblue.automation.datacontracts.displaycontent.List list = new com.obrelix.smartblue.automation.datacontracts.displaycontent.List();
            // An open list dialog replaces the whole settings list in the page, so automation sees
            // only the dialog's choices while it is shown.
            Optional<ListPreference> listPreference = getCurrentlyShownListPreference();

            if (listPreference.isPresent()) {
                fillSinglePreferenceListPage(listPreference.get(), list);
            } else {
                fillSettingsListPage(listView, list);
            }

            listPage.setList(list);

            displayContent.setListPage(listPage);

            // Serialize the display content to XML.
            final ResponseSerializer responseSerializer = new ResponseSerializer();

            // The serialized XML becomes the body of the returned HttpResponseData. Any exception
            // from building or serializing leaves this method through its throws clause.
            final String serializedPage = responseSerializer.serialize(displayContent);

            Timber.d("XML Response : " + serializedPage);

            result = new HttpResponseData(serializedPage);
        }

        return result;
    }

    /**
     * Describes each adapter row in order, including rows that are scrolled off screen; visibility
     * is stored per item. Categories become section items, rows whose exact class is Preference
     * become navigation items, and every Preference subclass becomes a ListItem with a value.
     */
    private void fillSettingsListPage(ListView listView, com.obrelix.smartblue.automation.datacontracts.displaycontent.List list) {
        Timber.d(String.valueOf(listView.getAdapter().getCount()));

        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            Object obj = listView.getAdapter().getItem(i);

            if (obj instanceof PreferenceCategory) {
                PreferenceCategory preferenceCat = (PreferenceCategory) obj;

                // A null section item is skipped, so a category without a usable title adds no
                // row.
                ListSectionItem listSectionItem = createListSectionItemFromPreferenceCategory(listView, preferenceCat, i);

                if (listSectionItem != null) {
                    list.addItem(listSectionItem);
                }
            } else {
                if (obj instanceof Preference) {
                    Preference preference = (Preference) obj;

                    // An exact class comparison is used on purpose: instanceof would also match
                    // EditTextPreference, ListPreference and SwitchPreference, which need value
                    // columns instead.
                    if (preference.getClass() == Preference.class) {
                        // Create ListNavigationItem...

                        String ListItemID = AutomationIdHandler.createListItemId(listView, i);

                        ListNavigationItem listNavigationItem =
                                new ListNavigationItem(ListItemID, isVisibleOnScreen(i, listView));

                        // Passing null as the convertView makes the preference inflate a fresh row
                        // view. The text is read from that view, so this works even for rows that
                        // are not on screen.
                        ViewGroup viewGroup = (ViewGroup) preference.getView(null, listView);

                        TextView textViewTitle = (TextView) findViewWithTag(viewGroup, getString(R.string.tag_text_view_preference_title));

                        String text = "";

                        // An empty title keeps text as "", so the Text is always built with a
                        // non-null string.
                        if (textViewTitle.getText().toString().length() > 0) {
                            text = textViewTitle.getText().toString();
                        }

                        Text textPref = new Text(text, text, Utils.getScaling(textViewTitle));

                        listNavigationItem.setText(textPref);

                        list.addItem(listNavigationItem);
                    } else {
                        // Create ListItem...
                        ListItem listItem = createListItemFromPreference(listView, preference, i);

                        list.addItem(listItem);
                    }
                }
            }
        }
    }

    @Override
    protected void trySelectPreferenceListItem(int index) {
        // Applies a choice made by automation to the list dialog that is open at the moment. The
        // index is the position in the entry list that fillSinglePreferenceListPage reported.
        Optional<ListPreference> currentlyShownListPreference = getCurrentlyShownListPreference();

        if (currentlyShownListPreference.isPresent()) {
            Dialog dialog = currentlyShownListPreference.get().getDialog();

            // The check only runs when Java assertions are enabled. Present means getDialog() was
            // non-null a moment earlier in getCurrentlyShownListPreference.
            assert dialog != null;

            // The range is checked against entryValues. For example, with four entries, index 3
            // selects the last one and dismisses the dialog, while index 4 or -1 is only logged
            // and the dialog stays open.
            if ((index >= 0) && (index < currentlyShownListPreference.get().getEntryValues().length)) {
                currentlyShownListPreference.get().setValueIndex(index);
                dialog.dismiss();
            } else {
                Timber.e("trySelectPreferenceListItem called with value index NOT in range: " +
                        "valueIndex = %d, range = %d", index, currentlyShownListPreference.get().getEntryValues().length);
            }
        } else {
            Timber.e("trySelectPreferenceListItem called without any preference dialog shown!!!");
        }
    }

    /**
     * Lists each dialog entry as a read-only row. The row id is built from the entry index, which
     * is the index trySelectPreferenceListItem later expects. The scaling is fixed at 1.0 because
     * no on-screen TextView is measured here.
     */
    private void fillSinglePreferenceListPage(ListPreference listPreference,
                                              com.obrelix.smartblue.automation.datacontracts.displaycontent.List list) {
        CharSequence[] entries = listPreference.getEntries();

        for (int i = 0; i < entries.length; i++) {
            String listColumnId = AutomationIdHandler.createPreferenceListItemId(i);

            ListColumn listColumn = new ListColumn(listColumnId, true /* isReadOnly */, false, true);

            Text text = new Text(entries[i].toString(), entries[i].toString(), 1.0);

            listColumn.addItem(text);

            ListItem listItem = new ListItem();

            listItem.setId(listColumnId);
            listItem.addListColumn(listColumn);

            list.addItem(listItem);
        }
    }

    private ListSectionItem createListSectionItemFromPreferenceCategory(ListView listView, PreferenceCategory preferenceCat, int index) {
        ListSectionItem result;

        // The category row is inflated from scratch, and its title is found by the same tag that
        // preference rows use.
        ViewGroup viewGroup = (ViewGroup) preferenceCat.getView(null, listView);

        TextView textView = (TextView) findViewWithTag(viewGroup, getString(R.string.tag_text_view_preference_title));

        result = buildListSectionItemWithText(textView);

        return result;
    }

    /**
     * Builds one row with a single column: a title Text first, then a value that depends on the
     * preference type. Preferences that are not EditText, List or Switch types get only the title.
     */
    public ListItem createListItemFromPreference(ListView listView, Preference preference, int index) {
        ViewGroup viewGroup = (ViewGroup) preference.getView(null, listView);

        TextView textViewTitle = (TextView) findViewWithTag(viewGroup, getString(R.string.tag_text_view_preference_title));

        TextView textViewSummary = (TextView) findViewWithTag(viewGroup, getString(R.string.tag_text_view_preference_summary));

        ListItem listItem = new ListItem();

        listItem.setId(AutomationIdHandler.createListItemId(listView, index));

        // Whether the column is read-only is decided from the summary view. Visibility uses the
        // adapter index, so rows outside the scrolled window are marked as not visible.
        ListColumn listColumn =
                new ListColumn(AutomationIdHandler.createPreferenceId(listView, index), isReadOnly(textViewSummary), false, isVisibleOnScreen(index, listView));

        Text textPref =
                new Text(textViewTitle.getText().toString(), textViewTitle.getText().toString(), Utils.getScaling(textViewTitle));

        listColumn.addItem(textPref);

        if (preference instanceof EditTextPreference) {
            EditTextPreference editTextPreference = (EditTextPreference) preference;

            Value editValue = createValueFromEditTextPreference(editTextPreference, textViewSummary);

            // A null value, which covers unsupported input types, matches neither instanceof
            // check, so the column keeps only its title.
            if (editValue instanceof IntegerValue) {
                IntegerValue integerValue = (IntegerValue) editValue;

                listColumn.addItem(integerValue);
            } else {
                if (editValue instanceof StringValue) {
                    StringValue stringValue = (StringValue) editValue;

                    listColumn.addItem(stringValue);
                }
            }
        } else {
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;

                SelectionValue selectionValue = createSelectionValueFromListPreference(listPreference, textViewSummary);

                listColumn.addItem(selectionValue);
            } else {
                if (preference instanceof SwitchPreference) {
                    SwitchPreference switchPreference = (SwitchPreference) preference;

                    BooleanValue booleanValue = createBooleanValueFromSwitchPreference(switchPreference);

                    listColumn.addItem(booleanValue);
                }
            }
        }

        listItem.addListColumn(listColumn);

        return listItem;
    }

    /**
     * Picks the value type by exact equality with the EditText input type. For example,
     * TYPE_CLASS_NUMBER alone gives an IntegerValue and multi-line text gives a StringValue. Any
     * other combination, such as number with a decimal flag or plain single-line text, returns
     * null.
     */
    private Value createValueFromEditTextPreference(EditTextPreference editTextPreference, TextView textViewSummary) {
        Value value;

        int inputType = editTextPreference.getEditText().getInputType();

        switch (inputType) {
            case InputType.TYPE_CLASS_NUMBER:
                // The integer is parsed from the preference's stored text, while the display
                // strings come from the summary. Integer.valueOf throws NumberFormatException if
                // the stored text is not a whole number.
                value = new IntegerValue(textViewSummary.getText().toString(), textViewSummary.getText().toString(),
                        Utils.getScaling(textViewSummary), Integer.valueOf(editTextPreference.getText().toString()));
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE:
                StringValue stringValueMultiLine = new StringValue(textViewSummary.getText().toString(),
                        textViewSummary.getText().toString(), Utils.getScaling(textViewSummary));
                value = stringValueMultiLine;
                break;
            default:
                value = null;
                break;
        }

        return value;
    }

    private SelectionValue createSelectionValueFromListPreference(ListPreference listPreference, TextView textViewSummary) {
        // Builds a single-select value from the summary text, then adds one SelectionItem per
        // entry.
        SelectionValue selectionValue = new SelectionValue(textViewSummary.getText().toString(),
                textViewSummary.getText().toString(), Utils.getScaling(textViewSummary), false /* multiSelect */);

        CharSequence[] entries = listPreference.getEntries();
        for (int i = 0; i < entries.length; i++) {
            Timber.d("entry " + i + " = " + entries[i].toString());

            // An entry is marked selected when its label equals the current entry label. For
            // example, with entries A, B, C and current entry B, only index 1 is marked. Duplicate
            // labels would mark every copy.
            SelectionItem selectionItem = new SelectionItem(entries[i].toString().compareTo(listPreference.getEntry().toString()) == 0, i, entries[i].toString());
            selectionValue.addElement(selectionItem);
        }

        return selectionValue;
    }

    private BooleanValue createBooleanValueFromSwitchPreference(SwitchPreference switchPreference) {
        // Uses empty labels and a scaling of 1.0; only the checked state carries information.
        BooleanValue booleanValue = new BooleanValue("", "", 1.0, switchPreference.isChecked());

        return booleanValue;
    }

    private boolean isVisibleOnScreen(int viewIndex, ListView listView) {
        // Both ends of the range are included. With first visible 2 and last visible 7, index 7
        // counts as visible and index 8 does not.
        return viewIndex >= listView.getFirstVisiblePosition() && viewIndex <= listView.getLastVisiblePosition();
    }

    /**
     * Searches the view hierarchy below the given group depth-first for a view with the given tag.
     *
     * @param viewGroup The group to search in.
     * @param tag       The tag to look for.
     * @return The first view found with the tag, or null if there is none.
     */
    private View findViewWithTag(ViewGroup viewGroup, String tag) {
        // A child's own tag is checked before its descendants, so a tagged ViewGroup is returned
        // itself rather than a tagged view inside it. The callers use the result without a null
        // check, so every preference row layout must carry the title tag, and the summary tag
        // where it is read.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            if (child.getTag() != null && child.getTag().equals(tag)) {
                Timber.d("findViewWithTag : " + child.getTag() + " ----- " + viewGroup.getClass().toString());

                return child;
            }

            if (child instanceof ViewGroup) {
                View found = findViewWithTag((ViewGroup) child, tag);

                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    /**
     * Settings fragment for this settings activity.
     */
    public static class SettingsFragment extends PreferenceFragment {

        /**
         * Called when the fragment is created, loads the preferences and clears the list entries.
         *
         * @param savedInstanceState The saved instance state.
         */
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            // Caches references to every preference and category after loading the XML. The
            // category references matter because hideDebugMode removes those groups from the
            // screen, and after that findPreference can no longer find them for showDebugMode.
            super.onCreate(savedInstanceState);

            // Load the preferences from the XML resource.
            addPreferencesFromResource(R.xml.preferences);

            versionNamePreference = (EditTextPreference) findPreference(getString(R.string.pref_app_version_name_key));
            aboutCompanyBtnPreference = findPreference(getString(R.string.pref_btn_about_obrelix_hauser_key));
            languagePreference = (ListPreference) findPreference(getString(R.string.pref_app_language_key));
            savePasswordPreference = (ListPreference) findPreference(getString(R.string.pref_app_save_password_key));
            sortLivelistPreference = (ListPreference) findPreference(getString(R.string.pref_app_sort_livelist_key));
            showDemoDevicesPreference = (ListPreference) findPreference(getString(R.string.pref_show_demo_devices_key));
            enableDebugOptionsPreference = (SwitchPreference) findPreference(getString(R.string.pref_enable_debug_options_key));
            // Whether the debug switch is enabled comes from the preference definition. A disabled
            // switch is taken out of its group, but the reference is kept for later use.
            if (!enableDebugOptionsPreference.isEnabled()) {
                PreferenceGroup debugging = (PreferenceGroup) findPreference(getString(R.string.pref_debugging_settings_category_key));
                debugging.removePreference(enableDebugOptionsPreference);
            }
            suppressDeviceMenuPreference = (SwitchPreference) findPreference(getString(R.string.pref_suppress_device_menu_key));
            defaultEmailAddressPreference = (EditTextPreference) findPreference(getString(R.string.pref_default_email_address_key));
            intervalTimePreference = (EditTextPreference) findPreference(getString(R.string.pref_interval_time_s_key));
            commandPreference = (EditTextPreference) findPreference(getString(R.string.pref_command_key));
            connectionUsernamePreference = (EditTextPreference) findPreference(getString(R.string.pref_connection_username_key));
            connectionPasswordPreference = (EditTextPreference) findPreference(getString(R.string.pref_connection_password_key));
            serverURLPreference = (EditTextPreference) findPreference(getString(R.string.pref_server_url_key));
            debuggingCategory = (PreferenceGroup) findPreference(getString(R.string.pref_debugging_settings_category_key));
            multiTestCategory = (PreferenceGroup) findPreference(getString(R.string.pref_multitest_settings_category_key));
            testingCategory = (PreferenceGroup) findPreference(getString(R.string.pref_testing_settings_category_key));

            // The four list preferences start with no entries. They get real entries only when the
            // presenter calls the matching add...Preference method.
            languagePreference.setEntries(new CharSequence[0]);
            languagePreference.setEntryValues(new CharSequence[0]);

            savePasswordPreference.setEntries(new CharSequence[0]);
            savePasswordPreference.setEntryValues(new CharSequence[0]);

            sortLivelistPreference.setEntries(new CharSequence[0]);
            sortLivelistPreference.setEntryValues(new CharSequence[0]);

            showDemoDevicesPreference.setEntries(new CharSequence[0]);
            showDemoDevicesPreference.setEntryValues(new CharSequence[0]);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // The custom layout replaces the default PreferenceFragment view, so it must still
            // provide the android.R.id.list ListView that the fragment fills and that
            // createDisplayContent looks up.
            View customView = inflater.inflate(R.layout.preferences_fragment, null);

            return customView;
        }

        public void addVersionNamePreferenceSummary() {
            versionNamePreference.setSummary(getString(R.string.app_name) + " " + getString(R.string.app_version_to_show_suffix));

        }

        public void addAboutCompanyIntent() {
            final String nameOfCompany = getString(R.string.company_name);
            aboutCompanyBtnPreference.setTitle(getString(R.string.generic_about_text, nameOfCompany));

            Intent i = new Intent(getActivity(), AboutActivity.class);
            aboutCompanyBtnPreference.setIntent(i);
        }

        public void addLanguagePreference(List<String> entryValues, List<String> entries) {
            // Entries and entry values are replaced together, and the summary is set from the
            // entry that matches the stored value. The summary is null if the stored value is not
            // among the new values.
            languagePreference.setEntries(entries.toArray(new String[entries.size()]));
            languagePreference.setEntryValues(entryValues.toArray(new String[entryValues.size()]));
            languagePreference.setSummary(languagePreference.getEntry());
        }

        public void addSavePasswordPreference(List<String> entryValues, List<String> entries) {
            savePasswordPreference.setEntries(entries.toArray(new String[entries.size()]));
            savePasswordPreference.setEntryValues(entryValues.toArray(new String[entryValues.size()]));
            savePasswordPreference.setSummary(savePasswordPreference.getEntry());
        }

        public void addSortLivelistPreference(List<String> entryValues, List<String> entries) {
            sortLivelistPreference.setEntries(entries.toArray(new String[entries.size()]));
            sortLivelistPreference.setEntryValues(entryValues.toArray(new String[entryValues.size()]));
            sortLivelistPreference.setSummary(sortLivelistPreference.getEntry());
        }

        public void addShowDemoDevicesPreference(List<String> entryValues, List<String> entries) {
            showDemoDevicesPreference.setEntries(entries.toArray(new String[entries.size()]));
            showDemoDevicesPreference.setEntryValues(entryValues.toArray(new String[entryValues.size()]));
            showDemoDevicesPreference.setSummary(showDemoDevicesPreference.getEntry());
        }

        public void addDefaulEmailAddressPreferenceSummary() {
            final SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

            // The summary is read straight from SharedPreferences under the preference key, and an
            // empty string is used when nothing is stored.
            final String preferenceValue = sharedPreferences.getString(getString(R.string.pref_default_email_address_key), "");

            defaultEmailAddressPreference.setSummary(preferenceValue);
        }

        public void addIntervalTimePreferenceSummary() {
            final SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

            // When no interval is stored, the default string resource is shown, so the summary is
            // not empty on first use.
            final String preferenceValue = sharedPreferences.getString(getString(R.string.pref_interval_time_s_key), getString(R.string.pref_interval_time_s_default_value));

            intervalTimePreference.setSummary(preferenceValue);
        }

        public void addCommandPreferenceSummary() {
            final SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

            final String preferenceValue = sharedPreferences.getString(getString(R.string.pref_command_key), "");

            commandPreference.setSummary(preferenceValue);
        }

        public void addConnectionUsernamePreferenceSummary() {
            final SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

            // When no username is stored, the dummy username resource is shown instead.
            final String preferenceValue = sharedPreferences.getString(getString(R.string.pref_connection_username_key), getString(R.string.dummy_username));

            connectionUsernamePreference.setSummary(preferenceValue);
        }

        public void addConnectionPasswordPreferenceSummary() {
            final SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

            // When no password is stored, the dummy password resource is shown; otherwise the
            // stored password string itself becomes the summary.
            final String preferenceValue = sharedPreferences.getString(getString(R.string.pref_connection_password_key), getString(R.string.dummy_password));

            connectionPasswordPreference.setSummary(preferenceValue);
        }

        public void addServerURlPreferenceSummary(String serverURL) {
            serverURLPreference.setSummary(serverURL);
        }

        public void hideDebugMode() {
            PreferenceScreen root = getPreferenceScreen();
            // The lookups go through the screen, so a category that is already removed comes back
            // null and is skipped. A second call therefore removes nothing.
            PreferenceGroup debugging = (PreferenceGroup) findPreference(getString(R.string.pref_debugging_settings_category_key));
            PreferenceGroup multiTest = (PreferenceGroup) findPreference(getString(R.string.pref_multitest_settings_category_key));
            PreferenceGroup testing = (PreferenceGroup) findPreference(getString(R.string.pref_testing_settings_category_key));

            if (debugging != null) {
                root.removePreference(debugging);
            }

            if (multiTest != null) {
                root.removePreference(multiTest);
            }

            if (testing != null) {
                root.removePreference(testing);
            }
        }

        public void showDebugMode(String serverURL) {
            PreferenceScreen root = getPreferenceScreen();
            // Uses the references cached in onCreate, because removed categories are no longer
            // reachable through findPreference.
            PreferenceGroup debugging = debuggingCategory;
            PreferenceGroup multiTest = multiTestCategory;
            PreferenceGroup testing = testingCategory;

            if (debugging != null) {
                root.addPreference(debugging);
            }

            if (multiTest != null) {
                root.addPreference(multiTest);
            }

            if (testing != null) {
                root.addPreference(testing);
            }

            // The server URL summary is refreshed every time the debug section is shown.
            addServerURlPreferenceSummary(serverURL);
        }

        public void resetLanguagePreference() {
            // Reloads the cached reference from the current preference screen, so later calls use
            // the preference that is actually shown.
            languagePreference = (ListPreference) findPreference(getString(R.string.pref_app_language_key));
        }

        public void resetSavePasswordPreference() {
            savePasswordPreference = (ListPreference) findPreference(getString(R.string.pref_app_save_password_key));
        }

        private Preference aboutCompanyBtnPreference;
        private ListPreference languagePreference;
        private EditTextPreference versionNamePreference;
        private ListPreference savePasswordPreference;
        private ListPreference sortLivelistPreference;
        private ListPreference showDemoDevicesPreference;
        private SwitchPreference enableDebugOptionsPreference;
        private SwitchPreference suppressDeviceMenuPreference;
        private EditTextPreference defaultEmailAddressPreference;
        private EditTextPreference intervalTimePreference;
        private EditTextPreference commandPreference;
        private EditTextPreference connectionUsernamePreference;
        private EditTextPreference connectionPasswordPreference;
        private EditTextPreference serverURLPreference;
        /**
         * Each of these three keeps its category object even while the category is detached from
         * the screen by hideDebugMode.
         */
        private PreferenceGroup debuggingCategory;
        private PreferenceGroup multiTestCategory;
        private PreferenceGroup testingCategory;
    }
}
