// Stand-in for the unserved MPAndroidChart: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A view that keeps the chart data and its settings. Without data it shows the no-data text.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup implements ChartInterface {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final XAxis mXAxis = new XAxis();
    private final Legend mLegend = new Legend();
    protected DataRenderer mRenderer;
    protected IMarker mMarker;
    protected Highlight mHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    private final Paint mNoDataTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mNoDataTextPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /**
     * Child views get no layout in this stub, unlike MPAndroidChart, which lays each child out
     * over the chart's whole bounds.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null && !TextUtils.isEmpty(mNoDataText)) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataTextPaint);
        }
    }

    public T getData() {
        return mData;
    }

    /**
     * Also removes the highlight.
     */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    @Override
    public float getXChartMin() {
        return mXAxis.getAxisMinimum();
    }

    @Override
    public float getXChartMax() {
        return mXAxis.getAxisMaximum();
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * No effect: this stand-in draws no description.
     */
    public void setDescription(Description description) {
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    /**
     * Redraws at once: this stand-in does not animate.
     */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextPaint.setColor(color);
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    /**
     * A null highlight removes it. With callListener the selection listener hears of the change.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        // This stub keeps the highlight even when it points to no entry, unlike MPAndroidChart,
        // which then drops the highlight and tells the listener that nothing is selected.
        mHighlight = highlight;
        Entry e = getEntryForHighlight(highlight);
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, highlight);
            }
        }
        invalidate();
    }

    /**
     * The entry of the current data that the highlight points to, or null.
     */
    protected Entry getEntryForHighlight(Highlight highlight) {
        if (mData == null || highlight == null || highlight.getDataSetIndex() >= mData.getDataSets().size()) {
            return null;
        }
        return mData.getDataSets().get(highlight.getDataSetIndex()).getEntryForXValue(highlight.getX(), Float.NaN);
    }
}
