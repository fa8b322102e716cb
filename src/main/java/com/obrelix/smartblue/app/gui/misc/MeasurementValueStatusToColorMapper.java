/*
 * Turns a measurement value status into a resolved text color, so that GOOD and UNAVAILABLE values
 * share the standard text color while UNCERTAIN and BAD each get their own.
 */
package com.obrelix.smartblue.app.gui.misc;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueStatus;

public class MeasurementValueStatusToColorMapper {
    /**
     * A private constructor leaves the static method as the only way in.
     */
    private MeasurementValueStatusToColorMapper() {
    }

    @ColorInt
    public static int getMeasurementValueStatusColor(Context context, MeasurementValueStatus measurementValueStatus) {
        int colorRid;
        switch (measurementValueStatus) {
            case GOOD:
                colorRid = R.color.TextStandardColor;
                break;
            case UNCERTAIN:
                colorRid = R.color.TextValueUncertainColor;
                break;
            case BAD:
                colorRid = R.color.TextValueBadColor;
                break;
            case UNAVAILABLE:
                colorRid = R.color.TextStandardColor;
                break;
            // A status without a case throws instead of falling back, so each new status needs its
            // own case here.
            default:
                throw new IllegalArgumentException("update switch statment!!");
        }
        // ContextCompat resolves the resource id to the actual ARGB value.
        return ContextCompat.getColor(context, colorRid);
    }
}
