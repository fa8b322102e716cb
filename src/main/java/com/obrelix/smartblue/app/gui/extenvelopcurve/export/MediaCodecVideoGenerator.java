/*
 * Turns a collection of captured frames into a video file in the injected video directory.
 * createVideo returns a lazy Observable, so nothing happens until subscription. The work then runs
 * on the io scheduler and builds a target file name from the frames' device name, tag and the
 * current time. It hands the subscriber to MediaCodecVideoEncoder, which emits the progress
 * events, and the stream completes once the encoder returns or fails with the error raised.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import com.obrelix.smartblue.app.gui.extenvelopcurve.VideoDirectory;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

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

    private final File videoDirectory;

    @Inject
    public MediaCodecVideoGenerator(@VideoDirectory File videoDirectory) {
        this.videoDirectory = videoDirectory;
    }

    @Override
    public Observable<VideoGenerationProgress> createVideo(final String comment, final VideoFrameCollection videoFrames) {
        return Observable.create(
                new Observable.OnSubscribe<VideoGenerationProgress>() {
                    @Override
                    public void call(Subscriber<? super VideoGenerationProgress> subscriber) {
                        try {
                            // An empty collection ends with an IllegalStateException before any
                            // directory or file is touched.
                            if (videoFrames.size() == 0) {
                                subscriber.onError(new IllegalStateException("cannot create video from zero frames"));
                                return;
                            }

                            String deviceName = videoFrames.getDeviceName();
                            String deviceTag = videoFrames.getDeviceTag();
                            long timestamp = System.currentTimeMillis();
                            // Built only to give ExportFilenamesHelper the device name, tag and
                            // creation time it names the file from.
                            MeasurementModel modelToSubscribeOn = new MeasurementModel(deviceName, deviceTag, timestamp);
                            if (!videoDirectory.exists()) {
                                FileUtils.forceMkdir(videoDirectory);
                            }
                            File finalVideoFileName = ExportFilenamesHelper.getFilenameForVideo(videoDirectory, modelToSubscribeOn, "");

                            MediaCodecVideoEncoder mediaCodecVideoEncoder = new MediaCodecVideoEncoder(videoFrames);
                            mediaCodecVideoEncoder.createVideoUsingMediaCodec(subscriber, finalVideoFileName);

                            // Reached only if the encoder call returns without throwing.
                            subscriber.onCompleted();
                        } catch(IOException e) {
                            subscriber.onError(e);
                        } catch(InterruptedException e) {
                            subscriber.onError(e);
                        }
                    }
                }
        ).subscribeOn(Schedulers.io());
    }
}
