package com.obrelix.smartblue.app.data.bluetooth;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import timber.log.Timber;

/**
 * Helper to check whether location is enabled for Bluetooth low energy scanning.
 */
public class LocationForBLEScanningHelper {

    private final Context context;

    public LocationForBLEScanningHelper(Context context) {
        this.context = context;
    }

    /**
     * Checks, if location is enabled, which is needed by the app for
     * Bluetooth low energy device discovery
     *
     * @return true if location updates are enabled
     */
    public boolean isLocationEnabled() {
        // Below API 23 the setting is not read, and location always counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;

            } catch (Settings.SettingNotFoundException e) {
                // A missing setting is logged and treated as location off. Callers then see
                // LOCATION_DISABLED instead of an exception.
                Timber.e(e, "failed to determine location status");
                return false;
            }
        }
        return true;
    }
}
