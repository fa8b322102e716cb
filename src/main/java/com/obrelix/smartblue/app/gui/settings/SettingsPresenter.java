/*
 * Presenter for the settings screen: it records every stored setting, fills the view's choice
 * lists and summaries, and reacts when the user picks a new value. onStart calls populateAll,
 * which reads each setting's current value and then builds the language, save-password, live-list
 * sorting and demo-device choices and refreshes the text summaries. Each change method compares
 * its argument with the recorded value and does nothing when the two are equal; otherwise it
 * updates the record and the affected part of the view. Turning debug options on or off starts or
 * stops the AutomationServer, and the URL returned by start is passed to the view.
 */
package com.obrelix.smartblue.app.gui.settings;

import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.AppSavePassword;
import com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices;
import com.obrelix.smartblue.app.data.appsettings.AppSortLivelist;
import com.obrelix.smartblue.app.data.appsettings.AppSortLivelistValueCollection;
import com.obrelix.smartblue.app.data.appsettings.Command;
import com.obrelix.smartblue.app.data.appsettings.ConnectionPassword;
import com.obrelix.smartblue.app.data.appsettings.ConnectionUsername;
import com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddress;
import com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions;
import com.obrelix.smartblue.app.data.appsettings.IntervalTime;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * One shared instance, so the recorded current values persist between screen starts until
 * populateAll overwrites them.
 */
@Singleton
public class SettingsPresenter extends SmartBlueBasePresenter {
    private final SettingsView settingsView;
    private final SensorMenuService menuService;
    private final AppLanguage appLanguage;
    private final AppSavePassword appSavePassword;
    private final AppSortLivelist appSortLivelist;
    private final AppShowDemoDevices appShowDemoDevices;
    private final EnableDebugOptions enableDebugOptions;
    private final DefaultEmailAddress defaultEmailAddress;
    private final IntervalTime intervalTime;
    private final Command command;
    private final ConnectionUsername connectionUsername;
    private final ConnectionPassword connectionPassword;
    /**
     * Last value seen for each setting. These fields stay null until populateAll runs, so onStart
     * or populateAll must come before any change method, because each change method calls equals
     * on its field.
     */
    private String currentLanguage;
    private String currentSavePassword;
    private String currentSortLivelist;
    private String currentShowDemoDevices;
    /**
     * Boxed Boolean, compared with equals in changeEnableDebugOptions.
     */
    private Boolean currentEnableDebugOptions;
    private String currentDefaultEmailAddress;
    private String currentIntervalTime;
    private String currentCommand;
    private String currentConnectionUsername;
    private String currentConnectionPassword;
    /**
     * Started when debug options turn on and stopped when they turn off.
     */
    private AutomationServer automationServer;

    @Inject
    public SettingsPresenter(
            EventBus eventBus,
            SettingsView settingsView,
            SensorMenuService menuService,
            AppLanguage appLanguage,
            AppSavePassword appSavePassword,
            AppSortLivelist appSortLivelist,
            AppShowDemoDevices appShowDemoDevices,
            EnableDebugOptions enableDebugOptions,
            DefaultEmailAddress defaultEmailAddress,
            IntervalTime intervalTime,
            Command command,
            ConnectionUsername connectionUsername,
            ConnectionPassword connectionPassword,
            AutomationServer automationServer) {
        // The EventBus goes to the base presenter; this class keeps no reference of its own.
        super(eventBus);
        this.settingsView = settingsView;
        this.menuService = menuService;
        this.appLanguage = appLanguage;
        this.appSavePassword = appSavePassword;
        this.appSortLivelist = appSortLivelist;
        this.appShowDemoDevices = appShowDemoDevices;
        this.enableDebugOptions = enableDebugOptions;
        this.defaultEmailAddress = defaultEmailAddress;
        this.intervalTime = intervalTime;
        this.command = command;
        this.connectionUsername = connectionUsername;
        this.connectionPassword = connectionPassword;
        this.automationServer = automationServer;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so stored values are re-read and every preference list is rebuilt
        // each time.
        populateAll();
    }

    private void populateViewWithVersionName() {
        settingsView.addVersionNamePreferenceSummary();
    }

    private void populateViewWithAboutCompany() {
        settingsView.addAboutCompany();
    }

