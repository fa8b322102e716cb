/*
 * Draws an envelope-curve line chart on top of MPAndroidChart's line renderer. drawData drives
 * each frame: it sizes an offscreen bitmap, sorts the data sets by a curve-id comparator and draws
 * them, composites the bitmap, then calls drawMarkers. Each filled set is closed against its
 * matching '#1' lower boundary set, so the fill forms a band between two curves. drawMarkers first
 * rebuilds the optional fill-from pixel region and clears the list of placed label boxes;
 * drawGenericMarker reads both to shift labels away from that region and from each other. Paints
 * and paths are created once in the constructor and reconfigured for each marker.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.CurveSetViewModel;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.MarkerViewModel;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.common.base.Optional;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnvelopCurveRenderer extends LineChartRenderer {
    public static final float TRIANGLE_BASELINE = 24; // base line of the triangle, in dp
    /**
     * Half of the 24dp base, so the triangle spans 12dp on either side of the marker x once
     * converted to pixels.
     */
    public static final float TRIANGLE_HALF_BASELINE = TRIANGLE_BASELINE / 2;
    public static final float TRIANGLE_HEIGHT_SCALEFACTOR = 0.87f; //height = baseline * sqrt(3) / 2
    /**
     * Built from the orderedCurveIds passed in; drawData sorts with it, so sets later in the order
     * paint over earlier ones.
     */
    private final CurveOrderDataSetComparator orderedCurvesComparator;
    private Paint mGenericMarkerPaint;
    private Paint mTextPaint;
    private Paint mDotMarkerPaint;
    private float dotMarkerRadius;
    private float triangleHeight;
    private Paint mTriangleMarkerPaint;
    private Paint mDisplayRangePaint;
    private Paint mReadRangePaint;
    private Path mTrianglePath;
    private Paint mFillPaint;
    private float triangleHalfBaseline;
    private Paint mCrossMarkerPaint;
    private Path mCrossPath;
    private final float crossBaseLineLength;
    private final float halfCrossBaseLineLength;
    /**
     * Dash pattern of 10px on and 10px off for the vertical line under triangle markers; it is set
     * on mTriangleMarkerPaint only for that line.
     */
    private PathEffect mTriangleLinePathEffect = new DashPathEffect(new float[] {10,10}, 0);
    private float crossMarkerTextSpacing;
    private int textColor; // the label color of the chart

    private CurveSetViewModel curveSetViewModel;
    /**
     * 8dp; the length of the generic marker tick, also used as the vertical label offset for
     * generic and dot markers.
     */
    private float genericMarkerHeight;
    private int genericMarkerLineSpacing;

    public EnvelopCurveRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, CurveSetViewModel curveSetViewModel, List<String> orderedCurveIds) {
        super(chart, animator, viewPortHandler);
        this.curveSetViewModel = curveSetViewModel;
        this.orderedCurvesComparator = new CurveOrderDataSetComparator(orderedCurveIds, true);
        markerTextSpacing = Utils.convertDpToPixel(4);


        mGenericMarkerPaint = new Paint();
        mGenericMarkerPaint.setColor(Color.BLACK);
        mGenericMarkerPaint.setStrokeWidth(Utils.convertDpToPixel(2));
        mGenericMarkerPaint.setAntiAlias(true);
        genericMarkerHeight = Utils.convertDpToPixel(8);
        genericMarkerLineSpacing = (int) Utils.convertDpToPixel(2);

        mDotMarkerPaint = new Paint();
        mDotMarkerPaint.setColor(Color.BLACK);
        mDotMarkerPaint.setStrokeWidth(2);
        mDotMarkerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotMarkerRadius = Utils.convertDpToPixel(4);

        mFillPaint = new Paint();
        mFillPaint.setColor(Color.BLACK);
        mFillPaint.setStyle(Paint.Style.FILL);

        mTriangleMarkerPaint = new Paint();

        mDisplayRangePaint = new Paint();
        mDisplayRangePaint.setColor(Color.WHITE);
        mDisplayRangePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mReadRangePaint = new Paint();
        mReadRangePaint.setColor(ContextCompat.getColor(chart.getContext(), R.color.envelope_curve_greyed_out_color));
        mReadRangePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mTrianglePath = new Path();
        triangleHalfBaseline = Utils.convertDpToPixel(TRIANGLE_HALF_BASELINE);
        // Equilateral height in pixels; at density 2 the half baseline is 24px, giving 24 * 2 *
        // 0.87 = 41.76px.
        triangleHeight = triangleHalfBaseline * 2 * TRIANGLE_HEIGHT_SCALEFACTOR;

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(Utils.convertDpToPixel(9));
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        mCrossMarkerPaint = new Paint();
        mCrossMarkerPaint.setColor(Color.BLACK);
        mCrossMarkerPaint.setStrokeWidth(2);
        mCrossMarkerPaint.setStyle(Paint.Style.STROKE);

        mCrossPath = new Path();
        crossBaseLineLength = Utils.convertDpToPixel(12);
        halfCrossBaseLineLength = crossBaseLineLength / 2;
        crossMarkerTextSpacing = Utils.convertDpToPixel(2);
    }

    @Override
    public void drawData(Canvas c) {

        // The offscreen bitmap must match the chart size, so it is rebuilt whenever the size
        // changes; a zero or negative size skips the whole frame, markers included.
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();

        if (mDrawBitmap == null
                || (mDrawBitmap.get().getWidth() != width)
                || (mDrawBitmap.get().getHeight() != height)) {

            if (width > 0 && height > 0) {

                mDrawBitmap = new WeakReference<Bitmap>(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444));
                mBitmapCanvas = new Canvas(mDrawBitmap.get());
            }
            else
                return;
        }

        // Cleared to transparent each frame so content from the previous frame does not show when
        // the bitmap is composited.
        mDrawBitmap.get().eraseColor(Color.TRANSPARENT);

        LineData lineData = mChart.getLineData();
        List<ILineDataSet> dataSets = lineData.getDataSets();
        // Sorted in place, and the drawing order follows from it.
        Collections.sort(dataSets, orderedCurvesComparator);

        for (ILineDataSet set : dataSets) {

            // Hidden or empty sets are skipped.
            if (set.isVisible() && set.getEntryCount() > 0) {
                    drawDataSet(c, set);

            }
        }

        // The bitmap is composited after all sets, and markers come last so they sit on top of the
        // data.
        c.drawBitmap(mDrawBitmap.get(), 0, 0, mRenderPaint);

        drawMarkers(c);
    }

    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {

        // Reused path buffer; generateFilledPath resets it before each chunk.
        final Path filled = mGenerateFilledPathBuffer;

        final int startingIndex = bounds.min;
        final int endingIndex = bounds.range + bounds.min;
        // Example with bounds.min 0 and range 300: the chunks cover 0-128, 128-256 and 256-300,
        // sharing end indices so adjacent fills meet; the next pass computes start 384 > end 300
        // and the loop ends.
        int indexInterval = 128;
        int currentStartIndex = 0;
        int currentEndIndex = 0;
        int iterations = 0;

        // The fill is drawn in chunks of indexInterval entries
        do {

            currentStartIndex = startingIndex + (iterations * indexInterval);
            currentEndIndex = currentStartIndex + indexInterval;
            // Clamped so the last chunk stops at the visible end index.
            currentEndIndex = currentEndIndex > endingIndex ? endingIndex : currentEndIndex;

            // On the final pass the start has passed the clamped end, so nothing is drawn and the
            // loop condition exits; with range 0, one single-point chunk is drawn first.
            if (currentStartIndex <= currentEndIndex) {
                generateFilledPath(dataSet, currentStartIndex, currentEndIndex, filled);

                // The path is built in value space and converted to pixels here.
                trans.pathValueToPixel(filled);

                // A fill drawable takes precedence over the flat fill color and alpha.
                final Drawable drawable = dataSet.getFillDrawable();
                if (drawable != null) {

                    drawFilledPath(c, filled, drawable);
                } else {

                    drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }

            iterations++;
        } while (currentStartIndex <= currentEndIndex);
    }

    /** Generates the path that is used for filled drawing. */
    private void generateFilledPath(ILineDataSet dataSet, int startIndex, int endIndex, Path outputPath) {

        String upperLabel = dataSet.getLabel();

        // The lower boundary is found by label: the text before the first '#' plus '#1', so 'A#0'
        // fills down to 'A#1'. The label must contain '#', or substring throws. The '#1' set must
        // exist as a LineDataSet with entries at the same indices as this set. A set labelled '#1'
        // itself resolves to itself and encloses no area.
        String lowerLabel = String.format("%s#1", upperLabel.substring(0, upperLabel.indexOf("#")));
        ILineDataSet lowerDataSet = mChart.getLineData().getDataSetByLabel(lowerLabel, false);
        List<Entry> boundaryEntry =  ((LineDataSet) lowerDataSet).getValues();

        // Both curves are scaled by the animation phase, so the band grows with the chart
        // animation.
        final float phaseY = mAnimator.getPhaseY();
        final Path filled = outputPath;

        filled.reset();

        // The path starts at the lower curve's y under the first upper entry, rises to that entry,
        // then follows the upper curve up to endIndex.
        final Entry entry = dataSet.getEntryForIndex(startIndex);

        // Start at the lower boundary curve
        filled.moveTo(entry.getX(), boundaryEntry.get(startIndex).getY() * phaseY);
        filled.lineTo(entry.getX(), entry.getY() * phaseY);

        // create a new path
        Entry currentEntry = null;
        Entry previousEntry = null;
        boolean isTheLastPoint = false;
        for (int x = startIndex + 1; x <= endIndex; x++) {

            currentEntry = dataSet.getEntryForIndex(x);

            filled.lineTo(currentEntry.getX(), currentEntry.getY() * phaseY);
        }


        if (currentEntry != null && isTheLastPoint) {

            filled.lineTo(currentEntry.getX(), previousEntry.getY()); // (Show quick connection to the cut off)
        }

        // Go back along the lower boundary curve
        for (int x = endIndex; x > startIndex; x--){

            // Walks the lower curve back from endIndex to startIndex + 1 using its own x values;
            // close() then returns to the starting lower point, completing the band.
            final Entry prev = boundaryEntry.get(x);

            filled.lineTo(prev.getX(), prev.getY() * phaseY);

        }

        // close up
        filled.close();
    }

    /**
     * Pixel region right of the first FILL_FROM limit marker, or absent; setRectFillFrom rebuilds
     * it on every drawMarkers call and drawGenericMarker reads it.
     */
    private Optional<Rect> rectFillFrom;

    private void setRectFillFrom(Transformer transformer){
        // Reset first so a removed FILL_FROM marker leaves no stale region; the early return keeps
        // the value absent, never null.
        rectFillFrom = Optional.absent();

        if (curveSetViewModel.getLimitLineMarkers() == null || curveSetViewModel.getLimitLineMarkers().isEmpty())
            return;

        for (MarkerViewModel m : curveSetViewModel.getLimitLineMarkers()){
            if (m.getShape() == MarkerViewModel.Shape.FILL_FROM){
                assert m.getX().isPresent();
                float[] pointPixels = {m.getX().get(), 0f};
                transformer.pointValuesToPixel(pointPixels);
                // Only x matters: the rectangle runs from the marker's pixel x to
                // Integer.MAX_VALUE and spans the whole int range vertically, so any label box
                // reaching past that x intersects it.
                rectFillFrom = Optional.of(new Rect((int) pointPixels[0], Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE));
                // Only the first FILL_FROM marker counts.
                break;
            }
        }
    }

    private float markerTextSpacing;

    private void drawMarkers(Canvas c){
        // Cleared before the early return so collision checks start fresh every frame.
        textBoundsArray.clear();
        List<MarkerViewModel> markerViewModels = curveSetViewModel.getMarkers();
        if (markerViewModels == null || markerViewModels.isEmpty())
            return;

        // Copied before sorting so the view model's own list keeps its order; the sorted order
        // decides which labels keep their spot and which are pushed aside.
        markerViewModels = new ArrayList<>(markerViewModels);
        Collections.sort(markerViewModels, MarkerViewModel.OrderComparator);

        // Axis extremes handed to each marker as its default coordinates: top and right for
        // opposite-edge markers, bottom and left for others.
        final float yTopDefault = mChart.getAxis(YAxis.AxisDependency.LEFT).getAxisMaximum();
        final float yBottomDefault = mChart.getAxis(YAxis.AxisDependency.LEFT).getAxisMinimum();
        final float xLeftDefault = mChart.getXChartMin();
        final float xRightDefault = mChart.getXChartMax();

        Transformer leftAxisTransformer = mChart.getTransformer(YAxis.AxisDependency.LEFT);

        // Must run before the loop because drawGenericMarker reads rectFillFrom.
        setRectFillFrom(leftAxisTransformer);

        for (MarkerViewModel m : markerViewModels){
            float yDefault = m.getDisplayOppositeEdge() ? yTopDefault : yBottomDefault;
            float xDefault = m.getDisplayOppositeEdge() ? xRightDefault : xLeftDefault;

            float[] pointPixels = {m.getX(xDefault), m.getY(yDefault)};
            // Converted in place from chart values to pixels on the left axis.
            leftAxisTransformer.pointValuesToPixel(pointPixels);

            switch (m.getShape()){
                case CROSS: drawCrossMarker(c, pointPixels[0], pointPixels[1], m); break;
                case DOT: drawDotMarker(c, pointPixels, m);break;
                case TRIANGLE:
                // Both triangle shapes draw the same downward triangle at the content top, using
                // only x.
                case TRIANGLE_DOWN: drawTriangleMarker(c, pointPixels[0], m); break;
                case GENERIC: drawGenericMarker(c, pointPixels, m); break;
                // FILL_FROM draws nothing itself; it only shapes rectFillFrom.
                case FILL_FROM: break;
                default: break;
            }
        }
    }

    /**
     * Scratch rectangle, reused to measure text and as the candidate label box.
     */
    private Rect textBounds = new Rect();

    /**
     * Boxes of generic-marker labels already placed this frame; only generic labels are added, so
     * dot and cross labels are not avoided.
     */
    private List<Rect> textBoundsArray = new ArrayList<>();

    /**
     * True when the candidate box overlaps any label placed earlier in this frame.
     */
    private boolean intersect(){
        for (Rect r : textBoundsArray){
            if (Rect.intersects(r, textBounds))
                return true;
        }

        return false;
    }

    private void drawGenericMarker(Canvas c, float[] pointPixels, MarkerViewModel markerViewModel){
        mGenericMarkerPaint.setColor(markerViewModel.getColor());
        mTextPaint.getTextBounds(markerViewModel.getDisplayValue(), 0, markerViewModel.getDisplayValue().length(), textBounds);

        float genericEndPoints = genericMarkerHeight; // length of the marker line from end points to axis
        float textOffsetX = markerTextSpacing;
        int oneStepIntersectsOffsetY;
        float textOffsetY;
        // Opposite-edge markers get a tick 8dp downward, with the label below it and stacking
        // downward; other markers put tick and label above the point and stack upward.
        if (markerViewModel.getDisplayOppositeEdge()) {
            genericEndPoints = genericMarkerHeight;
            oneStepIntersectsOffsetY = textBounds.height() + genericMarkerLineSpacing;
            textOffsetY = textBounds.height() + genericMarkerLineSpacing + genericEndPoints;
        }
        else {
            genericEndPoints = -genericMarkerHeight;
            oneStepIntersectsOffsetY = -textBounds.height() - genericMarkerLineSpacing;
            // Example: at density 2, 8dp is 16px and the spacing is 4px, so the baseline sits 20px
            // above the point.
            textOffsetY = -(genericMarkerLineSpacing + genericMarkerHeight);
        }

        float startX = pointPixels[0] + textOffsetX;
        float startY = pointPixels[1] + textOffsetY;
        float width = textBounds.width();
        float height = textBounds.height();
        // The candidate box starts at the baseline position and has the measured text size.
        textBounds.set((int)startX, (int)startY, (int)startX + (int)width, (int)startY + (int)height);

        // A label reaching into the fill-from region is flipped to the left side of the point,
        // ending 4dp before it.
        if (rectFillFrom.isPresent() && Rect.intersects(textBounds, rectFillFrom.get())){
            textOffsetX = -textBounds.width() - markerTextSpacing;
            startX = pointPixels[0] + textOffsetX;
            textBounds.set((int)startX, (int)startY, (int)startX + (int)width, (int)startY + (int)height);
        }

        int numberOfOffset = 0;
        // Shifted one text height plus spacing at a time until clear. Example: a 12px label with
        // 4px spacing that meets two stacked labels moves 2 steps, 32px, and numberOfOffset
        // carries that shift into drawText.
        while (intersect()){
            numberOfOffset++;
                textBounds.offset(0, oneStepIntersectsOffsetY);
        }

        // A copy is stored because textBounds is reused by the next marker.
        textBoundsArray.add(new Rect(textBounds));

        // The tick runs from the point to genericEndPoints away from it.
        c.drawLine(pointPixels[0], pointPixels[1] + genericEndPoints, pointPixels[0], pointPixels[1], mGenericMarkerPaint);
        c.drawText(markerViewModel.getDisplayValue(), startX,  startY + numberOfOffset * oneStepIntersectsOffsetY, mTextPaint);
    }

    private void drawDotMarker(Canvas c, float[] pointPixels, MarkerViewModel markerViewModel){
        mDotMarkerPaint.setColor(markerViewModel.getColor());
        c.drawCircle(pointPixels[0], pointPixels[1], dotMarkerRadius, mDotMarkerPaint);

        float textOffsetX;
        float textOffsetY;
        // Text is measured only here, because only a label left of the dot needs its width.
        if (markerViewModel.isBeyondHalfXRange()){
            //right
            mTextPaint.getTextBounds(markerViewModel.getDisplayValue(), 0, markerViewModel.getDisplayValue().length(), textBounds);
            textOffsetX = -textBounds.width() - markerTextSpacing;
        }else {
            textOffsetX = markerTextSpacing;
        }

        // The label baseline is 16dp below the dot on the opposite edge, otherwise 8dp above it;
        // dot labels skip collision checks.
        if (markerViewModel.getDisplayOppositeEdge()){
            //bottom
            textOffsetY = 2 * genericMarkerHeight;
        } else {
            textOffsetY = -genericMarkerHeight;
        }

        c.drawText(markerViewModel.getDisplayValue(), pointPixels[0] + textOffsetX, pointPixels[1] + textOffsetY, mTextPaint);
    }

    private void drawTriangleMarker(Canvas c, float pointX, MarkerViewModel markerViewModel){
        mTriangleMarkerPaint.setColor(markerViewModel.getColor());

        // The triangle hangs from the content top whatever the marker's y is.
        float top = mViewPortHandler.contentTop();

        mTrianglePath.reset();
        mTrianglePath.moveTo(pointX - triangleHalfBaseline, top);
        mTrianglePath.lineTo(pointX + triangleHalfBaseline, top);
        mTrianglePath.lineTo(pointX, triangleHeight + top);
        mTrianglePath.lineTo(pointX - triangleHalfBaseline, top);

        mTrianglePath.moveTo(pointX, triangleHeight + top);
        // One paint serves both the solid triangle and the dashed line, so style, width and path
        // effect are set for each part; a leftover dash would dash the triangle outline.
        mTriangleMarkerPaint.setStrokeWidth(2);
        mTriangleMarkerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTriangleMarkerPaint.setPathEffect(null);
        c.drawPath(mTrianglePath, mTriangleMarkerPaint);

        // Dashed 1.5dp line from the apex down to the content bottom.
        mTrianglePath.reset();
        mTrianglePath.moveTo(pointX,triangleHeight + top);
        mTrianglePath.lineTo(pointX, mViewPortHandler.contentBottom());

        mTriangleMarkerPaint.setStrokeWidth(Utils.convertDpToPixel(1.5f));
        mTriangleMarkerPaint.setStyle(Paint.Style.STROKE);
        mTriangleMarkerPaint.setPathEffect(mTriangleLinePathEffect);
        c.drawPath(mTrianglePath, mTriangleMarkerPaint);
    }

    private void drawCrossMarker(Canvas c, float pointX, float pointY, MarkerViewModel markerViewModel){
        mCrossMarkerPaint.setColor(markerViewModel.getColor());

        mCrossPath.reset();
        // Two diagonals of a 12dp square centred on the point.
        mCrossPath.moveTo(pointX - halfCrossBaseLineLength, pointY - halfCrossBaseLineLength);
        mCrossPath.lineTo(pointX + halfCrossBaseLineLength, pointY + halfCrossBaseLineLength);
        mCrossPath.moveTo(pointX + halfCrossBaseLineLength, pointY - halfCrossBaseLineLength);
        mCrossPath.lineTo(pointX - halfCrossBaseLineLength, pointY + halfCrossBaseLineLength);

        c.drawPath(mCrossPath, mCrossMarkerPaint);

        // The label goes below and right of the cross: 8dp to the right, with its baseline 8dp
        // plus one text size down, so the text clears the cross's lower edge.
        float textOffsetX = halfCrossBaseLineLength + crossMarkerTextSpacing;
        float textOffsetY = halfCrossBaseLineLength + crossMarkerTextSpacing + mTextPaint.getTextSize();
        c.drawText(markerViewModel.getDisplayValue(), pointX + textOffsetX, pointY + textOffsetY, mTextPaint);
    }

    /**
     * Takes effect on the next drawMarkers call, which reads both marker lists from this model.
     */
    public void setCurveSetViewModel(CurveSetViewModel curveSetViewModel) {
        this.curveSetViewModel = curveSetViewModel;
    }

    /**
     * Sets the color of the marker labels.
     */
    public void setTextColor(int textColor) {
        // mTextPaint is shared by the labels of every marker shape, so this color applies to all
        // of them.
        this.textColor = textColor;
        mTextPaint.setColor(textColor);
    }

    /**
     * In pixels; the x-axis renderer repeats the same calculation to place read-range labels below
     * the triangles.
     */
    public float getTriangleHeight() {
        return triangleHeight;
    }
}
