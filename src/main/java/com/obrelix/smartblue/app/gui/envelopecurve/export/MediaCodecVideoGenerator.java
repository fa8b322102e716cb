/*
 * Turns a recorded set of envelope-curve measurements into a video file and reports progress
 * through an Observable. Nothing runs until subscription, and the work then runs on the IO
 * scheduler. It rejects an empty recording and prepares the offscreen chart view with the comment
 * and demo watermark. It then names the target file after the active or most recent measurement
 * and passes the subscriber to MediaCodecVideoEncoder for the frame work. The singleton holds only
 * the injected processor and output directory, so separate calls share no mutable state.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import com.obrelix.smartblue.app.gui.envelopecurve.VideoDirectory;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;
import com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.FileUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@Singleton
public class MediaCodecVideoGenerator implements VideoGenerator {

    private final MeasurementProcessor measurementProcessor;
    private final File videoDirectory;

    @Inject
    public MediaCodecVideoGenerator(MeasurementProcessor measurementProcessor, @VideoDirectory File videoDirectory) {
        this.measurementProcessor = measurementProcessor;
        this.videoDirectory = videoDirectory;
    }

    @Override
    public Observable<VideoGenerationProgress> createVideo(final String comment, final boolean isConnectedToRealSensor, final RecordedEnvelopeCurvesModel viewModel, final ChartView videoOffscreenView) {
        return Observable.create(new Observable.OnSubscribe<VideoGenerationProgress>() {

            @Override
            public void call(Subscriber<? super VideoGenerationProgress> subscriber) {
                videoOffscreenView.getScreenshotViewGroup();
                try {
                    // An empty recording ends in onError before any directory or file is touched.
                    if (viewModel.getMeasurementCount() == 0) {
                        subscriber.onError(new IllegalStateException("cannot create video from zero measurements"));
                        return;
                    }

                    videoOffscreenView.setComment(comment);
                    // The watermark is shown exactly when the data does not come from a real
                    // sensor.
                    videoOffscreenView.showDemoModeWatermark(! isConnectedToRealSensor);

                    // Subscribing on the immediate scheduler and blocking keeps the lookup on the
                    // current IO thread, so the first measurement is available synchronously for
                    // naming the file.
                    MeasurementModel firstMeasurement = viewModel.getActiveOrMostCurrentMeasurement().subscribeOn(Schedulers.immediate()).toBlocking().first();

                    if(! videoDirectory.exists()) {
                        // forceMkdir also creates missing parent directories and throws
                        // IOException on failure, which reaches the subscriber through the catch
                        // below.
                        FileUtils.forceMkdir(videoDirectory);
                    }

                    File finalVideoFileName = ExportFilenamesHelper.getFilenameForVideo(videoDirectory, firstMeasurement, "");

                    MediaCodecVideoEncoder mediaCodecVideoEncoder = new MediaCodecVideoEncoder(measurementProcessor, viewModel, videoOffscreenView);

                    // onCompleted follows directly, so this call must finish all encoding before
                    // it returns.
                    mediaCodecVideoEncoder.createVideoUsingMediaCodec(subscriber, finalVideoFileName);

                    subscriber.onCompleted();

                } catch (IOException e) {
                    subscriber.onError(e);
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
