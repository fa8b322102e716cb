// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis labels below the content area and the x axis limit lines across it.
 */
public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        // Labels always sit below the content area here; the library places them by the axis label
        // position and also checks whether label drawing is enabled.
        final float y = mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mXAxis.getTextSize();
        final float[] position = new float[2];
        for (float value : mXAxis.getLabelValues()) {
            position[0] = value;
            mTrans.pointValuesToPixel(position);
            String label = mXAxis.getFormattedLabel(value);
            float x = position[0];
            // In this stub every label is clamped inside the chart width; the library shifts only
            // the first and last labels.
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float halfWidth = mAxisLabelPaint.measureText(label) / 2;
                x = Math.max(halfWidth, Math.min(mViewPortHandler.getChartWidth() - halfWidth, x));
            }
            c.drawText(label, x, y, mAxisLabelPaint);
        }
    }

    /**
     * Passes each limit line with its pixel position (x of the limit, y of value 0) to
     * renderLimitLineLine and renderLimitLineLabel.
     */
    public void renderLimitLines(Canvas c) {
        for (LimitLine limitLine : mXAxis.getLimitLines()) {
            if (limitLine.isEnabled()) {
                float[] position = {limitLine.getLimit(), 0f};
                mTrans.pointValuesToPixel(position);
                renderLimitLineLine(c, limitLine, position);
                renderLimitLineLabel(c, limitLine, position, limitLine.getYOffset());
            }
        }
    }

    /**
     * A line across the content area at position[0].
     */
    public void renderLimitLineLine(Canvas c, LimitLine limitLine, float[] position) {
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setColor(limitLine.getLineColor());
        mLimitLinePaint.setStrokeWidth(limitLine.getLineWidth());
        mLimitLinePaint.setPathEffect(limitLine.getDashPathEffect());
        c.drawLine(position[0], mViewPortHandler.contentTop(), position[0], mViewPortHandler.contentBottom(), mLimitLinePaint);
    }

    /**
     * The label beside the line at position[0], yOffset away from the top or bottom of the content
     * area.
     */
    public void renderLimitLineLabel(Canvas c, LimitLine limitLine, float[] position, float yOffset) {
        String label = limitLine.getLabel();
        if (TextUtils.isEmpty(label)) {
            return;
        }
        mLimitLinePaint.setStyle(Paint.Style.FILL);
        mLimitLinePaint.setPathEffect(null);
        mLimitLinePaint.setColor(limitLine.getTextColor());
        mLimitLinePaint.setTextSize(limitLine.getTextSize());
        final float xOffset = limitLine.getLineWidth() + Utils.convertDpToPixel(4f);
        switch (limitLine.getLabelPosition()) {
            case LEFT_BOTTOM:
                mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                c.drawText(label, position[0] - xOffset, mViewPortHandler.contentBottom() - yOffset, mLimitLinePaint);
                break;
            case RIGHT_BOTTOM:
                mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
                c.drawText(label, position[0] + xOffset, mViewPortHandler.contentBottom() - yOffset, mLimitLinePaint);
                break;
            // Both top positions draw right of the line, lowered by the text size; the library
            // draws LEFT_TOP left of the line and lowers it by the measured text height.
            default:
                mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
                c.drawText(label, position[0] + xOffset, mViewPortHandler.contentTop() + yOffset + limitLine.getTextSize(), mLimitLinePaint);
                break;
        }
    }
}
