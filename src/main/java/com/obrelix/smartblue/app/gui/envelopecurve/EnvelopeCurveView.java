/*
 * Contract for the envelope curve screen: it joins the plugin-service callbacks and the chart and
 * sensor-menu views with callbacks for video and screenshot export, slider and action enabling,
 * and session dialogs. The video exporter service calls the progress, success and failure methods
 * on the main thread and passes getOffScreenViewForVideo to the exporter.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerationProgress;
import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginServiceCallback;

import java.io.File;

public interface EnvelopeCurveView extends EnvelopeCurvePluginServiceCallback, ChartView, SensorMenuBaseView {
    public void onFrameEncodingProgress(VideoGenerationProgress videoGenerationProgress);

    public void onFrameExportProgress(VideoGenerationProgress videoGenerationProgress);

    /**
     * The flag comes straight from the exporter service's doShareExportedVideo field.
     */
    public void onVideoExportSuccessful(File exportedVideoFile, boolean doShareExportedVideo);

    public void onVideoExportFailed();

    public void onScreenshotSuccessful(File screenshotFile);

    public void onScreenshotFailed();

    /**
     * Disables the slider to choose the curve to show.
     */
    public void disableSlider();

    /**
     * Enables the slider to choose the curve to show.
     */
    public void enableSlider();

    public void disableActions();

    public void enableActions();

    public void failure();
    public void showContinueOrNewSessionDialog();

    public void setSelectedMeasurementIndex(int selectedMeasurementIndex);

    public void showContinueRecordingInBackgroundMessage();

    void setCurveSelectorCurveAmount(int curveAmount);
    float getScaleX();

    @Override
    void onRecordingStarted();

    @Override
    void onRecordingStopped();

    /**
     * Supplies the ChartView that the video exporter service passes to createVideo.
     */
    ChartView getOffScreenViewForVideo();
}
