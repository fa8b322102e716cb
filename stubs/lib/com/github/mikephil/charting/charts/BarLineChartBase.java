// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A chart with an x axis and a left y axis. Each draw works out the value ranges from the data (or
 * the ranges set on the axes) and the content area, then draws grid, limit lines, data, axis
 * labels and the marker of the highlighted entry. The right axis is kept for its settings but not
 * drawn. A tap highlights the nearest entry of the first visible data set that allows
 * highlighting; a tap on the highlighted entry removes the highlight.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {

    protected final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private float[] mCustomOffsets;
    private final Paint mGridPaint = new Paint();
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLabelPadding = Utils.convertDpToPixel(5f);

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The left axis transformer, which all data sets use.
     */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /**
     * Fixes the distances of the content area from the chart's edges, in pixels.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /**
     * Works out the value ranges and the content area again.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            prepare();
        }
    }

    /**
     * No effect: this stand-in does not zoom.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * No effect: this stand-in draws no border.
     */
    public void setBorderWidth(float width) {
    }

    /**
     * No effect: this stand-in draws no grid background.
     */
    public void setGridBackgroundColor(int color) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        prepare();
        drawGridLines(canvas, mXAxis, true);
        drawGridLines(canvas, mAxisLeft, false);
        if (mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        mRenderer.drawData(canvas);
        if (!mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        drawLeftAxisLabels(canvas);

        Entry e = getEntryForHighlight(mHighlight);
        if (mMarker != null && e != null) {
            float[] position = {e.getX(), e.getY()};
            mLeftAxisTransformer.pointValuesToPixel(position);
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, position[0], position[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightValue(highlightAt(event.getX()), true);
        }
        return true;
    }

    private Highlight highlightAt(float pixelX) {
        float[] value = {pixelX, 0f};
        mLeftAxisTransformer.pixelsToValue(value);
        List<? extends IDataSet<? extends Entry>> dataSets = mData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            IDataSet<? extends Entry> dataSet = dataSets.get(i);
            if (dataSet.isVisible() && dataSet.isHighlightEnabled() && dataSet.getEntryCount() > 0) {
                float x = dataSet.getEntryForXValue(value[0], Float.NaN).getX();
                boolean alreadyHighlighted = mHighlight != null && mHighlight.getDataSetIndex() == i && mHighlight.getX() == x;
                return alreadyHighlighted ? null : new Highlight(x, i);
            }
        }
        return null;
    }

    private void prepare() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> dataSet : mData.getDataSets()) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry e = dataSet.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                if (!Float.isNaN(e.getY())) {
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);

        float[] offsets = mCustomOffsets != null ? mCustomOffsets : calculateOffsets();
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), offsets[0], offsets[1], offsets[2], offsets[3]);
        mLeftAxisTransformer.prepareMatrix(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
    }

    /**
     * Room for the left axis labels and the x axis labels.
     */
    private float[] calculateOffsets() {
        float left = mLabelPadding;
        if (mAxisLeft.isEnabled()) {
            mAxisLabelPaint.setTextSize(mAxisLeft.getTextSize());
            for (float value : mAxisLeft.getLabelValues()) {
                left = Math.max(left, mAxisLabelPaint.measureText(mAxisLeft.getFormattedLabel(value)) + 2 * mLabelPadding);
            }
        }
        float bottom = mXAxis.isEnabled() ? mXAxis.getYOffset() + mXAxis.getTextSize() + mLabelPadding : mLabelPadding;
        return new float[]{left, mLabelPadding, mLabelPadding, bottom};
    }

    /**
     * Lines at the label values of the axis: vertical ones for the x axis, horizontal ones for the
     * y axis.
     */
    private void drawGridLines(Canvas canvas, AxisBase axis, boolean vertical) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(axis.getGridLineWidth());
        mGridPaint.setPathEffect(axis.getGridDashPathEffect());
        float[] position = new float[2];
        for (float value : axis.getLabelValues()) {
            position[0] = value;
            position[1] = value;
            mLeftAxisTransformer.pointValuesToPixel(position);
            if (vertical) {
                canvas.drawLine(position[0], mViewPortHandler.contentTop(), position[0], mViewPortHandler.contentBottom(), mGridPaint);
            } else {
                canvas.drawLine(mViewPortHandler.contentLeft(), position[1], mViewPortHandler.contentRight(), position[1], mGridPaint);
            }
        }
    }

    private void drawLeftAxisLabels(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mAxisLeft.getTextColor());
        mAxisLabelPaint.setTextSize(mAxisLeft.getTextSize());
        float[] position = new float[2];
        for (float value : mAxisLeft.getLabelValues()) {
            position[1] = value;
            mLeftAxisTransformer.pointValuesToPixel(position);
            canvas.drawText(mAxisLeft.getFormattedLabel(value), mViewPortHandler.contentLeft() - mLabelPadding,
                    position[1] + mAxisLeft.getYOffset(), mAxisLabelPaint);
        }
    }
}
