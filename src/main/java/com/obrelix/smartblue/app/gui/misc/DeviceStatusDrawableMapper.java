/*
 * Maps a device status to the drawable that represents it, and falls back to a generic failure
 * icon for statuses without their own image. Both methods are static and load through
 * ResourcesCompat without a theme, so callers need only a Resources instance.
 */
package com.obrelix.smartblue.app.gui.misc;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.model.DeviceStatus;

public class DeviceStatusDrawableMapper {

    /**
     * Get the correct drawable for the device status
     * @param res resources 
     * @param deviceStatus
     * @return a drawable for the status; the unknown drawable for unmapped states.
     * @throws IllegalArgumentException when deviceStatus == null
     */
    public static Drawable getDeviceStatusDrawable(Resources res, @NonNull DeviceStatus deviceStatus) {
        // The annotation does not stop a null at runtime, so it is checked here; otherwise the
        // switch would throw a NullPointerException instead of this clearer exception.
        if (deviceStatus == null) {
            throw new IllegalArgumentException("null is an invalid device status");
        }

        Drawable deviceDrawable;
        switch (deviceStatus) {
            case OK:
                deviceDrawable = ResourcesCompat.getDrawable(res, R.drawable.customer_fcms_good, null);
                break;
            case M:
                deviceDrawable = ResourcesCompat.getDrawable(res, R.drawable.customer_fcms_maintenance, null);
                break;
            case C:
                deviceDrawable = ResourcesCompat.getDrawable(res, R.drawable.customer_fcms_check, null);
                break;
            case S:
                deviceDrawable = ResourcesCompat.getDrawable(res, R.drawable.customer_fcms_out_of_specification, null);
                break;
            case F:
                deviceDrawable = ResourcesCompat.getDrawable(res, R.drawable.customer_fcms_failure, null);
                break;
            // Any status other than the five cases listed above gets the same icon that
            // getUnknownDrawable returns.
            default:
                deviceDrawable = getUnknownDrawable(res);
        }
        return deviceDrawable;
    }

    public static Drawable getUnknownDrawable(Resources res) {
        // A null theme means the drawable is loaded without theme attributes being resolved.
        return ResourcesCompat.getDrawable(res, R.drawable.ic_hmi_failure, null);
    }
}
