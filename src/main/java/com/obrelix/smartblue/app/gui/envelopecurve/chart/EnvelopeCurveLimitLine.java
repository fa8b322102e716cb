/*
 * Tags a chart limit line with a drawing kind and a size, so the custom x-axis renderer can pick a
 * shape for it. The constructor is private, so instances come only from the static factories; each
 * factory fixes the kind. The item size serves as a tick length for some kinds and as the label
 * offset for all of them.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import com.github.mikephil.charting.components.LimitLine;

public class EnvelopeCurveLimitLine extends LimitLine {

    public enum LimitLineType {
        DISTANCE, FULL, EMPTY, BLOCK_DISTANCE, LEFT_GREYED_OUT, RIGHT_GREYED_OUT, ZERO
    }

    /**
     * Kind read by the renderer's switch; ZERO has no case of its own there, so it gets the
     * library's default line.
     */
    private final LimitLineType type;
    /**
     * Length in pixels of the short tick for FULL, EMPTY and BLOCK_DISTANCE. The renderer also
     * passes it as the label's offset from the axis.
     */
    private final float itemSize;

    private EnvelopeCurveLimitLine(float limit, String label, LimitLineType type, float itemSize) {
        super(limit, label);
        this.type = type;
        this.itemSize = itemSize;
    }

    public static EnvelopeCurveLimitLine createDistanceLimitLine(float limit, String label, float itemSize) {
        return new EnvelopeCurveLimitLine(limit, label, LimitLineType.DISTANCE, itemSize);
    }

    public static EnvelopeCurveLimitLine createEmptyLimitLine(float limit, String label, float itemSize) {
        return new EnvelopeCurveLimitLine(limit, label, LimitLineType.EMPTY, itemSize);
    }

    public static EnvelopeCurveLimitLine createFullLimitLine(float limit, String label, float itemSize) {
        return new EnvelopeCurveLimitLine(limit, label, LimitLineType.FULL, itemSize);
    }

    public static EnvelopeCurveLimitLine createBlockDistanceLine(float limit, String label, float itemSize) {
        return new EnvelopeCurveLimitLine(limit, label, LimitLineType.BLOCK_DISTANCE, itemSize);
    }

    /**
     * Zero lines carry no label and size 0, so any label would sit with no offset from the axis.
     */
    public static EnvelopeCurveLimitLine createZeroLimitLine(float limit) {
        return new EnvelopeCurveLimitLine(limit, "", LimitLineType.ZERO, 0.0f);
    }

    /**
     * Greyed-out regions have no label; the size 1 only affects the label offset.
     */
    public static EnvelopeCurveLimitLine createLeftGreyedOut(float limit) {
        return new EnvelopeCurveLimitLine(limit, "", LimitLineType.LEFT_GREYED_OUT, 1.0f);
    }

    public static EnvelopeCurveLimitLine createRightGreyedOut(float limit) {
        return new EnvelopeCurveLimitLine(limit, "", LimitLineType.RIGHT_GREYED_OUT, 1.0f);
    }

    public LimitLineType getType() {
        return type;
    }

    public float getItemSize() {
        return itemSize;
    }


}
