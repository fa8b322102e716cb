/*
 * Builds MPAndroidChart limit lines for an envelope-curve chart: full and empty calibration,
 * distance, block distance, greyed-out regions and the zero line. The constructor measures the
 * text height of "E" at the parameter-line text size once and derives three label heights from it.
 * The calibration and block-distance lines go through applySettingsToLimitLine for shared styling,
 * while the distance, greyed-out and zero lines set their own look. The public getters wrap each
 * line in Optional, and return absent when a calibration value is invalid.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.model;

import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.EnvelopeCurveLimitLine;
import com.obrelix.smartblue.domain.model.envelopecurve.CurveModel;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.utils.Utils;
import com.google.common.base.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ParameterLinesCreator {

    /**
     * Label heights, later passed through convertDpToPixel, so they are used as dp: small is one
     * text height, normal is two and large is four.
     */
    private final float normalLimitLineHeight;
    private final float smallLimitLineHeight;
    private final float largeLimitLineHeight;

    private final EnvelopeCurveLayoutingProvider envelopeCurveLayoutingProvider;

    @Inject
    public ParameterLinesCreator(EnvelopeCurveLayoutingProvider envelopeCurveLayoutingProvider) {
        this.envelopeCurveLayoutingProvider = envelopeCurveLayoutingProvider;
        // This Paint exists only to measure text at the configured size; it is not used for
        // drawing.
        Paint p = new Paint();
        p.setTextSize(this.envelopeCurveLayoutingProvider.getParameterLineTextSize());
        int textHeight_TechnicalSize = Utils.calcTextHeight(p, "E");
        // For example, if "E" measures 10, then small = 10, normal = 20 and large = 40.
        this.normalLimitLineHeight = textHeight_TechnicalSize * 2;
        this.smallLimitLineHeight = textHeight_TechnicalSize;
        this.largeLimitLineHeight = normalLimitLineHeight * 2;
    }

    @NonNull
    public Optional<LimitLine> getFullCalibrationMarker(
            float fullCalibration,
            float emptyCalibration,
            float xStartValue,
            String unit,
            float percentFactor,
            CurveModel envelopeCurve) {
        // full calibration is measured from the empty calibration upwards
        float fullCalibrationFromEmptyCalibrationUpwards = emptyCalibration - fullCalibration;
        // Example: empty 10 and full 3 give an upward distance of 7, so a line is drawn at 7. With
        // full 12 the result is -2 and no marker is returned.
        if (fullCalibrationFromEmptyCalibrationUpwards < 0)
            return Optional.absent();
        // The upward distance, not the raw full value, goes in as the full position, and the full
        // marker uses index 1 of the result.
        float[] limitLineHeights = limitLineHeights(emptyCalibration, fullCalibrationFromEmptyCalibrationUpwards, envelopeCurve);
        // Drawn at the upward distance, which the label shows, e.g. "F(7.00 m)".
        LimitLine emptyCalibLL = createFullLimitLine(
                fullCalibrationFromEmptyCalibrationUpwards,
                formatDistanceValue(fullCalibrationFromEmptyCalibrationUpwards, "F", unit),
                percentFactor,
                envelopeCurve, limitLineHeights[1]);

        return Optional.of(emptyCalibLL);
    }

    /**
     * Returns {emptyHeight, fullHeight}. Both are normal unless the curve reports the two values
     * as near. If they are near and both on the right side, the smaller value gets the small
     * height and the other gets large. If both are on the left side, the order flips. Example:
     * empty 2 and full 3, both on the right, gives empty small and full large.
     */
    private float[] limitLineHeights(float emptyCalibration, float fullCalibration, CurveModel envelopeCurve) {
        float emptyHeight = normalLimitLineHeight;
        float fullHeight = normalLimitLineHeight;
        // Near values that sit on opposite sides of the chart keep the normal height for both.
        if (envelopeCurve.areEmptyFullNear(emptyCalibration, fullCalibration)) {
            if (envelopeCurve.isValueOnTheRightChartSide(emptyCalibration)
                    && envelopeCurve.isValueOnTheRightChartSide(fullCalibration)) {
                emptyHeight = emptyCalibration < fullCalibration
                        ? smallLimitLineHeight
                        : largeLimitLineHeight;
                fullHeight = emptyCalibration < fullCalibration
                        ? largeLimitLineHeight
                        : smallLimitLineHeight;
            } else if (!envelopeCurve.isValueOnTheRightChartSide(emptyCalibration)
                    && !envelopeCurve.isValueOnTheRightChartSide(fullCalibration)) {
                emptyHeight = emptyCalibration < fullCalibration
                        ? largeLimitLineHeight
                        : smallLimitLineHeight;
                fullHeight = emptyCalibration < fullCalibration
                        ? smallLimitLineHeight
                        : largeLimitLineHeight;
            }
        }
        return new float[]{emptyHeight, fullHeight};
    }

    @NonNull
    private LimitLine createFullLimitLine(
            float fullCalibration,
            String label,
            float percentFactor,
            CurveModel envelopeCurve,
            float limitLineHeight) {
        // The height is converted from dp to pixels before it reaches the line factory.
        EnvelopeCurveLimitLine emptyCalibLL = EnvelopeCurveLimitLine.createFullLimitLine(
                fullCalibration,
                label,
                Utils.convertDpToPixel(limitLineHeight));
        return applySettingsToLimitLine(fullCalibration, envelopeCurve, emptyCalibLL);
    }

    private String formatDistanceValue(float emptyCalibration, String prefix, String unit) {
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format(prefix + "(%.2f %s)", emptyCalibration, unit);
    }

    @NonNull
    private LimitLine applySettingsToLimitLine(float emptyCalibration, CurveModel envelopeCurve, EnvelopeCurveLimitLine emptyCalibLL) {
        // Every line styled here gets the empty-calibration colour, including the full-calibration
        // and block-distance lines.
        emptyCalibLL.setLineWidth(envelopeCurveLayoutingProvider.getParameterLinesWidth());
        emptyCalibLL.setLineColor(envelopeCurveLayoutingProvider.getEmptyCalibrationLineColor());
        emptyCalibLL.setTextColor(envelopeCurveLayoutingProvider.getParameterLineTextColor());
        emptyCalibLL.setTextSize(envelopeCurveLayoutingProvider.getParameterLineTextSize());
        // A value on the right side of the chart puts the label to the left of the line; otherwise
        // the label goes to the right.
        if (envelopeCurve.isValueOnTheRightChartSide(emptyCalibration)) {
            emptyCalibLL.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        } else {
            emptyCalibLL.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        }
        return emptyCalibLL;
    }

    @NonNull
    public Optional<LimitLine> getEmptyCalibrationMarker(
            float fullCalibration,
            float emptyCalibration,
            float xStartValue,
            float xMax,
            String unit,
            float percentFactor,
            CurveModel envelopeCurve) {
        // A negative empty calibration gives no marker.
        if (emptyCalibration < 0)
            return Optional.absent();

        // Computes the same upward distance as getFullCalibrationMarker, so both markers get their
        // heights from the same pair, and this one uses index 0.
        float fullCalibrationFromEmptyCalibrationUpwards = emptyCalibration - fullCalibration;
        float[] limitLineHeights = limitLineHeights(emptyCalibration, fullCalibrationFromEmptyCalibrationUpwards, envelopeCurve);
        // The line position is clamped to xMax, but the label keeps the real value. With empty 25
        // and xMax 20, the line sits at 20 and reads "E(25.00 …)".
        LimitLine emptyCalibLL = createEmptyLimitLine(
                Math.min(emptyCalibration, xMax),
                formatDistanceValue(emptyCalibration, "E", unit),
                percentFactor,
                envelopeCurve,
                limitLineHeights[0]);

        return Optional.of(emptyCalibLL);
    }

    @NonNull
    private LimitLine createEmptyLimitLine(float emptyCalibration, String label, float percentFactor, CurveModel envelopeCurve, float limitLineHeight) {
        EnvelopeCurveLimitLine emptyCalibLL = EnvelopeCurveLimitLine.createEmptyLimitLine(
                emptyCalibration,
                label
                , Utils.convertDpToPixel(limitLineHeight));
        return applySettingsToLimitLine(emptyCalibration, envelopeCurve, emptyCalibLL);
    }

    @NonNull
    public Optional<LimitLine> getDistanceMarker(
            float distance,
            float xStartValue,
            float percentFactor,
            CurveModel envelopeCurve) {
        LimitLine distanceLineLL = createDistanceLimitLine(distance, percentFactor, envelopeCurve);

        return Optional.of(distanceLineLL);
    }

    @NonNull
    private LimitLine createDistanceLimitLine(float distance, float percentFactor, CurveModel envelopeCurve) {
        // Created with an empty label and a height argument of -1. It does not go through
        // applySettingsToLimitLine, so no label position is set here.
        EnvelopeCurveLimitLine distanceLL = EnvelopeCurveLimitLine.createDistanceLimitLine(distance, "", -1);
        distanceLL.setLineWidth(envelopeCurveLayoutingProvider.getParameterLinesWidth());
        distanceLL.setLineColor(envelopeCurveLayoutingProvider.getDistanceLineColor());
        distanceLL.setTextColor(envelopeCurveLayoutingProvider.getParameterLineTextColor());
        distanceLL.setTextSize(envelopeCurveLayoutingProvider.getParameterLineTextSize());
        // Dashes 5 long with gaps of 5, starting at phase 0.
        distanceLL.enableDashedLine(5, 5, 0);
        return distanceLL;
    }

    @NonNull
    public Optional<LimitLine> getBlockDistanceMarker(
            float blockDistance,
            float xStartValue,
            String unit,
            float percentFactor,
            CurveModel envelopeCurve) {
        // Block-distance labels always use the large height, with no staggering.
        LimitLine distanceLineLL = createBlockDistanceLine(
                blockDistance,
                formatDistanceValue(blockDistance, "BD", unit),
                percentFactor,
                envelopeCurve,
                largeLimitLineHeight);

        return Optional.of(distanceLineLL);
    }

    private LimitLine createBlockDistanceLine(float blockDistance, String label, float percentFactor, CurveModel envelopeCurve, float limitLineHeight) {
        EnvelopeCurveLimitLine blockDistanceLL = EnvelopeCurveLimitLine.createBlockDistanceLine(
                blockDistance,
                label,
                Utils.convertDpToPixel(limitLineHeight));
        // The RIGHT_TOP set on the next line must come after this call, because
        // applySettingsToLimitLine sets its own label position and would overwrite it.
        applySettingsToLimitLine(blockDistance, envelopeCurve, blockDistanceLL);
        blockDistanceLL.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        return blockDistanceLL;
    }

    public Optional<LimitLine> getLeftGreyedOut(float blockDistance, float xStartValue, float percentFactor, CurveModel envelopeCurve) {
        LimitLine greyedOutLL = createLeftGreyedOut(blockDistance, percentFactor, envelopeCurve);
        return Optional.of(greyedOutLL);
    }

    @NonNull
    private LimitLine createLeftGreyedOut(float blockDistance, float percentFactor, CurveModel envelopeCurve) {
        // Greyed-out lines get only a width and the greyed-out colour; no text styling is applied.
        EnvelopeCurveLimitLine zeroLL = EnvelopeCurveLimitLine.createLeftGreyedOut(blockDistance);
        zeroLL.setLineWidth(envelopeCurveLayoutingProvider.getParameterLinesWidth());
        zeroLL.setLineColor(envelopeCurveLayoutingProvider.getGreyedOutColor());
        return zeroLL;
    }

    public Optional<LimitLine> getRightGreyedOut(float emptyCalibration, float xStartValue, float percentFactor, CurveModel envelopeCurve) {
        // A negative empty calibration gives no greyed-out region on the right.
        if (emptyCalibration < 0)
            return Optional.absent();

        LimitLine greyedOutLL = createRightGreyedOut(emptyCalibration, percentFactor, envelopeCurve);
        return Optional.of(greyedOutLL);
    }

    @NonNull
    private LimitLine createRightGreyedOut(float emptyCalibration, float percentFactor, CurveModel envelopeCurve) {
        EnvelopeCurveLimitLine zeroLL = EnvelopeCurveLimitLine.createRightGreyedOut(emptyCalibration);
        zeroLL.setLineWidth(envelopeCurveLayoutingProvider.getParameterLinesWidth());
        zeroLL.setLineColor(envelopeCurveLayoutingProvider.getGreyedOutColor());
        return zeroLL;
    }

    public Optional<LimitLine> getZeroMarker(float zero, float xStartValue, float percentFactor) {
        // Only the colour is set on the zero line; its width and other styling come from the
        // factory.
        LimitLine zeroLL = EnvelopeCurveLimitLine.createZeroLimitLine(zero);
        zeroLL.setLineColor(envelopeCurveLayoutingProvider.getZeroLineColor());
        return Optional.of(zeroLL);
    }
}
