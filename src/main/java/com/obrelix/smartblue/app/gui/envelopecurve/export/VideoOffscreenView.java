/*
 * Renders the envelope curve chart in an offscreen frame layout, together with metadata lines,
 * header parameters, an optional comment and a demo watermark, and hands out its root view group
 * for capture. Construction inflates the layout into itself, binds the views with Butter Knife,
 * then configures the chart and keeps its x axis for later marker updates. Callers fill in data
 * and texts through the ChartView methods in any order. They then call getScreenshotViewGroup,
 * which re-measures and lays out the view at its current size before returning the root group.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.EnvelopeCurveXAxisRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * An offscreen copy of the envelope curve chart used to render the envelope curve for video screenshots.
 */
public class VideoOffscreenView extends FrameLayout implements ChartView {

    @InjectView(R.id.envelopeCurveRootView)
    ViewGroup envelopeCurveRootView;

    @InjectView(R.id.chartEnvelopeCurve)
    LineChart chartEnvelopeCurve;

    private XAxis xAxis;

    @InjectView(R.id.tvMetadataDeviceNameTagAndDate)
    TextView tvMetadataDeviceNameTagAndDate;

    @InjectView(R.id.tvMetadataSerialnumberDiagnosticsAndPaging)
    TextView tvMetadataSerialnumberDiagnosticsAndPaging;

    @InjectView(R.id.vgParametersForScreenshot)
    ViewGroup vgParametersForScreenshot;

    @InjectView(R.id.tvComment)
    TextView tvComment;

    @InjectView(R.id.tvVideoCommentLabel)
    TextView tvVideoCommentLabel;

    @InjectView(R.id.tvXAxisLabel)
    TextView tvXAxisLabel;

    @InjectView(R.id.tvDemoModeLabel)
    TextView tvDemoModeLabel;

    @InjectViews(R.id.tvDistanceForScreenshot)
    List<TextView> tvDistances;

    @InjectViews(R.id.tvLevelForScreenshot)
    List<TextView> tvLevels;

    @InjectViews(R.id.tvAbsoluteAmplitudeForScreenshot)
    List<TextView> tvAbsoluteAmplitudes;

    @InjectViews({R.id.tvVideoCommentLabel, R.id.tvComment})
    List<TextView> tvVideoCommentViews;

    @InjectViews({R.id.tvXAxisLabel, R.id.tvYAxisLabel})
    List<TextView> tvAxisLabels;


    /**
     * Delegates with null attributes, so the view always starts from default layout parameters and
     * the same init path.
     */
    public VideoOffscreenView(Context context) {
        this(context, null);
    }

