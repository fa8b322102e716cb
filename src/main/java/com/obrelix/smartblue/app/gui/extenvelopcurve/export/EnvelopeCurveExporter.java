/*
 * A singleton-scoped facade over Screenshot and VideoGenerator for exporting envelope curves.
 * takeScreenshot yields an Observable of the saved file, and takeScreenshotForVideo returns the
 * encoded image bytes for one frame. createVideo turns a comment and a frame collection into an
 * Observable stream of progress. Each call goes straight to the matching collaborator with no
 * added logic.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class EnvelopeCurveExporter {

    private final VideoGenerator videoGenerator;
    private final Screenshot screenshot;

    @Inject public EnvelopeCurveExporter(Screenshot screenshot, VideoGenerator videoGenerator) {
        this.videoGenerator = videoGenerator;
        this.screenshot = screenshot;
    }

    public Observable<File> takeScreenshot(MeasurementModel measurementModel, ChartView envelopeCurveView) {
        return screenshot.takeScreenshot(measurementModel, envelopeCurveView);
    }

    public ByteArrayOutputStream takeScreenshotForVideo(ChartView envelopeCurveView) {
        return screenshot.takeScreenshotForVideo(envelopeCurveView);
    }

    public Observable<VideoGenerationProgress> createVideo(String comment, VideoFrameCollection frames) {
        return videoGenerator.createVideo(comment, frames);
    }

}
