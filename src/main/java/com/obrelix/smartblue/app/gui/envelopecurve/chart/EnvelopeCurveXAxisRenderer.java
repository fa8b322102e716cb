/*
 * Draws x-axis limit lines for the envelope curve chart. Lines of the custom limit-line type are
 * sent by their kind to a drawing routine: a full-height line topped by a downward triangle, a
 * short tick rising from the bottom edge, a short tick hanging from the top edge, or a filled
 * region to the left or right of the line. Any other LimitLine, and the ZERO kind, get the
 * library's default drawing. One path and one inherited paint are shared by every call, so each
 * routine resets the path and sets the paint's style, colour and path effect before it draws.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class EnvelopeCurveXAxisRenderer extends XAxisRenderer {

    /**
     * Triangle height relative to its full base. For a 12 dp half base, the base is 24 dp and the
     * height is 0.87 × 24 ≈ 20.9 dp, truncated to whole pixels.
     */
    private static final double TRIANGLE_HEIGHT_SCALEFACTOR = 0.87;
    private static final int TRIANGLE_HALF_BASELINE = 12;
    /**
     * Half base in pixels, converted from dp once in the constructor.
     */
    private final float triangleHalfBaselineinDp;
    /**
     * Start and end points of a tick as x0, y0, x1, y1.
     */
    final float[] mLimitLineSegmentsBuffer = new float[4];
    /**
     * Reused for every shape; each routine resets it first so earlier outlines are not drawn
     * again.
     */
    private final Path mLimitLinePath = new Path();

    public EnvelopeCurveXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis,
                                      Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        triangleHalfBaselineinDp = Utils.convertDpToPixel(TRIANGLE_HALF_BASELINE);
    }

    @Override
    public void renderLimitLineLine(final Canvas c, final LimitLine limitLine, final float[] position) {
        if (limitLine instanceof EnvelopeCurveLimitLine) {
            final EnvelopeCurveLimitLine envelopeCurveLimitLine = (EnvelopeCurveLimitLine) limitLine;
            renderEnvelopeCurveLimitLine(c, envelopeCurveLimitLine, position);
        } else {
            super.renderLimitLineLine(c, limitLine, position);
        }
    }

    @Override
    public void renderLimitLineLabel(final Canvas c, final LimitLine l, final float[] position, final float yOffsetFromAxis) {
        if (l instanceof EnvelopeCurveLimitLine) {
            final EnvelopeCurveLimitLine envelopeCurveLimitLine = (EnvelopeCurveLimitLine) l;
            // The line's item size replaces the offset the library computed: 0 for zero lines and
            // 1 for greyed-out regions.
            super.renderLimitLineLabel(c, l, position, envelopeCurveLimitLine.getItemSize());
        } else {
            super.renderLimitLineLabel(c, l, position, yOffsetFromAxis);
        }
    }

    private void renderEnvelopeCurveLimitLine(final Canvas c, final EnvelopeCurveLimitLine l, final float[] position) {
        switch (l.getType()) {
            case DISTANCE:
                renderDistanceLimitLine(c, l, position);
                break;
            case FULL:
            case EMPTY:
                renderFullEmptyLimitLine(c, l, position);
                break;
            case BLOCK_DISTANCE:
                renderBlockDistanceLimitLine(c, l, position);
                break;
            case LEFT_GREYED_OUT:
                renderLeftGreyedOutLimitLine(c, l, position);
                break;
            case RIGHT_GREYED_OUT:
                renderRightGreyedOutLimitLine(c, l, position);
                break;
            // Reached only by ZERO, the one kind with no case here.
            default:
                super.renderLimitLineLine(c, l, position);
                break;
        }

    }

    private void renderDistanceLimitLine(Canvas c, EnvelopeCurveLimitLine l, float[] position) {
        // Draws the normal full-height line first, so the triangle is painted over its top end.
        super.renderLimitLineLine(c, l, position);

        mLimitLinePath.reset();
        // Base runs along the top of the content area from x − half to x + half, and the apex
        // points down into the chart.
        mLimitLinePath.moveTo(position[0] - triangleHalfBaselineinDp, mViewPortHandler.contentTop());
        mLimitLinePath.lineTo(position[0], mViewPortHandler.contentTop() + (int) (TRIANGLE_HEIGHT_SCALEFACTOR * triangleHalfBaselineinDp * 2));
        mLimitLinePath.lineTo(position[0] + triangleHalfBaselineinDp, mViewPortHandler.contentTop());
        mLimitLinePath.lineTo(position[0] - triangleHalfBaselineinDp, mViewPortHandler.contentTop());
        mLimitLinePath.close();

        // The paint may still hold STROKE and a dash effect from a tick, so it is switched to a
        // solid fill.
        mLimitLinePaint.setStyle(Paint.Style.FILL);
        mLimitLinePaint.setColor(l.getLineColor());
        mLimitLinePaint.setStrokeWidth(l.getLineWidth());
        mLimitLinePaint.setPathEffect(null);

        c.drawPath(mLimitLinePath, mLimitLinePaint);
    }

    private void renderFullEmptyLimitLine(final Canvas c, final EnvelopeCurveLimitLine l, final float[] position) {
        mLimitLineSegmentsBuffer[0] = position[0];
        // Tick rises itemSize pixels from the bottom edge. With item size 20 and bottom 500, it
        // runs from y 480 to y 500.
        mLimitLineSegmentsBuffer[1] = mViewPortHandler.contentBottom() - l.getItemSize();
        mLimitLineSegmentsBuffer[2] = position[0];
        mLimitLineSegmentsBuffer[3] = mViewPortHandler.contentBottom();

        mLimitLinePath.reset();
        mLimitLinePath.moveTo(mLimitLineSegmentsBuffer[0],
                mLimitLineSegmentsBuffer[1]);
        mLimitLinePath.lineTo(mLimitLineSegmentsBuffer[2], mLimitLineSegmentsBuffer[3]);

        mLimitLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setColor(l.getLineColor());
        mLimitLinePaint.setStrokeWidth(l.getLineWidth());
        // Ticks keep the line's own dash pattern, unlike the filled shapes, which clear it.
        mLimitLinePaint.setPathEffect(l.getDashPathEffect());

        c.drawPath(mLimitLinePath, mLimitLinePaint);
    }

    private void renderBlockDistanceLimitLine(final Canvas c, final EnvelopeCurveLimitLine l, final float[] position) {
        mLimitLineSegmentsBuffer[0] = position[0];
        // Mirrors the FULL/EMPTY tick: it hangs itemSize pixels down from the top edge.
        mLimitLineSegmentsBuffer[1] = mViewPortHandler.contentTop() + l.getItemSize();
        mLimitLineSegmentsBuffer[2] = position[0];
        mLimitLineSegmentsBuffer[3] = mViewPortHandler.contentTop();

        mLimitLinePath.reset();
        mLimitLinePath.moveTo(mLimitLineSegmentsBuffer[0],
                mLimitLineSegmentsBuffer[1]);
        mLimitLinePath.lineTo(mLimitLineSegmentsBuffer[2], mLimitLineSegmentsBuffer[3]);

        mLimitLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setColor(l.getLineColor());
        mLimitLinePaint.setStrokeWidth(l.getLineWidth());
        mLimitLinePaint.setPathEffect(l.getDashPathEffect());

        c.drawPath(mLimitLinePath, mLimitLinePaint);
    }

    private void renderLeftGreyedOutLimitLine(Canvas c, EnvelopeCurveLimitLine l, float[] position) {
        mLimitLinePath.reset();
        // Rectangle spanning the full content height, from the left content edge to the line's x.
        mLimitLinePath.moveTo(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
        mLimitLinePath.lineTo(position[0], mViewPortHandler.contentTop());
        mLimitLinePath.lineTo(position[0], mViewPortHandler.contentBottom());
        mLimitLinePath.lineTo(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        mLimitLinePath.close();

        mLimitLinePaint.setStyle(Paint.Style.FILL);
        mLimitLinePaint.setColor(l.getLineColor());
        mLimitLinePaint.setStrokeWidth(l.getLineWidth());
        mLimitLinePaint.setPathEffect(null);

        c.drawPath(mLimitLinePath, mLimitLinePaint);
    }

    private void renderRightGreyedOutLimitLine(Canvas c, EnvelopeCurveLimitLine l, float[] position) {
        mLimitLinePath.reset();
        // Rectangle spanning the full content height, from the line's x to the right content edge.
        mLimitLinePath.moveTo(position[0], mViewPortHandler.contentTop());
        mLimitLinePath.lineTo(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
        mLimitLinePath.lineTo(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        mLimitLinePath.lineTo(position[0], mViewPortHandler.contentBottom());
        mLimitLinePath.close();

        mLimitLinePaint.setStyle(Paint.Style.FILL);
        mLimitLinePaint.setColor(l.getLineColor());
        mLimitLinePaint.setPathEffect(null);

        c.drawPath(mLimitLinePath, mLimitLinePaint);
    }
}