    public VideoOffscreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Inflating with this as parent attaches the layout as children of this frame layout.
     * Injection must come before initializeChartView, which dereferences chartEnvelopeCurve.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.envelope_curve_offscreen_view, this);
        ButterKnife.inject(this, rootView);

        initializeChartView();
    }

    /* For setting the initial state of the chart view. */
    private void initializeChartView() {
        // Makes the chart draw in software rather than through a hardware layer.
        this.chartEnvelopeCurve.setHardwareAccelerationEnabled(false);

        this.chartEnvelopeCurve.setPinchZoom(false);
        this.chartEnvelopeCurve.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        this.chartEnvelopeCurve.setGridBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        this.chartEnvelopeCurve.setBorderWidth(0.0f);

        // Start-at-zero is turned off so the fixed bounds below hold: the left axis always spans
        // -100 to -30 whatever the data, and points outside that range are not on the visible
        // scale.
        YAxis leftAxis = this.chartEnvelopeCurve.getAxisLeft();
        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinValue(-100.0f);
        leftAxis.setAxisMaxValue(-30.0f);
        leftAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.envelope_curve_grid_lines));
        leftAxis.setDrawLimitLinesBehindData(true);

        // Dashed grid with 5-unit dashes, 5-unit gaps and no phase offset; the x axis below uses
        // the same pattern.
        leftAxis.enableGridDashedLine(5f, 5f, 0f);

        // Kept in a field because clearAndSetParameterMarkers edits its limit lines after
        // construction.
        this.xAxis = this.chartEnvelopeCurve.getXAxis();
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.envelope_curve_grid_lines));
        xAxis.setEnabled(true);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.envelope_curve_axis_label_color));
        xAxis.enableGridDashedLine(5f, 5f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        this.chartEnvelopeCurve.getAxisRight().setEnabled(false);

        // set own x-axis renderer here
        EnvelopeCurveXAxisRenderer renderer = new EnvelopeCurveXAxisRenderer(this.chartEnvelopeCurve.getViewPortHandler(),
                this.chartEnvelopeCurve.getXAxis(), this.chartEnvelopeCurve.getTransformer(YAxis.AxisDependency.LEFT));
        // Replaces the chart's default x-axis renderer; the new one shares the same XAxis
        // instance, so the settings above still apply.
        this.chartEnvelopeCurve.setXAxisRenderer(renderer);
    }

    @Override
    public void setData(LineData data) {
        // Mutates the caller's LineData so value labels are hidden; a null argument throws here
        // before the chart is touched.
        data.setDrawValues(false);

        this.chartEnvelopeCurve.setData(data);
        this.chartEnvelopeCurve.invalidate();
    }

    @Override
    public void setHeaderParameters(float distance, String distanceUnit, float level, String levelUnitName,
                                    float absoluteAmplitude, String dB) {
        // Uses the default locale, so e.g. distance 3.14159 with unit "m" gives "D: 3.14 m", or
        // "D: 3,14 m" where the comma is the decimal separator.
        final String distanceString = String.format("D: %.2f %s", distance, distanceUnit);
        final String levelString = String.format("L: %.2f %s", level, levelUnitName);
        final String absoluteAmplitudeString = String.format("A: %.2f %s",
                absoluteAmplitude, dB);

        ButterKnife.apply(this.tvDistances, ((view, index) -> view.setText(distanceString)));
        ButterKnife.apply(this.tvLevels, ((view, index) -> view.setText(levelString)));
        ButterKnife.apply(this.tvAbsoluteAmplitudes, ((view, index) -> view.setText(absoluteAmplitudeString)));

    }

    @Override
    public void clearAndSetParameterMarkers(List<LimitLine> parameterMarkers) {
        // clear parameter markers first
        this.xAxis.removeAllLimitLines();

        // An empty list simply leaves the axis without markers; a null list throws a
        // NullPointerException after the old markers are already gone.
        for( LimitLine parameterMarker : parameterMarkers) {
            this.xAxis.addLimitLine(parameterMarker);
        }
    }

    @Override
    public void setXUnitName(String xUnitName) {
        // For unit "m" the label reads "[m]". The next line also makes the y-axis label visible,
        // so both axis labels appear only after this call.
        this.tvXAxisLabel.setText(String.format("[%s]", xUnitName));

        ButterKnife.apply(this.tvAxisLabels, (view, index) -> view.setVisibility(View.VISIBLE));
    }

    @Override
    public void setXAxisLabelsToSkip(int labelsToSkip) {
    }

    @Override
    public void resetLabelsToSkip() {
    }

    @Override
    public void setMetadataDeviceNameTagAndDate(String metadataDeviceNameTagAndDate) {
        this.tvMetadataDeviceNameTagAndDate.setText(metadataDeviceNameTagAndDate);
    }

    @Override
    public void setMetadataSerialnumberDiagnosticsAndPageing(String metadataSerialnumberDiagnosticsAndPageing) {
        this.tvMetadataSerialnumberDiagnosticsAndPaging.setText(metadataSerialnumberDiagnosticsAndPageing);
    }

    /**
     * If the view was never sized, both dimensions are 0 and the children are laid out at zero
     * size.
     */
    @Override
    public ViewGroup getScreenshotViewGroup() {
        // trigger a new measure and layout pass for the offscreen view group, at its current size
        VideoOffscreenView.this.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        // Positions the view at its own origin so the returned group's children have current
        // bounds when captured.
        VideoOffscreenView.this.layout(0, 0, getWidth(), getHeight());

        return this.envelopeCurveRootView;
    }

    @Override
    public void clearData() {
        this.chartEnvelopeCurve.clear();
    }

    @Override
    public void setComment(String comment) {
        // Appends the colon only once; repeated calls leave a label that already ends in ":"
        // unchanged.
        if (!this.tvVideoCommentLabel.getText().toString().endsWith(":")) {
            this.tvVideoCommentLabel.setText(this.tvVideoCommentLabel.getText() + ":");
        }

        this.tvComment.setText(comment);

        // A null, empty or whitespace-only comment hides both label and text. INVISIBLE keeps
        // their space in the layout, so surrounding views do not shift.
        ButterKnife.apply(this.tvVideoCommentViews, ((view, index) -> view.setVisibility((StringUtils.isNotBlank(comment)) ? View.VISIBLE : View.INVISIBLE)));
    }

    @Override
    public void showDemoModeWatermark(boolean isDemoModeEnabled) {
        // GONE, unlike the comment views, removes the watermark from the layout entirely when demo
        // mode is off.
        this.tvDemoModeLabel.setVisibility(isDemoModeEnabled ? View.VISIBLE : View.GONE);
    }
}
