/*
 * Extends MPAndroidChart's x-axis renderer so read-range limit lines are drawn as shaded regions
 * instead of single lines. renderLimitLineLine dispatches on the limit line's subclass: a left
 * read range shades from the content's left edge to its limit, and a right one shades from its
 * limit to the right edge. Each read range gets a black label beside its boundary, while other
 * limit lines use the parent's drawing. The paint is shared with the parent, so it is reconfigured
 * for the fill and again for the label on every call.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;

import com.obrelix.smartblue.app.gui.extenvelopcurve.model.CurveSetViewModel;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class EnvelopCurveXAxisRenderer extends XAxisRenderer {
    private CurveSetViewModel curveSetViewModel;
    /**
     * Label offset below the pixel that y value 0 maps to: 8dp plus the height of the triangle
     * markers hung from the top, using the same 12dp half baseline.
     */
    private final float labelTop;
    private final Path mReadRangePath = new Path();
    /**
     * Scratch rectangle filled by updatePaintForText; the right-range label uses its width.
     */
    private Rect textBounds = new Rect();

    public EnvelopCurveXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, Context context) {
        super(viewPortHandler, xAxis, trans);

        mLimitLinePaint.setColor(Color.BLACK);
        mLimitLinePaint.setStrokeWidth(4);
        mLimitLinePaint.setTextSize(Utils.convertDpToPixel(9));
        mLimitLinePaint.setTypeface(Typeface.DEFAULT);
        float triangleHalfBaseline = Utils.convertDpToPixel(12);
        float triangleHeight = 2 * triangleHalfBaseline * EnvelopCurveRenderer.TRIANGLE_HEIGHT_SCALEFACTOR;
        labelTop = Utils.convertDpToPixel(8) + triangleHeight;
    }

    @Override
    public void renderLimitLineLine(Canvas c, LimitLine limitLine, float[] pts) {
        // Read ranges are recognised by subclass; their methods ignore pts and convert the limit
        // again.
        if (limitLine instanceof ReadRangeLimitLine.ReadRangeLeft){
            renderReadRangeLeft(c, (ReadRangeLimitLine) limitLine, pts);
        }else if (limitLine instanceof ReadRangeLimitLine.ReadRangeRight){
            renderReadRangeRight(c, (ReadRangeLimitLine) limitLine, pts);
        } else {
            super.renderLimitLineLine(c, limitLine, pts);
        }
    }

    private void renderReadRangeRight(Canvas c, ReadRangeLimitLine readRangeLimitLine, float[] pts) {
        // Only x matters for the shaded area; y 0 gives the label's vertical anchor.
        float[] linePoint = {readRangeLimitLine.getLimit(), 0};
        mTrans.pointValuesToPixel(linePoint);

        mReadRangePath.reset();
        // Rectangle from the limit x to the content's right edge, over the full content height.
        mReadRangePath.moveTo(linePoint[0], mViewPortHandler.contentTop());
        mReadRangePath.lineTo(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
        mReadRangePath.lineTo(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        mReadRangePath.lineTo(linePoint[0], mViewPortHandler.contentBottom());
        mReadRangePath.close();

        // The fill is drawn before the label so the text stays on top; the text setup must follow
        // the fill because it resets the color to black.
        updatePaintForPath(readRangeLimitLine.getLineColor());

        c.drawPath(mReadRangePath, mLimitLinePaint);

        updatePaintForText(readRangeLimitLine.getDisplayValue());
        // The text ends 8px left of the boundary, on the unshaded side: x = limit pixel - 8 - text
        // width.
        c.drawText(readRangeLimitLine.getDisplayValue(), linePoint[0] - 8 - textBounds.width(), linePoint[1] + labelTop, mLimitLinePaint);
    }

    private void renderReadRangeLeft(Canvas c, ReadRangeLimitLine readRangeLimitLine, float[] pts) {
        float[] linePoint = {readRangeLimitLine.getLimit(), 0};
        mTrans.pointValuesToPixel(linePoint);

        mReadRangePath.reset();
        mReadRangePath.moveTo(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
        mReadRangePath.lineTo(linePoint[0], mViewPortHandler.contentTop());
        mReadRangePath.lineTo(linePoint[0], mViewPortHandler.contentBottom());
        mReadRangePath.lineTo(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        mReadRangePath.close();

        updatePaintForPath(readRangeLimitLine.getLineColor());
        c.drawPath(mReadRangePath, mLimitLinePaint);

        updatePaintForText(readRangeLimitLine.getDisplayValue());
        // The label starts 8px right of the boundary, on the unshaded side.
        c.drawText(readRangeLimitLine.getDisplayValue(), linePoint[0] + 8, linePoint[1] + labelTop, mLimitLinePaint);
    }

    private void updatePaintForPath(@ColorInt int color){
        mLimitLinePaint.setStyle(Paint.Style.FILL);
        mLimitLinePaint.setColor(color);
        // Clears any path effect left on the shared paint by limit lines drawn through the parent.
        mLimitLinePaint.setPathEffect(null);
    }

    private void updatePaintForText(String text){
        // Measures first so callers can read textBounds; the style stays FILL from the path setup.
        mLimitLinePaint.getTextBounds(text, 0, text.length(), textBounds);
        mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
        mLimitLinePaint.setColor(Color.BLACK);
        mLimitLinePaint.setStrokeWidth(4);
    }

    public void setCurveSetViewModel(CurveSetViewModel curveSetViewModel) {
        this.curveSetViewModel = curveSetViewModel;
    }
}
