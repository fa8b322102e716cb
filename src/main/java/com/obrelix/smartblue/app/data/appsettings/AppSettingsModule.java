/*
 * Creates the app's persisted settings on top of RxSharedPreferences. For most settings, one
 * provider builds a qualified Preference from a key and a default taken from resources, and a
 * second provider wraps that Preference in a small holder type that other classes inject. Every
 * provider is @Singleton, so all injection points share one Preference per key. A separate
 * provider compares the stored version code with the build's version code and records the current
 * one, producing a one-time "new version" flag.
 */
package com.obrelix.smartblue.app.data.appsettings;

import com.obrelix.smartblue.app.BuildConfig;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.gui.discovery.DiscoveredDeviceView;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets SmartBlueApp and RxSharedPreferences come from other modules, and library
 * = true keeps bindings that nothing injects from being reported.
 */
@dagger.Module(
        injects = {
                DiscoveredDeviceView.class
        },
        complete = false,
        library = true
)
public class AppSettingsModule {

    @Provides @Singleton @AppLanguagePreference
    Preference<String> providesAppLanguagePreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // The key and the default both come from string resources, so renaming the key resource
        // makes existing installs read a different stored entry.
        return sharedPreferences.getString(app.getString(R.string.pref_app_language_key), app.getString(R.string.pref_app_language_default_value));
    }

    @Provides @Singleton
    AppLanguage providesAppLanguage(SmartBlueApp app, @AppLanguagePreference Preference<String> appLanguagePreference) {
        // Besides the Preference, AppLanguage receives the same default string used above and the
        // system-language entry label from resources.
        return new AppLanguage(appLanguagePreference, app.getString(R.string.pref_app_language_default_value),
                app.getString(R.string.settings_system_language_entry));
    }


    @Provides @Singleton @AppSavePasswordPreference
    Preference<String> providesAppSavePasswordPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        return sharedPreferences.getString(app.getString(R.string.pref_app_save_password_key), app.getString(R.string.pref_app_save_password_default_value));
    }

    @Provides @Singleton
    AppSavePassword providesAppSavePassword(SmartBlueApp app, @AppSavePasswordPreference Preference<String> appSavePasswordPreference) {
        return new AppSavePassword(appSavePasswordPreference);
    }


    @Provides @Singleton @AppSortLivelistPreference
    Preference<String> providesAppSortLivelistPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        return sharedPreferences.getString(app.getString(R.string.pref_app_sort_livelist_key), app.getString(R.string.pref_app_sort_livelist_default_value));
    }

    @Provides @Singleton
    AppSortLivelist providesAppSortLivelist(SmartBlueApp app, @AppSortLivelistPreference Preference<String> appSortLivelistPreference) {
        return new AppSortLivelist(appSortLivelistPreference);
    }


    @Provides @Singleton @ShowDemoDevicesPreference
    Preference<String> providesAppShowDemoDevicesPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        return sharedPreferences.getString(app.getString(R.string.pref_show_demo_devices_key), app.getString(R.string.pref_show_demo_devices_default_value));
    }

    @Provides @Singleton
    AppShowDemoDevices providesAppShowDemoDevices(SmartBlueApp app, @ShowDemoDevicesPreference Preference<String> appShowDemoDevicesPreference) {
        return new AppShowDemoDevices(appShowDemoDevicesPreference);
    }


    @Provides @Singleton @EnableDebugOptionsPreference
    Preference<Boolean> providesEnableDebugOptionsPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // Unlike the other settings, this one is stored as a boolean, and its default comes from a
        // bool resource instead of a string.
        return sharedPreferences.getBoolean(app.getString(R.string.pref_enable_debug_options_key), app.getResources().getBoolean(R.bool.pref_enable_debug_options_default));
    }

    @Provides @Singleton
    EnableDebugOptions providesEnableDebugOptions(SmartBlueApp app, @EnableDebugOptionsPreference Preference<Boolean> enableDebugOptionsPreference) {
        return new EnableDebugOptions(enableDebugOptionsPreference);
    }


    @Provides @Singleton @DefaultEmailAddressPreference
    Preference<String> providesDefaultEmailAddressPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // No default resource is used here. When nothing is stored, the preference falls back to
        // an empty string.
        return sharedPreferences.getString(app.getString(R.string.pref_default_email_address_key), "");
    }

    @Provides @Singleton
    DefaultEmailAddress providesDefaultEmailAddress(SmartBlueApp app, @DefaultEmailAddressPreference Preference<String> defaultEmailAddressPreference) {
        return new DefaultEmailAddress(defaultEmailAddressPreference);
    }


    @Provides @Singleton @IntervalTimePreference
    Preference<String> providesIntervalTimePreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // The interval is stored as a string, so parsing it into a number is left to IntervalTime.
        return sharedPreferences.getString(app.getString(R.string.pref_interval_time_s_key), app.getString(R.string.pref_interval_time_s_default_value));
    }

    @Provides @Singleton
    IntervalTime providesIntervalTime(SmartBlueApp app, @IntervalTimePreference Preference<String> intervalTimePreference) {
        return new IntervalTime(intervalTimePreference);
    }


    @Provides @Singleton @CommandPreference
    Preference<String> providesCommandPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // Like the e-mail address, the command falls back to an empty string instead of a resource
        // default.
        return sharedPreferences.getString(app.getString(R.string.pref_command_key), "");
    }

    @Provides @Singleton
    Command providesCommand(SmartBlueApp app, @CommandPreference Preference<String> commandPreference) {
        return new Command(commandPreference);
    }


    @Provides @Singleton @ConnectionUsernamePreference
    Preference<String> providesConnectionUsernamePreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // When no user name has been stored, the default comes from the dummy_username resource.
        return sharedPreferences.getString(app.getString(R.string.pref_connection_username_key), app.getString(R.string.dummy_username));
    }

    @Provides @Singleton
    ConnectionUsername providesConnectionUsername(SmartBlueApp app, @ConnectionUsernamePreference Preference<String> connectionUsernamePreference) {
        return new ConnectionUsername(connectionUsernamePreference);
    }


    @Provides @Singleton @ConnectionPasswordPreference
    Preference<String> providesConnectionPasswordPreference(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // When no password has been stored, the default comes from the dummy_password resource.
        return sharedPreferences.getString(app.getString(R.string.pref_connection_password_key), app.getString(R.string.dummy_password));
    }

    @Provides @Singleton
    ConnectionPassword providesConnectionPassword(SmartBlueApp app, @ConnectionPasswordPreference Preference<String> connectionPasswordPreference) {
        return new ConnectionPassword(connectionPasswordPreference);
    }


    // This method has a side effect: it overwrites the stored version code. Because it is
    // @Singleton, it runs once per graph, and a later graph in the same install sees no new
    // version.
    @Provides @Singleton @IsNewAppVersionLaunched boolean providesIsNewAppVersionLaunched(SmartBlueApp app, RxSharedPreferences sharedPreferences) {
        // -1 is returned when no version code has been stored yet, which is the case on the first
        // launch.
        Preference<Integer> lastLaunchedAppVersion = sharedPreferences.getInteger(app.getString(R.string.pref_last_launched_app_code), -1);
        int currentVersionCode = BuildConfig.VERSION_CODE;
        // For example, stored 41 with build 42 gives true, and nothing stored with build 42 gives
        // -1 and so true. Stored 42 with build 42 gives false. A stored code above the build, as
        // after a downgrade, also gives false.
        boolean isNewAppVersionLaunched = lastLaunchedAppVersion.get() == -1 || lastLaunchedAppVersion.get() < currentVersionCode;
        // The current code is written before the result is returned, so the next launch of the
        // same build reads it back and gets false. After a downgrade, this lowers the stored code.
        lastLaunchedAppVersion.set(currentVersionCode);
        return isNewAppVersionLaunched;
    }

}
