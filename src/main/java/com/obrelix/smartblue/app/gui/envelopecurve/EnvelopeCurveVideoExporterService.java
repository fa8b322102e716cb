/*
 * Exports the recorded envelope curves as a video from an IntentService. Each intent is handed to
 * the main thread, where its extras supply the comment, the watermark flag and a result receiver,
 * and the exporter's Observable is subscribed with callbacks observed on the main thread. Progress
 * events are forwarded to the envelope curve view, and the VIDEO_EXPORTED event records the output
 * file. Completion or error reports back to the view and clears the running flag.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.envelopecurve.export.EnvelopeCurveExporter;
import com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerationProgress;
import com.obrelix.smartblue.app.gui.envelopecurve.export.VideoOffscreenView;
import com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel;
import com.google.common.base.Optional;

import java.io.File;

import javax.inject.Inject;

import org.joda.time.Duration;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EnvelopeCurveVideoExporterService extends IntentService {
    private static final String TAG = "Video Exporter Service";

    // possible result status values
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;

    @Inject
    EnvelopeCurveExporter envelopeCurveExporter;

    @InjectView(R.id.envelopeCurveRootView)
    ViewGroup envelopeCurveRootView;

    /**
     * Set to true just before subscribing and back to false in both onCompleted and onError, so
     * isVideoExportIsRunning reports whether an export is in progress.
     */
    private boolean videoExportIsRunning = false;
    private boolean doShareExportedVideo = false;

    Handler handler; /// Is needed to run commands on the UI thread, since this is an own thread

    @Inject RecordedEnvelopeCurvesModel recordedEnvelopeCurvesModel;

    /**
     * Receives every progress, success and failure callback, and supplies the off-screen chart
     * view that is passed to createVideo.
     */
    private EnvelopeCurveView envelopeCurveView;
    private boolean haveToExitSensorLaterBecauseOfDisconnect = false;

    public boolean isVideoExportIsRunning() {
        return videoExportIsRunning;
    }

    public boolean isHaveToExitSensorLaterBecauseOfDisconnect() {
        return haveToExitSensorLaterBecauseOfDisconnect;
    }

    public EnvelopeCurveVideoExporterService() {
        super(EnvelopeCurveVideoExporterService.class.getName());
    }

    @Override
    public void onCreate() {
        // onCreate runs on the main thread, so this Handler is bound to the main looper;
        // onHandleIntent runs on the service's worker thread and uses it to reach the UI.
        handler = new Handler();
        super.onCreate();
    }

    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // The whole export is posted, so onHandleIntent returns right after posting, and the work,
        // including every view call, runs later on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new VideoOffscreenView(getApplicationContext(), null);

                ResultReceiver receiver = intent.getParcelableExtra("receiver");
                String comment = intent.getStringExtra("comment");
                // Defaults to false when the extra is missing.
                boolean wasConnectedToRealDeviceSoShowNoWatermark = intent.getBooleanExtra("wasConnectedToRealDeviceSoShowNoWatermark", false);

                // Passes the recorded model and the view's off-screen chart to the exporter; the
                // returned stream emits VideoGenerationProgress events.
                Observable<VideoGenerationProgress> makeVideo = envelopeCurveExporter.createVideo(comment, wasConnectedToRealDeviceSoShowNoWatermark, recordedEnvelopeCurvesModel, envelopeCurveView.getOffScreenViewForVideo());

                videoExportIsRunning = true;

                // check if the observable is successful or if an error occurred
                makeVideo
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<VideoGenerationProgress>() {
                            // Stays unset until a VIDEO_EXPORTED event arrives; onCompleted relies
                            // on it holding a present file.
                            public Optional<File> exportedVideoFile;

                            // Initialized when the subscriber is created, just before subscribe,
                            // and used as the start of the duration logged on completion or error.
                            long makeVideoStart = System.currentTimeMillis();

                            @Override
                            public void onCompleted() {
                                // getStandardSeconds truncates, so a run of 90,500 ms is logged as
                                // 90 seconds.
                                Timber.i("Video generation successfully finished (took: %d seconds)", new Duration(makeVideoStart, System.currentTimeMillis()).getStandardSeconds());

                                makeVideoStart = 0;

                                // If the VIDEO_EXPORTED event carried an absent file, the stream
                                // ends here with an IllegalStateException instead of the success
                                // callback.
                                if (!exportedVideoFile.isPresent()) {
                                    throw new IllegalStateException("Video successfully exported but no video file present");
                                }

                                envelopeCurveView.onVideoExportSuccessful(exportedVideoFile.get(), doShareExportedVideo);
                                videoExportIsRunning = false;

                                if (haveToExitSensorLaterBecauseOfDisconnect) {
                                    haveToExitSensorLaterBecauseOfDisconnect = false;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e, "Video generation failed (took: %d seconds)", new Duration(makeVideoStart, System.currentTimeMillis()).getStandardSeconds());
                                makeVideoStart = 0;

                                envelopeCurveView.onVideoExportFailed();
                                videoExportIsRunning = false;

                                if (haveToExitSensorLaterBecauseOfDisconnect) {
                                    haveToExitSensorLaterBecauseOfDisconnect = false;
                                }
                            }

                            @Override
                            public void onNext(VideoGenerationProgress videoGenerationProgress) {
                                // Export and encoding progress are logged and forwarded;
                                // VIDEO_EXPORTED only stores the file, and any other state is
                                // ignored.
                                switch (videoGenerationProgress.getState()) {
                                    case FRAME_EXPORT: {
                                        Timber.i("exported frame %d of %d", videoGenerationProgress.getFrameNumber(), videoGenerationProgress.getTotalNumberOfFrames());
                                        envelopeCurveView.onFrameExportProgress(videoGenerationProgress);
                                        break;
                                    }
                                    case FRAME_ENCODING: {
                                        Timber.i("encoded frame %d of %d", videoGenerationProgress.getFrameNumber(), videoGenerationProgress.getTotalNumberOfFrames());
                                        envelopeCurveView.onFrameEncodingProgress(videoGenerationProgress);
                                        break;
                                    }
                                    // This is the last case, so the missing break cannot fall
                                    // through into other code.
                                    case VIDEO_EXPORTED: {
                                        exportedVideoFile = videoGenerationProgress.getExportedVideoFile();
                                    }
                                }
                            }
                        });
            }
        });
    }
}
