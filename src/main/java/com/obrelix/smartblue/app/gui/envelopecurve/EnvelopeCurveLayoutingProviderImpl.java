/*
 * Supplies the chart's legend names, colors, line width and label text size. Strings and colors
 * are read from the app's resources through the injected Context on every call, while the width
 * and text size are fixed constants. One shared instance comes from the @Singleton scope and is
 * built by the inject adapter.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.obrelix.smartblue.app.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides layouting information.
 */
@Singleton
public class EnvelopeCurveLayoutingProviderImpl implements EnvelopeCurveLayoutingProvider {

    /**
     * Every getter uses this Context for its lookup; nothing is cached, so each call reads the
     * resources again.
     */
    private final Context context;

    @Inject
    public EnvelopeCurveLayoutingProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getEnvelopeCurveName() { return context.getString(R.string.envelopecurve_legend_envelopecurve); }

    @Override
    public String getMapCurveName() {
        return context.getString(R.string.envelopecurve_legend_mapcurve);
    }

    @Override
    public String getWeightingCurveName() { return context.getString(R.string.envelopecurve_legend_weightingcurve); }

    @Override
    public @ColorInt int getEnvelopeCurveColor() {
        // ContextCompat.getColor resolves the color resource to a packed ARGB int across platform
        // versions; the other color getters work the same way.
        return ContextCompat.getColor(context, R.color.envelope_curve_color_envelope);
    }

    @Override
    public @ColorInt int getMapCurveColor() {
        return ContextCompat.getColor(context, R.color.envelope_curve_color_map);
    }

    @Override
    public @ColorInt int getWeightingCurveColor() {
        return ContextCompat.getColor(context, R.color.envelope_curve_color_weighting);
    }

    @Override
    public float getParameterLinesWidth() {
        // Fixed value; unlike the colors, it is not read from resources.
        return 2.0f;
    }

    @Override
    public @ColorInt int getEmptyCalibrationLineColor() {
        return ContextCompat.getColor(context, R.color.envelope_curve_empty_calibration_line_color);
    }

    @Override
    public @ColorInt int getParameterLineTextColor() { return ContextCompat.getColor(context, R.color.envelope_curve_parameter_line_label_color); }

    @Override
    public float getParameterLineTextSize() { return 10.0f; }

    @Override
    public @ColorInt int getFullCalibrationLineColor() {
        return ContextCompat.getColor(context, R.color.envelope_curve_full_calibration_line_color);
    }

    @Override
    public @ColorInt int getDistanceLineColor() {
        return ContextCompat.getColor(context, R.color.envelope_curve_distance_line_color);
    }

    @Override
    public String getDiagnosticOkString() {
        // Uses the platform's own localized OK string, not an app resource.
        return context.getString(android.R.string.ok);
    }

    @Override
    public @ColorInt int getGreyedOutColor() {
        return ContextCompat.getColor(context, R.color.envelope_curve_greyed_out_color);
    }

    @Override
    public @ColorInt int getZeroLineColor() {
        return ContextCompat.getColor(context, R.color.envelope_curve_zero_line_color);
    }
}