    private void populateViewWithSupportedLanguages() {
        // Locale strings left out of the language list even when the menu service reports them as
        // supported; a locale whose string equals one of these four is skipped.
        List<String> notsupportedLanguages = new ArrayList<>();
        notsupportedLanguages.add("hu_HU");
        notsupportedLanguages.add("no_NO");
        notsupportedLanguages.add("fi_FI");
        notsupportedLanguages.add("hr_HR");

        List<Locale> supportedLanguages = menuService.getSupportedLanguages();
        List<String> entries = new ArrayList<>();
        List<String> entryValues = new ArrayList<>();

        // The app default always comes first, so index 0 of both lists is the default. entries and
        // entryValues stay parallel, with each label at the same index as its value.
        entries.add(appLanguage.getDefaultValueDisplay());
        entryValues.add(appLanguage.getDefaultValue());

        for (Locale supportedLanguage : supportedLanguages) {
            String locale = AppLanguage.getLocaleStringFromLocale(supportedLanguage);
            if (!notsupportedLanguages.contains(locale)) {
                // Each label is shown in that locale's own language, so Locale.GERMANY appears as
                // "Deutsch (Deutschland)" whatever the current app language is.
                entries.add(supportedLanguage.getDisplayName(supportedLanguage));
                entryValues.add(locale);
            }
        }

        // Values are passed before labels, matching the parameter order of the view method.
        settingsView.addLanguagePreferenceEntries(entryValues, entries);
    }

    private void populateViewWithSupportedSavePasswords() {
        List<String> entries = new ArrayList<>();
        // Only the values list is filled; the entries list is handed to the view empty.
        List<String> entryValues = new ArrayList<>();

        entryValues.add("off");
        entryValues.add("5_minutes");
        entryValues.add("15_minutes");
        entryValues.add("60_minutes");

        settingsView.addSavePasswordPreferenceEntries(entryValues, entries);
    }

    private void populateViewWithSupportedLiveListSortings() {
        List<String> entries = new ArrayList<>();
        List<String> entryValues = new ArrayList<>();

        // Two sort values, by averagerssi first and then by name; changeSortLivelist maps the
        // chosen one to an int.
        entryValues.add("settings_sort_live_list_by_averagerssi");
        entryValues.add("settings_sort_live_list_by_name");

        settingsView.addSortLivelistPreferenceEntries(entryValues, entries);
    }

    private void populateViewWithSupportedShowDemoDevices() {
        List<String> entries = new ArrayList<>();
        List<String> entryValues = new ArrayList<>();

        // Three demo-device modes, in order: never, only when no device is present, and always.
        entryValues.add("settings_show_demo_devices_never");
        entryValues.add("settings_show_demo_devices_only_if_no_device_is_present");
        entryValues.add("settings_show_demo_devices_always");

        settingsView.addShowDemoDevicesPreferenceEntries(entryValues, entries);
    }

    private void populateViewWithDefaultEmailAddress() {
        // Text settings have no choice list, so only their summaries are refreshed.
        settingsView.addDefaulEmailAddressPreferenceSummary();
    }

    private void populateViewWithIntervalTime() {
        settingsView.addIntervalTimePreferenceSummary();
    }

    private void populateViewWithCommand() {
        settingsView.addCommandPreferenceSummary();
    }

    private void populateViewWithConnectionUsername() {
        settingsView.addConnectionUsernamePreferenceSummary();
    }

    private void populateViewWithConnectionPassword() {
        settingsView.addConnectionPasswordPreferenceSummary();
    }

    private void populateViewWithServerURL() {
        settingsView.addServerURlPreferenceSummary();
    }

    public void populateAll() {
        // These reads set the baseline that every change method compares against; calling
        // populateAll again replaces the earlier values with what is stored now.
        currentLanguage = appLanguage.getPreferenceValue();

        currentSavePassword = appSavePassword.getPreferenceValue();
        currentSortLivelist = appSortLivelist.getPreferenceValue();
        currentShowDemoDevices = appShowDemoDevices.getPreferenceValue();
        currentEnableDebugOptions = enableDebugOptions.getPreferenceValue();
        currentDefaultEmailAddress = defaultEmailAddress.getPreferenceValue();
        currentIntervalTime = intervalTime.getPreferenceValue();
        currentCommand = command.getPreferenceValue();
        currentConnectionUsername = connectionUsername.getPreferenceValue();
        currentConnectionPassword = connectionPassword.getPreferenceValue();

        // Version and company info come first, then the four choice lists, then the summaries,
        // each written straight to the view.
        populateViewWithVersionName();
        populateViewWithAboutCompany();
        populateViewWithSupportedLanguages();
        populateViewWithSupportedSavePasswords();
        populateViewWithSupportedLiveListSortings();
        populateViewWithSupportedShowDemoDevices();
        populateViewWithDefaultEmailAddress();
        populateViewWithIntervalTime();
        populateViewWithCommand();
        populateViewWithConnectionUsername();
        populateViewWithConnectionPassword();
        populateViewWithServerURL();
    }

