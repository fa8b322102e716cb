package com.obrelix.smartblue.app.data.appsettings;

/**
 * Class for getting the right value of the Dialog Selection for the time interval of security actions
 */
public class AppSavePasswordValueCollection {

    // value projection
    public static final String pref_app_save_password_default_value = "off";
    public static final String pref_app_save_password_5_minutes = "5_minutes";
    public static final String pref_app_save_password_15_minutes = "15_minutes";
    public static final String pref_app_save_password_60_minutes = "60_minutes";

    // value mapping
    public Long getMilliseconds(String preferenceValue) {

        // 0 covers "off" and every unrecognised value.
        Long milliseconds = 0L;

        // Switching on a null String throws NullPointerException, so a null argument is not mapped
        // to 0.
        switch (preferenceValue) {
            case pref_app_save_password_5_minutes:
                // 5 × 60 × 1000 = 300000; the other cases scale the same way.
                milliseconds = 300000L;
                break;
            case pref_app_save_password_15_minutes:
                milliseconds = 900000L;
                break;
            case pref_app_save_password_60_minutes:
                milliseconds = 3600000L;
                break;
        }

        return milliseconds;
    }
}
