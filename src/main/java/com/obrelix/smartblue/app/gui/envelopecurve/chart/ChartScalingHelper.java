/*
 * Stateless static rules that map a chart zoom scale to an x-label variant of CurveXYData (fully
 * rounded, half rounded or unrounded) and to an x tick spacing. In foot mode the scale is divided
 * by a factor before it is compared, so every band moves to larger scales.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import com.obrelix.smartblue.app.gui.envelopecurve.model.CurveXYData;
import com.obrelix.smartblue.app.utils.MathUtils;
import com.google.common.base.Optional;

import java.util.List;

public class ChartScalingHelper {
    /**
     * A normalized scale below 4 uses fully rounded labels, the range from 4 up to
     * HALF_ROUNDED_THRESHOLD uses half-rounded labels, and 6 and above uses unrounded labels.
     */
    public static final float FULLY_ROUNDED_THRESHOLD = 4f;
    public static final int HALF_ROUNDED_THRESHOLD = 6;

    public static Optional<List<String>> getXValuesForChangedScaleFactorIfNeeded(CurveXYData xyValuesForEnvelopeCurve, float currentScale, float previousScale, boolean isFoot) {
        float rangeFactor = isFoot ? 3f : 1f;

        // Returns a list only when the normalized scale enters a band it was not in before. For
        // example, with isFoot, a current scale of 3 and a previous scale of 12 normalize to 1 and
        // 4, so the rounded labels are returned. Two scales in the same band give absent.
        if ((currentScale / rangeFactor < FULLY_ROUNDED_THRESHOLD) && (previousScale / rangeFactor >= FULLY_ROUNDED_THRESHOLD)) {
            return Optional.of(xyValuesForEnvelopeCurve.getxValsRounded());
        }

        else if (MathUtils.isBetween(FULLY_ROUNDED_THRESHOLD, HALF_ROUNDED_THRESHOLD, currentScale / rangeFactor) && !MathUtils.isBetween(FULLY_ROUNDED_THRESHOLD, HALF_ROUNDED_THRESHOLD, previousScale / rangeFactor)) {
            return Optional.of(xyValuesForEnvelopeCurve.getxValsHalfRounded());
        }

        else if ((currentScale / rangeFactor >= HALF_ROUNDED_THRESHOLD) && (previousScale / rangeFactor < HALF_ROUNDED_THRESHOLD)) {
            return Optional.of(xyValuesForEnvelopeCurve.getxValsNotRounded());
        }

        return Optional.absent();
    }

    public static float getXTickSpacingBasedOnCurrentScaleFactor(float currentScale, float envelopeDx, boolean isFoot) {
        float unitFactor = isFoot ? 3.048F : 1F;
        float xTickSpacing;
        float scaleFactor = currentScale / unitFactor;

        // The spacing is not monotonic in the scale: it rises to 2, falls back to 1, 0.5 and 0.2,
        // and becomes -1 from 8 upward, which ChartPresenter treats as having no spacing.
        if (MathUtils.isBetween(-0.1F, 1.1F, scaleFactor)) {
            xTickSpacing = 1F;
        } else if (MathUtils.isBetween(1.1F, 2F, scaleFactor)) {
            xTickSpacing = 2F;
        } else if (MathUtils.isBetween(2F, 4F, scaleFactor)) {
            xTickSpacing = 1F;
        } else if (MathUtils.isBetween(4F, 6F, scaleFactor)) {
            xTickSpacing = 0.5F;
        } else if (MathUtils.isBetween(6F, 8F, scaleFactor)) {
            xTickSpacing = 0.2F;
        } else if (scaleFactor >= 8F) {
            xTickSpacing = -1F;
        } else {
            // Reached when no band matches, for example a scale factor below -0.1; that value
            // itself is returned as the spacing.
            xTickSpacing = scaleFactor;
        }

        return xTickSpacing;
    }

    public static List<String> getXValuesForCurrentScaleFactor(CurveXYData xyValuesForEnvelopeCurve, float currentScale, boolean isFoot) {
        List<String> xValues;
        float factor = isFoot ? 3f : 1f;

        // Picks a band from the current scale alone, unlike the change check above. A value that
        // matches no band throws IllegalStateException.
        if (currentScale / factor < FULLY_ROUNDED_THRESHOLD) {
            xValues = xyValuesForEnvelopeCurve.getxValsRounded();
        } else if (MathUtils.isBetween(FULLY_ROUNDED_THRESHOLD, HALF_ROUNDED_THRESHOLD, currentScale / factor)) {
            xValues = xyValuesForEnvelopeCurve.getxValsHalfRounded();
        } else if (currentScale / factor >= HALF_ROUNDED_THRESHOLD) {
            xValues = xyValuesForEnvelopeCurve.getxValsNotRounded();
        } else {
            throw new IllegalStateException("should not happen");
        }

        return xValues;
    }
}
