// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;

/**
 * Draws each visible data set as a line through its entries, filled below when the set asks for
 * it. Entries with a NaN y leave a gap.
 */
public class LineChartRenderer extends LineRadarRenderer {

    protected LineDataProvider mChart;

    /**
     * Offscreen buffer for subclasses that draw into a bitmap first; this renderer draws straight
     * onto the canvas.
     */
    protected WeakReference<Bitmap> mDrawBitmap;
    protected Canvas mBitmapCanvas;

    protected Path mGenerateFilledPathBuffer = new Path();
    private final Path mLinePath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (dataSet.isVisible() && dataSet.getEntryCount() > 0) {
                drawDataSet(c, dataSet);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        // This stub always uses the left axis transformer; the library uses the transformer for
        // the data set's own axis dependency.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        if (dataSet.isDrawFilledEnabled()) {
            XBounds bounds = new XBounds();
            // In this stub the fill spans every entry; the library limits it to the x bounds
            // visible in the viewport.
            bounds.range = dataSet.getEntryCount() - 1;
            drawLinearFill(c, dataSet, trans, bounds);
        }

        mLinePath.reset();
        boolean gap = true;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            float y = e.getY() * mAnimator.getPhaseY();
            if (Float.isNaN(y)) {
                gap = true;
            } else if (gap) {
                mLinePath.moveTo(e.getX(), y);
                gap = false;
            } else {
                mLinePath.lineTo(e.getX(), y);
            }
        }
        trans.pathValueToPixel(mLinePath);
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getLineWidth()));
        c.drawPath(mLinePath, mRenderPaint);
    }

    /**
     * Fills between the entries in bounds and the bottom of the left axis.
     */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        final Path filled = mGenerateFilledPathBuffer;
        // In this stub the fill baseline is the left axis minimum; the library takes it from the
        // data set's fill formatter.
        final float fillMin = mChart.getAxis(YAxis.AxisDependency.LEFT).getAxisMinimum();
        final int last = bounds.min + bounds.range;

        filled.reset();
        filled.moveTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        for (int i = bounds.min; i <= last; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            if (!Float.isNaN(e.getY())) {
                filled.lineTo(e.getX(), e.getY() * mAnimator.getPhaseY());
            }
        }
        filled.lineTo(dataSet.getEntryForIndex(last).getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);

        final Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, filled, drawable);
        } else {
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }
}
