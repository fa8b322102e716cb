package com.obrelix.smartblue.app.gui.settings;

import com.obrelix.smartblue.app.gui.envelopecurve.SensorMenuBaseView;

import java.util.List;
import java.util.Locale;

/**
 * Interface defining the methods that need to be implemented by the settings
 * view. This includes adding the list of supported languages, the entries for
 * the sorting livelist preference, etc.
 */
public interface SettingsView extends SensorMenuBaseView {
    void onLanguageChanged();

    void onSavePasswordChanged();

    void onShowDemoDevicesChanged();

    /**
     * newValue is the int that AppSortLivelistValueCollection maps from the stored sort key.
     */
    void onSortingLivelistChanged(int newValue);

    void onEnableDebugOptionsChanged(boolean newEnableDebugOptions);

    /**
     * The lists are index-aligned, with entryValues[i] stored for label entries[i]. The presenter
     * may pass entries empty.
     */
    void addLanguagePreferenceEntries(List<String> entryValues, List<String> entries);

    void addSavePasswordPreferenceEntries(List<String> entryValues, List<String> entries);

    void addSortLivelistPreferenceEntries(List<String> entryValues, List<String> entries);

    void addShowDemoDevicesPreferenceEntries(List<String> entryValues, List<String> entries);

    void addVersionNamePreferenceSummary();

    void addDefaulEmailAddressPreferenceSummary();

    void addIntervalTimePreferenceSummary();

    void addCommandPreferenceSummary();

    void addConnectionUsernamePreferenceSummary();

    void addConnectionPasswordPreferenceSummary();

    void addServerURlPreferenceSummary();

    void addAboutCompany();

    void resetLanguagePreference();

    void resetSavePasswordPreference();

    void setLocale(Locale locale);

    /**
     * Receives the URL returned by AutomationServer.start.
     */
    void setServerUrl(String testServerUrl);
}