    public void changeLanguage(String newLanguage) {
        // An equal value leaves the view untouched, so choosing the current language again neither
        // rebuilds the list nor resets the locale.
        if (!currentLanguage.equals(newLanguage)) {
            Timber.i("changing language to %s", newLanguage);

            currentLanguage = newLanguage;

            // Reset the preference before its entries are repopulated
            settingsView.resetLanguagePreference();
            populateViewWithSupportedLanguages();

            settingsView.onLanguageChanged();

            // The locale handed to the view comes from appLanguage, not from the newLanguage
            // string.
            settingsView.setLocale(appLanguage.getLocale());
        }
    }

    public void changeSavePassword(String newSavePassword) {
        if (!currentSavePassword.equals(newSavePassword)) {
            Timber.i("changing save password to %s", newSavePassword);

            // The reset happens before the recorded value changes here, while changeLanguage
            // updates the value first; neither the reset nor the repopulation reads
            // currentSavePassword.
            settingsView.resetSavePasswordPreference();

            currentSavePassword = newSavePassword;

            populateViewWithSupportedSavePasswords();

            settingsView.onSavePasswordChanged();
        }
    }

    public void changeSortLivelist(String newSortingOrder) {
        if (!currentSortLivelist.equals(newSortingOrder)) {
            Timber.i("changing sorting order to %s", newSortingOrder);

            currentSortLivelist = newSortingOrder;
            populateViewWithSupportedLiveListSortings();
            // The view receives the sort order as an int, looked up from the string value through
            // a new AppSortLivelistValueCollection on each change.
            settingsView.onSortingLivelistChanged(
                    new AppSortLivelistValueCollection().getValue(newSortingOrder));
        }
    }

    public void changeShowDemoDevices(String newShowDemoDevices) {
        if (!currentShowDemoDevices.equals(newShowDemoDevices)) {
            Timber.i("changing show demo devices to %s", newShowDemoDevices);

            currentShowDemoDevices = newShowDemoDevices;
            populateViewWithSupportedShowDemoDevices();
            settingsView.onShowDemoDevicesChanged();
        }
    }

    public void changeEnableDebugOptions(Boolean newEnableDebugOptions) {
        // newEnableDebugOptions must be non-null, because a null value passes this check and is
        // then unboxed in the if below.
        if (!currentEnableDebugOptions.equals(newEnableDebugOptions)) {
            Timber.d("enableDebugOptions changed caught in event changeEnableDebugOptions, new value: "
                    + newEnableDebugOptions);

            currentEnableDebugOptions = newEnableDebugOptions;
            if (newEnableDebugOptions) {
                // The URL returned by start goes to the view. In both branches the view is told
                // the new state afterwards.
                String testServerUrl = automationServer.start();
                settingsView.setServerUrl(testServerUrl);
            } else {
                automationServer.stop();
            }
            settingsView.onEnableDebugOptionsChanged(newEnableDebugOptions);
        }
    }

    public void changeDefaultEmailAddress(String newDefaultEmailAddress) {
        if (!currentDefaultEmailAddress.equals(newDefaultEmailAddress)) {
            Timber.i("changing show demo devices to %s", newDefaultEmailAddress);

            currentDefaultEmailAddress = newDefaultEmailAddress;
            // Only the summary is refreshed; this setting has no change callback on the view.
            populateViewWithDefaultEmailAddress();
        }
    }

    public void changeIntervalTime(String newIntervalTime) {
        if (!currentIntervalTime.equals(newIntervalTime)) {
            Timber.i("changing show demo devices to %s", newIntervalTime);

            currentIntervalTime = newIntervalTime;
            populateViewWithIntervalTime();
        }
    }

    public void changeCommand(String newCommand) {
        if (!currentCommand.equals(newCommand)) {
            Timber.i("changing show demo devices to %s", newCommand);

            currentCommand = newCommand;
            populateViewWithCommand();
        }
    }

    public void changeConnectionUsername(String newConnectionUsername) {
        if (!currentConnectionUsername.equals(newConnectionUsername)) {
            Timber.i("changing show demo devices to %s", newConnectionUsername);

            currentConnectionUsername = newConnectionUsername;
            populateViewWithConnectionUsername();
        }
    }

    public void changeConnectionPassword(String newConnectionPassword) {
        if (!currentConnectionPassword.equals(newConnectionPassword)) {
            // The log line leaves out the value, unlike the other change methods.
            Timber.i("changing connection password");

            currentConnectionPassword = newConnectionPassword;
            // Like the other text settings, only the summary is refreshed after the recorded value
            // is updated.
            populateViewWithConnectionPassword();
        }
    }
}
