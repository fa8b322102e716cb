/*
 * Display contract that ChartPresenter drives: line data, x-axis label skipping, limit-line
 * markers, header values and two metadata text lines. The comment, demo watermark and screenshot
 * view group are also part of the contract but are not called by ChartPresenter.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import android.view.ViewGroup;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

public interface ChartView {
    void setComment(String commentText);

    void showDemoModeWatermark(boolean demoModeActive);

    ViewGroup getScreenshotViewGroup();

    void setXUnitName(String xUnitName);

    void setData(LineData data);

    void resetLabelsToSkip();

    /**
     * ChartPresenter passes one less than the ratio of tick spacing to sample spacing, and only
     * when that ratio is positive.
     */
    void setXAxisLabelsToSkip(int labelsToSkip);

    void clearData();

    void clearAndSetParameterMarkers(List<LimitLine> marker);

    void setHeaderParameters(float distance, String xUnitName, float level, String levelUnitName, float balance, String amplitudeToNoiseUnitName);

    void setMetadataDeviceNameTagAndDate(String deviceNameTagAndDate);

    void setMetadataSerialnumberDiagnosticsAndPageing(String serialnumberDiagnosticsAndPageing);
}
