/*
 * Drives the envelope curve screen: it records measurements from a sensor, shows them on a chart,
 * lets the user browse them and exports screenshots or a video. Construction builds a
 * RecordedEnvelopeCurvesModel for the connected device, or for "dummy" when none is connected, and
 * starts the plugin. onPermissionsGranted creates a SessionManager, which calls back through the
 * SessionListener methods to start or continue a session. Both paths end in
 * startRecordingEnvelopeCurves, whose listener adds each new measurement to the model and calls
 * updateUI. The model is replaced on every session, and currentCurveViewModel and oldXScale carry
 * the rendered curve and zoom between calls.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartPresenter;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.envelopecurve.export.EnvelopeCurveExporter;
import com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerationProgress;
import com.obrelix.smartblue.app.gui.envelopecurve.model.CurveViewModel;
import com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.model.DeviceMenuScreen;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.Duration;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

import static rx.android.schedulers.AndroidSchedulers.mainThread;

public class EnvelopeCurvePresenter extends SmartBlueBasePresenter implements SessionManager.SessionListener {

    /**
     * Passed as the first two arguments of startRecording together with the X_ constants below.
     */
    private static final int BIT_RESOLUTION = 10;
    private static final int X_ENG_UNIT = 1010;

    /**
     * Replaced by a fresh instance whenever a session starts or continues, so every method reads
     * whichever instance is current at call time.
     */
    private RecordedEnvelopeCurvesModel recordedEnvelopeCurvesModel;

    private SessionManager sessionManager;
    /**
     * The last view model given to updateUI, reused by onScaled. It is null until updateUI first
     * runs.
     */
    private CurveViewModel currentCurveViewModel;

    /**
     * Starts at 0. onScaled updates it, and every full chart update receives it.
     */
    private float oldXScale;

    /**
     * Holds the live new-measurement subscription so it can be cancelled before re-listening or
     * when recording stops.
     */
    private Optional<Subscription> measurementSubscription = Optional.absent();

    /**
     * Wall-clock milliseconds at the start of makeVideo, used only to log how long the export
     * took, then reset to 0.
     */
    private long makeVideoStart;

    /**
     * Remembered with lastShareVideo so resumeVideoExport can repeat the last export. Before any
     * export they are "" and false.
     */
    private String lastComment = "";
    private boolean lastShareVideo = false;

    /**
     * Set each time recording starts. It decides whether the demo watermark is shown and is passed
     * to the video exporter.
     */
    private boolean wasConnectedToRealDeviceSoShowNoWatermark = false;

    public boolean isVideoExportIsRunning() {
        return videoExportIsRunning;
    }

    public void setVideoExportIsRunning(boolean videoExportIsRunning) {
        this.videoExportIsRunning = videoExportIsRunning;
    }

    /**
     * True from makeVideo until the export completes or fails. While it is set, the
     * continue-or-new-session dialog is not shown.
     */
    private boolean videoExportIsRunning = false;

    /**
     * Together with X_DECIMATION these are the x-range arguments handed to startRecording.
     */
    private static final float X_MIN = 0.0f;
    private static final float X_MAX = 999.0f;
    private static final float X_DECIMATION = 0.007f;

    private final SmartBlueModel smartBlueModel;
    private final SensorService sensorService;
    private SensorMenuService sensorMenuService;
    private final EnvelopeCurveView envelopeCurveView;
    private final EnvelopeCurvePluginService envelopeCurvePluginService;
    private final ChartPresenter chartPresenter;
    private final MeasurementProcessor measurementProcessor;
    private final EnvelopeCurveExporter envelopeCurveExporter;
    private final SmartBlueReporter smartBlueReporter;

    /**
     * Set when the sensor disconnects. It is read only in the video export callbacks, which then
     * clear the sensor menu model and leave the menu.
     */
    private boolean haveToExitSensorLaterBecauseOfDisconnect = false;

    /**
     * Order matters: the model needs the device UUID, and the plugin is started last, so creating
     * the presenter starts the plugin.
     */
    @Inject
    public EnvelopeCurvePresenter(SmartBlueModel smartBlueModel,
                                  SensorService sensorService,
                                  SensorMenuService sensorMenuService, EnvelopeCurveView envelopeCurveView,
                                  EnvelopeCurvePluginService envelopeCurvePluginService,
                                  ChartPresenter chartPresenter, MeasurementProcessor measurementProcessor,
                                  EnvelopeCurveExporter envelopeCurveExporter, SmartBlueReporter smartBlueReporter,
                                  EventBus eventBus) {

        super(eventBus);

        this.smartBlueModel = smartBlueModel;
        this.sensorService = sensorService;
        this.sensorMenuService = sensorMenuService;

        this.envelopeCurveView = envelopeCurveView;
        this.envelopeCurvePluginService = envelopeCurvePluginService;

        this.chartPresenter = chartPresenter;
        this.measurementProcessor = measurementProcessor;
        this.envelopeCurveExporter = envelopeCurveExporter;
        this.smartBlueReporter = smartBlueReporter;

        recordedEnvelopeCurvesModel = new RecordedEnvelopeCurvesModel(
                envelopeCurvePluginService, getDeviceUUID());

        setupAndStartEnvelopeCurvePlugin();
    }

    public void gotoMappingPage(short pageId) {
        sensorMenuService.processMappingButtonUIEvent(pageId);
    }

    /**
     * Returns "dummy" when no sensor is connected. Otherwise it calls get on the Optional, which
     * assumes isConnectedToSensor and getCurrentlyConnectedSensor agree, because Guava's get
     * throws when the value is absent.
     */
    private String getDeviceUUID() {
        String deviceUUID;
        if (!sensorService.isConnectedToSensor()) {
            Timber.w("not connected to a sensor loading dummy data");
            deviceUUID = "dummy";
        } else {
            Optional<DiscoveredDevice> currentDevice = sensorService.getCurrentlyConnectedSensor();
            DiscoveredDevice t = currentDevice.get();
            deviceUUID = t.getUuid();
        }
        return deviceUUID;
    }

    private void setupAndStartEnvelopeCurvePlugin() {
        envelopeCurvePluginService.startPlugin(sensorService.isConnectedToRealSensor(),
                getDeviceUUID(), envelopeCurveView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Recording is not stopped on stop; the user is only told that it goes on in the
        // background.
        if (envelopeCurvePluginService.isRecording()) {
            // inform the user that we're still recording in the background
            envelopeCurveView.showContinueRecordingInBackgroundMessage();
        }
    }

    /**
     * Sets the active screen and continues or checks the recording session once permissions are granted
     */
    public void onPermissionsGranted() {
        smartBlueModel.setCurrentActiveScreen(DeviceMenuScreen.ENVELOPE_CURVE_PLUGIN);

        if (envelopeCurvePluginService.isRecording()) {

            // already recording: continue the current session
            sessionManager = new SessionManager(
                    recordedEnvelopeCurvesModel.getDeviceUUID(),
                    envelopeCurvePluginService,
                    this, getCompositeSubscription(), mainThread());
            sessionManager.continueSession();

        } else {

            sessionManager = new SessionManager(
                    recordedEnvelopeCurvesModel.getDeviceUUID(),
                    envelopeCurvePluginService,
                    this, getCompositeSubscription(), mainThread());
            sessionManager.checkSession();

        }
    }

    /**
     * Delivered by EventBus on the main thread. Plugin and recording stop at once, but leaving the
     * sensor menu is deferred to the video export callbacks.
     */
    public void onEventMainThread(SensorDisconnectedEvent event) {
        stopEnvelopeCurvePlugin();

        haveToExitSensorLaterBecauseOfDisconnect = true;
    }

    /**
     * Rescales only once the model emits a measurement, then stores the new scale so the next call
     * sees it as old. For example, zooming from 1.0 to 2.0 passes (2.0, 1.0) and leaves oldXScale
     * at 2.0.
     */
    public void onScaled(float newXScale) {
        addSubscription(recordedEnvelopeCurvesModel.getActiveOrMostCurrentMeasurement()
                .observeOn(mainThread())
                .subscribe(measurementModel -> {
                    chartPresenter.onScaled(currentCurveViewModel, newXScale, oldXScale);
                    oldXScale = newXScale;
                }));
    }

    public void onMeasurementSelected(int measurementIndex) {
        // gotoCurveAtIndex returns false for an index the model rejects; the warning logs that
        // index and the current count.
        if (recordedEnvelopeCurvesModel.gotoCurveAtIndex(measurementIndex)) {
            processMeasurementAndUpdateUI();
        } else {
            Timber.w("invalid envelopecurve measurement index %d (only %d measurement available)", measurementIndex, recordedEnvelopeCurvesModel.getMeasurementCount());
        }
    }

    private void processMeasurementAndUpdateUI() {
        // With no measurements nothing is subscribed. Otherwise the selected measurement is mapped
        // to a view model off the main thread and rendered with newMeasurement false, which always
        // redraws the full chart.
        if (recordedEnvelopeCurvesModel.getMeasurementCount() > 0) {
            addSubscription(recordedEnvelopeCurvesModel.getActiveOrMostCurrentMeasurement()
                    .flatMap(measurementModel -> measurementProcessor.mapNewMeasurementToViewModelAsObservable(measurementModel, recordedEnvelopeCurvesModel))
                    .observeOn(mainThread()).subscribe(new Subscriber<CurveViewModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "failed to load active or most current measurement");
                            smartBlueReporter.logException(e);
                        }

                        @Override
                        public void onNext(CurveViewModel curveViewModel) {
                            updateUI(curveViewModel, false);
                        }
                    }));
        }
    }

    /**
     * Actions are disabled first and re-enabled by refreshActions at the end, so they stay off
     * while the view updates.
     */
    private void updateUI(CurveViewModel curveViewModel, boolean newMeasurement) {
        currentCurveViewModel = curveViewModel;

        envelopeCurveView.disableActions(); //clear

        envelopeCurveView.setSelectedMeasurementIndex(
                recordedEnvelopeCurvesModel.getActiveMeasurementIndex());
        envelopeCurveView.setCurveSelectorCurveAmount(
                recordedEnvelopeCurvesModel.getMeasurementCount());

        // When the user is browsing an older curve and a new measurement arrives, only the
        // information box changes. For example, viewing curve 2 of 5 when a sixth arrives keeps
        // curve 2 on the chart, while the selector count becomes 6.
        if (!recordedEnvelopeCurvesModel.isShowMostCurrentMeasurement()
                && newMeasurement) {
            updateInformationBoxOnly();
        } else {
            showCurrentMeasurement(curveViewModel);
        }

        refreshActions(recordedEnvelopeCurvesModel.getMeasurementCount());
    }

    private void showCurrentMeasurement(CurveViewModel curveViewModel) {
        chartPresenter.update(curveViewModel, oldXScale);
        if (recordedEnvelopeCurvesModel.isShowMostCurrentMeasurement()) {
            // While following the latest curve the selector jumps to the last index; with 4
            // measurements that is index 3.
            envelopeCurveView.setSelectedMeasurementIndex(recordedEnvelopeCurvesModel.getMeasurementCount() - 1);
        }
    }

    private void updateInformationBoxOnly() {
        addSubscription(recordedEnvelopeCurvesModel.getActiveOrMostCurrentMeasurement()
                .observeOn(mainThread())
                .subscribe(measurementModel -> chartPresenter.updateInformationBox(
                        measurementProcessor.createMeasurementMetaData(measurementModel, recordedEnvelopeCurvesModel))));
    }

    private void refreshActions(int measurementCount) {
        // Actions need at least one measurement and the slider at least two. With exactly one,
        // actions are on and the slider is off.
        if (measurementCount > 0) {
            envelopeCurveView.enableActions();
        } else {
            envelopeCurveView.disableActions();
        }

        if (measurementCount > 1) {
            envelopeCurveView.enableSlider();
        } else {
            envelopeCurveView.disableSlider();
        }
    }

    public long getTimestampForMeasurementIndex(int index) {
        return recordedEnvelopeCurvesModel.getTimestampForMeasurementIndex(index);
    }

    public int getSelectedMeasurementIndex() {
        return recordedEnvelopeCurvesModel.getActiveMeasurementIndex();
    }

    public void showNextCurve() {
        // Re-renders only when the model actually moved, so nothing happens at either end of the
        // list.
        if (recordedEnvelopeCurvesModel.gotoNextCurve()) {
            processMeasurementAndUpdateUI();
        }
    }

    public void showPreviousCurve() {
        if (recordedEnvelopeCurvesModel.gotoPreviousCurve()) {
            processMeasurementAndUpdateUI();
        }
    }

    public void takeScreenshot(final ChartView chartView) {
        // observeOn comes before flatMap, so the exporter's takeScreenshot receives the chart view
        // on the main thread. A failure anywhere reaches onScreenshotFailed.
        addSubscription(recordedEnvelopeCurvesModel.getActiveOrMostCurrentMeasurement()
                .observeOn(mainThread())
                .flatMap(measurementModel -> envelopeCurveExporter
                        .takeScreenshot(measurementModel, chartView))
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "failed to take screenshot");
                        envelopeCurveView.onScreenshotFailed();
                    }

                    @Override
                    public void onNext(File file) {
                        envelopeCurveView.onScreenshotSuccessful(file);
                    }
                }));
    }

    @Override
    public void onNewSessionStarted() {
        chartPresenter.clearChart();

        // A new session starts from an empty model, so earlier measurements are no longer
        // browsable.
        recordedEnvelopeCurvesModel = new RecordedEnvelopeCurvesModel(
                envelopeCurvePluginService, getDeviceUUID());

        startRecordingEnvelopeCurves();
    }

    public void startRecordingEnvelopeCurves() {
        // The listener is set up before recording starts so measurements from the new recording
        // are observed. If the plugin is already recording, only the view is told.
        listenForNewEnvelopeCurvesInDatabase();

        // only start recording if the plugin isn't recording already
        if (!envelopeCurvePluginService.isRecording()) {
            envelopeCurvePluginService.startRecording(BIT_RESOLUTION, X_ENG_UNIT, X_MIN, X_MAX, X_DECIMATION, false);
            Timber.i("recording STARTED");
        } else {
            envelopeCurveView.onRecordingStarted();
            Timber.i("recording CONTINUED");
        }

        wasConnectedToRealDeviceSoShowNoWatermark = sensorService.isConnectedToRealSensor();
        envelopeCurveView.showDemoModeWatermark(!wasConnectedToRealDeviceSoShowNoWatermark);

    }

    private void listenForNewEnvelopeCurvesInDatabase() {
        // Cancels any earlier listener so that only one subscription feeds updateUI.
        if (measurementSubscription.isPresent()) {
            measurementSubscription.get().unsubscribe();
        }

        // The current time is passed as the as-of timestamp for new measurements.
        long asOfTimestamp = System.currentTimeMillis();

        Subscription subscription = envelopeCurvePluginService
                .observeForNewMeasurements(recordedEnvelopeCurvesModel.getDeviceUUID(), asOfTimestamp)
                .map(measurementModel -> {
                    recordedEnvelopeCurvesModel.addNewMeasurement(measurementModel.getTimestamp());
                    return measurementProcessor.mapNewMeasurementToViewModel(measurementModel, recordedEnvelopeCurvesModel);
                })
                .observeOn(mainThread()).subscribe(new Subscriber<CurveViewModel>() {
                    @Override
                    public void onCompleted() {
                        // Both the end of the stream and an error stop recording on the plugin.
                        envelopeCurvePluginService.stopRecording();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "error: ");
                        envelopeCurvePluginService.stopRecording();
                    }

                    @Override
                    public void onNext(CurveViewModel curveViewModel) {
                        // new measurement result ended up in the database
                        Timber.i("received measurement from sensor: %d", curveViewModel.getTimestamp());
                        // newMeasurement true lets updateUI keep the chart on an older curve the
                        // user is browsing.
                        updateUI(curveViewModel, true);
                    }
                });

        // Kept both in the Optional, for cancellation here, and in the base presenter's
        // subscriptions.
        measurementSubscription = Optional.of(subscription);
        addSubscription(measurementSubscription.get());
    }

    @Override
    public void onSessionContinued(List<Long> timestamps) {
        chartPresenter.clearChart();

        recordedEnvelopeCurvesModel = new RecordedEnvelopeCurvesModel(
                envelopeCurvePluginService, getDeviceUUID());

        // Replays the stored timestamps into the fresh model. For example, [t1, t2, t3] gives a
        // count of 3, and gotoMostCurrentCurve selects index 2 for display.
        for (Long timestamp : timestamps) {
            recordedEnvelopeCurvesModel.addNewMeasurement(timestamp);
        }
        recordedEnvelopeCurvesModel.gotoMostCurrentCurve();

        processMeasurementAndUpdateUI();

        // Listening resumes after the replay, so the replayed curves are not added twice by the
        // listener.
        startRecordingEnvelopeCurves();
    }

    @Override
    public void showContinueOrNewSessionDialog() {

        if (!videoExportIsRunning) {
            envelopeCurveView.showContinueOrNewSessionDialog();
        }
    }

    @Override
    public void failure(String message, Throwable t) {
        Timber.e(t, message);
        envelopeCurveView.failure();
    }

    /**
     * Both methods need onPermissionsGranted to have created sessionManager first; before that it
     * is null.
     */
    public void continueSession() {
        sessionManager.continueSession();
    }

    public void startNewSession() {
        sessionManager.startNewSession();
    }

    /**
     * Stores the arguments for resumeVideoExport, marks the export as running and notes the start
     * time, all before subscribing.
     */
    public void makeVideo(String comment, boolean shareExportedVideo) {
        lastComment = comment;
        lastShareVideo = shareExportedVideo;

        videoExportIsRunning = true;
        makeVideoStart = System.currentTimeMillis();

        Observable<VideoGenerationProgress> videoNotifier = envelopeCurveExporter.createVideo(comment,
                wasConnectedToRealDeviceSoShowNoWatermark,
                recordedEnvelopeCurvesModel, envelopeCurveView.getOffScreenViewForVideo());

        Subscription videoExportSubscription = videoNotifier
                .observeOn(mainThread())
                .subscribe(new Subscriber<VideoGenerationProgress>() {
                    // Set only by a VIDEO_EXPORTED progress event. onCompleted needs that event to
                    // have arrived first.
                    public Optional<File> exportedVideoFile;

                    @Override
                    public void onCompleted() {
                        // Duration truncates to whole seconds; a start at 10000 ms and an end at
                        // 55500 ms logs 45.
                        Timber.i("Video generation successfully finished (took: %d seconds)", new Duration(makeVideoStart, System.currentTimeMillis()).getStandardSeconds());
                        makeVideoStart = 0;

                        if (!exportedVideoFile.isPresent()) {
                            throw new IllegalStateException("Video successfully exported but no video file present");
                        }

                        envelopeCurveView.onVideoExportSuccessful(exportedVideoFile.get(), shareExportedVideo);
                        // Cleared only after the view has the file, so the session dialog stays
                        // suppressed until then.
                        videoExportIsRunning = false;

                        // A disconnect during the export is handled here, once the export ends,
                        // because leaving the sensor menu earlier would interrupt it.
                        if(haveToExitSensorLaterBecauseOfDisconnect) {
                            haveToExitSensorLaterBecauseOfDisconnect = false;

                            smartBlueModel.clearSensorMenuModel();
                            envelopeCurveView.exitSensorMenu();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Video generation failed (took: %d seconds)", new Duration(makeVideoStart, System.currentTimeMillis()).getStandardSeconds());
                        makeVideoStart = 0;

                        envelopeCurveView.onVideoExportFailed();
                        videoExportIsRunning = false;

                        if(haveToExitSensorLaterBecauseOfDisconnect) {
                            haveToExitSensorLaterBecauseOfDisconnect = false;

                            smartBlueModel.clearSensorMenuModel();
                            envelopeCurveView.exitSensorMenu();
                        }
                    }

                    @Override
                    public void onNext(VideoGenerationProgress videoGenerationProgress) {
                        // Progress states other than these three cases are ignored.
                        switch (videoGenerationProgress.getState()) {
                            case FRAME_EXPORT:
                                Timber.i("exported frame %d of %d", videoGenerationProgress.getFrameNumber(), videoGenerationProgress.getTotalNumberOfFrames());
                                envelopeCurveView.onFrameExportProgress(videoGenerationProgress);
                                break;
                            case FRAME_ENCODING:
                                Timber.i("encoded frame %d of %d", videoGenerationProgress.getFrameNumber(), videoGenerationProgress.getTotalNumberOfFrames());
                                envelopeCurveView.onFrameEncodingProgress(videoGenerationProgress);
                                break;
                            case VIDEO_EXPORTED:
                                exportedVideoFile = videoGenerationProgress.getExportedVideoFile();
                                break;
                        }
                    }
                });

        addSubscription(videoExportSubscription);
    }

    public void resumeVideoExport() {
        makeVideo(lastComment, lastShareVideo);
    }

    public boolean isRecording() {
        return envelopeCurvePluginService.isRecording();
    }

    public void stopEnvelopeCurvePlugin() {
        // Recording is stopped and its listener cancelled before the plugin itself is stopped.
        stopRecordingEnvelopeCurves();

        envelopeCurvePluginService.stopPlugin();
    }

    public void stopRecordingEnvelopeCurves() {
        // Unsubscribing first keeps late measurements from updating the UI. stopRecording is then
        // called whether or not a listener existed.
        if (measurementSubscription.isPresent()) {
            measurementSubscription.get().unsubscribe();
        }

        envelopeCurvePluginService.stopRecording();
        Timber.i("recording STOPPED");
    }

    public int getMeasurementCount() {
        return recordedEnvelopeCurvesModel.getMeasurementCount();
    }
}
