/*
 * Holds the three String values the demo-devices setting can take: always, only when no device is
 * present, and never.
 */
package com.obrelix.smartblue.app.data.appsettings;

public class ShowDemoDevicesValueCollection {

    // value projection
    public static final String pref_settings_show_demo_devices_always = "settings_show_demo_devices_always";
    public static final String pref_settings_show_demo_devices_only_if_no_device_is_present = "settings_show_demo_devices_only_if_no_device_is_present";
    public static final String pref_settings_show_demo_devices_never = "settings_show_demo_devices_never";

}
