/*
 * Maps stored sort strings to integer codes: the by-name string yields 1, and any other string,
 * including the averaged-RSSI one, yields 0.
 */
package com.obrelix.smartblue.app.data.appsettings;

public class AppSortLivelistValueCollection {

    // value projection
    public static final String pref_settings_sort_live_list_by_name = "settings_sort_live_list_by_name";
    public static final String pref_settings_sort_live_list_by_averagedrssi = "settings_sort_live_list_by_averagerssi";

    // value mapping
    public int getValue(String sort_by) {
        // Null returns 0 here because compareTo would otherwise throw.
        if (sort_by == null) {
            return 0;
        }

        // sort by name
        if (sort_by.compareTo(pref_settings_sort_live_list_by_name) == 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
