/*
 * Gives callers one shared entry point for exporting envelope curves. Still images are handed to
 * the injected Screenshot and video rendering to the injected VideoGenerator, with arguments and
 * results passed through unchanged. It keeps no state beyond those two collaborators.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;
import com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class EnvelopeCurveExporter {
    private final VideoGenerator videoGenerator;
    private final Screenshot screenshot;

    @Inject
    public EnvelopeCurveExporter(Screenshot screenshot, VideoGenerator videoGenerator) {
        this.videoGenerator = videoGenerator;
        this.screenshot = screenshot;
    }

    public Observable<File> takeScreenshot(final MeasurementModel measurementModel, final ChartView envelopeCurveView) {
        return screenshot.takeScreenshot(measurementModel, envelopeCurveView);
    }

    /**
     * Unlike takeScreenshot, this returns the encoded image bytes directly instead of an
     * observable file, so the caller receives the bytes on its own thread.
     */
    public ByteArrayOutputStream takeScreenshotForVideo(ChartView envelopeCurveView) {
        return screenshot.takeScreenshotForVideo(envelopeCurveView);
    }

    /**
     * Callers observe progress events rather than a finished file; how frames are produced and
     * when the file is reported is decided by VideoGenerator.
     */
    public Observable<VideoGenerationProgress> createVideo(final String comment, final boolean isConnectedToRealSensor, final RecordedEnvelopeCurvesModel viewModel, final ChartView videoOffscreenView) {
        return videoGenerator.createVideo(comment, isConnectedToRealSensor, viewModel, videoOffscreenView);
    }
}
