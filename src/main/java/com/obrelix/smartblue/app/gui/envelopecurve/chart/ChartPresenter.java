/*
 * Turns a CurveViewModel into calls on a ChartView: chart line data, parameter limit lines, the
 * metadata information box and the header values. update redraws everything for a new model at a
 * given scale. onScaled reacts to zoom changes: it rebuilds the line data only when
 * ChartScalingHelper reports a threshold crossing, and it recomputes how many x-axis labels to
 * skip. The presenter keeps no state beyond the injected view, so callers pass the current model
 * and scale on every call.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import com.obrelix.smartblue.app.gui.envelopecurve.model.CurveViewModel;
import com.obrelix.smartblue.app.gui.envelopecurve.model.CurveXYData;
import com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementMetaData;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChartPresenter {

    private final ChartView envelopeCurveView;

    @Inject
    public ChartPresenter(ChartView chart) {
        this.envelopeCurveView = chart;
    }

    /**
     * Throws IllegalArgumentException on a null model. Otherwise it replaces the chart data, limit
     * lines, information box and header, in that order.
     */
    public void update(CurveViewModel curveViewModel, float currentScale) {
        if (curveViewModel == null) {
            throw new IllegalArgumentException("processedCurveData must not be null");
        }

        updateChart(curveViewModel, currentScale);
        updateParameterLines(curveViewModel.getParameterLines());
        updateInformationBox(curveViewModel.getMeasurementMetaData());
        updateParameterInHeader(curveViewModel);
    }

    private void updateChart(CurveViewModel curveViewModel, float currentScale) {
        float envelopeDx = curveViewModel.getEnvelopeDx();

        envelopeCurveView.setXUnitName(curveViewModel.getXUnitName());
        ChartScalingHelper.getXValuesForCurrentScaleFactor(curveViewModel.getXyValuesForEnvelopeCurve(), currentScale, curveViewModel.isFoot());

        // Copies the model's list into a new ArrayList of the chart interface type; the data set
        // objects themselves are shared, not copied.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>(curveViewModel.getDataSets());

        // Create current curve drawing data
        LineData data = new LineData(dataSets);

        envelopeCurveView.setData(data);

        // Uses the same scale that was passed to update, so label skipping matches the data that
        // was just set.
        adjustXTickSpacingBasedOnCurrentScaleFactor(currentScale, envelopeDx, curveViewModel.isFoot());
    }

    private void updateParameterLines(List<LimitLine> limitLines) {
        envelopeCurveView.clearAndSetParameterMarkers(limitLines);
    }

    public void updateInformationBox(MeasurementMetaData metaData) {
        envelopeCurveView.setMetadataDeviceNameTagAndDate(metaData.getMetadataDeviceNameTagAndDate());
        envelopeCurveView.setMetadataSerialnumberDiagnosticsAndPageing(metaData.getMetadataSerialnumberDiagnosticsAndPageing());
    }

    private void updateParameterInHeader(CurveViewModel curveViewModel) {
        // The amplitude fills the view's balance slot with a fixed dB unit, while the distance
        // shares the x-axis unit name.
        envelopeCurveView.setHeaderParameters(
                curveViewModel.getFilteredDistance(),
                curveViewModel.getXUnitName(),
                curveViewModel.getLevel(),
                curveViewModel.getLevelUnitName(),
                curveViewModel.getFilteredAbsoluteAmplitude(),
                "dB"
        );
    }

    private void computeAnSetXAxisLabelsToSkip(float xTickSpacing, float envelopeDx) {
        // Integer conversion truncates. A spacing of 0.5 with an envelopeDx of 0.1 gives 5, so the
        // view is told to skip 4. A spacing smaller than envelopeDx gives 0 and leaves the view's
        // current skip setting unchanged.
        int labelsToSkip = (int) (xTickSpacing / envelopeDx);

        if (labelsToSkip > 0) {
            envelopeCurveView.setXAxisLabelsToSkip(labelsToSkip - 1);
        }
    }

    /**
     * A null model is ignored, and a negative envelopeDx skips both the data update and the label
     * update. previousXScale lets the helper tell whether a rounding threshold was crossed.
     */
    public void onScaled(CurveViewModel currentCurveViewModel, float xScale, float previousXScale) {
        if (currentCurveViewModel != null) {
            float envelopeDx = currentCurveViewModel.getEnvelopeDx();

            if (!(envelopeDx < 0)) {
                adjustLineDataBasedOnCurrentScaleFactor(currentCurveViewModel.getXyValuesForEnvelopeCurve(), currentCurveViewModel.getDataSets(), xScale, previousXScale, currentCurveViewModel.isFoot());
                adjustXTickSpacingBasedOnCurrentScaleFactor(xScale, envelopeDx, currentCurveViewModel.isFoot());
            }
        }
    }

    private void adjustLineDataBasedOnCurrentScaleFactor(CurveXYData xyValuesForEnvelopeCurve, List<LineDataSet> dataSets, float xScale, float previousXScale, boolean isFoot) {
        Optional<LineData> newLineData = getNewLineDataBasedOnScaleFactorIfNeeded(xyValuesForEnvelopeCurve, dataSets, xScale, previousXScale, isFoot);

        if (newLineData.isPresent()) {
            envelopeCurveView.setData(newLineData.get());
        }
    }

    private void adjustXTickSpacingBasedOnCurrentScaleFactor(float xScale, float envelopeDx, boolean isFoot) {
        float xTickSpacing = ChartScalingHelper.getXTickSpacingBasedOnCurrentScaleFactor(xScale, envelopeDx, isFoot);

        // The helper returns -1 at a scale factor of 8 and above. Any non-positive spacing resets
        // the view's label skipping instead of being divided.
        if (xTickSpacing > 0) {
            computeAnSetXAxisLabelsToSkip(xTickSpacing, envelopeDx);
        } else {
            envelopeCurveView.resetLabelsToSkip();
        }
    }

    private Optional<LineData> getNewLineDataBasedOnScaleFactorIfNeeded(CurveXYData xyValuesForEnvelopeCurve, List<LineDataSet> dataSets, float xScale, float previousXScale, boolean isFoot) {
        // Only whether the helper returned a list matters here. A crossing rebuilds LineData from
        // a copy of the data sets, while absent leaves the chart's current data in place.
        Optional<List<String>> newXValsOptional = ChartScalingHelper.getXValuesForChangedScaleFactorIfNeeded(xyValuesForEnvelopeCurve, xScale, previousXScale, isFoot);

        if (newXValsOptional.isPresent()) {
            return Optional.of(new LineData(new ArrayList<ILineDataSet>(dataSets)));
        } else {
            return Optional.absent();
        }
    }

    /**
     * Clears only the view's data; the presenter holds nothing that needs resetting.
     */
    public void clearChart() {
        envelopeCurveView.clearData();
    }

    private List<String> getXValsForCurrentScale(boolean isFoot) {
        return null;
    }
}
