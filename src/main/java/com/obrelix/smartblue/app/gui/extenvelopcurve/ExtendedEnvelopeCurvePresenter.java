/*
 * Drives the extended envelope curve screen: it loads a device-specific curve description, builds
 * the curve, marker and read-range calculations from it, reads device parameters, transfers curves
 * and produces screenshots and videos for the view. Parameter values arrive through
 * parameterSubscriber and are dispatched by name to callbacks kept in parameterCallbacks, which
 * update the axis limits and the device status in the view. A description must be loaded through
 * one of the init methods before anything that reads envelopeCurveConfig runs. Video frames
 * accumulate in the shared VideoFrameCollection, and a sensor disconnect is reported to the view
 * again when a video export ends.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import android.content.res.Resources;

import com.obrelix.smartblue.app.data.extenvelopecurve.TransferredData;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferCallback;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferController;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferRequest;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferRequestBuilder;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferState;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.TIDGenerator;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.TransactionIds;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.Command;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.WriteParameterCommand;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.EnvelopeCurveConfigProvider;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Curve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopeCurve;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransfer;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransferCallback;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.envelopecurve.SessionManager;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.EnvelopeCurveExporter;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoFrameCollection;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoGenerationProgress;
import com.obrelix.smartblue.app.utils.ByteUtils;
import com.obrelix.smartblue.app.utils.DeviceParameterReadRequestUtil;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ExtendedEnvelopeCurvePresenter extends SmartBlueBasePresenter implements SessionManager.SessionListener {
    private static final int ECT_TRANSACTION_ID_REL_IDX = 32;
    private static final int ECT_BLOCK_IDX = 36;

    private final SmartBlueModel smartBlueModel;
    private final SensorService sensorService;
    private final SensorMenuService sensorMenuService;
    private final ExtendedEnvelopeCurveView envelopeCurveView;
    private final EnvelopeCurveExporter envelopeCurveExporter;
    private final SmartBlueReporter smartBlueReporter;
    private final VideoFrameCollection videoFrameCollection;
    private final ParameterRepository parameterRepository;
    private final AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni;
    private final ExtendedEnvelopeCurvePluginService extendedEnvelopeCurvePluginService;
    private final ParameterTransfer parameterTransfer;
    private final DataTransferController dataTransferController;
    private final CurveCalculator curveCalculator;
    private final MarkerCalculator markerCalculator;
    private final ReadRangeCalculator readRangeCalculator;
    private final DataTransferRequestBuilder dataTransferRequestBuilder;
    private final EnvelopeCurveConfigProvider envelopeCurveConfigProvider;
    /**
     * Null until one of the init methods succeeds; every method that reads it assumes a
     * description has been loaded.
     */
    private EnvelopeCurve envelopeCurveConfig;
    /**
     * Kept so the disconnect can be passed to the view a second time after a video export
     * finishes.
     */
    private SensorDisconnectedEvent lastSensorDisconnectEvent = null;
    private TIDGenerator tidGenerator = new TIDGenerator();
    /**
     * Maps a parameter name to every callback registered for it; registering under an existing
     * name appends, so loading a description twice makes the device-state handler run twice per
     * update.
     */
    private HashMap<String, List<SimpleParameterCallback>> parameterCallbacks = new HashMap<>();
    /**
     * Set by every disconnect event and cleared only at the end of a video export, which then
     * repeats the disconnect notification.
     */
    private boolean haveToExitSensorLaterBecauseOfDisconnect = false;
    private boolean videoExportIsRunning = false;
    /**
     * Lets the export's completion tell the view when the video was started by the frame limit
     * rather than by the user.
     */
    private boolean videoExportStartedAutomatically = false;


    @Inject
    public ExtendedEnvelopeCurvePresenter(
            SmartBlueModel smartBlueModel,
            SensorService sensorService,
            SensorMenuService sensorMenuService,
            ExtendedEnvelopeCurveView envelopeCurveView,
            EnvelopeCurveExporter envelopeCurveExporter,
            SmartBlueReporter smartBlueReporter,
            VideoFrameCollection videoFrameCollection,
            EventBus eventBus,
            ParameterRepository parameterRepository,
            AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni,
            ExtendedEnvelopeCurvePluginService extendedEnvelopeCurvePluginService,
            ParameterTransfer parameterTransfer,
            DataTransferController dataTransferController,
            CurveCalculator curveCalculator,
            MarkerCalculator markerCalculator,
            ReadRangeCalculator readRangeCalculator,
            DataTransferRequestBuilder dataTransferRequestBuilder,
            EnvelopeCurveConfigProvider envelopeCurveConfigProvider) {
        super(eventBus);
        this.smartBlueModel = smartBlueModel;
        this.sensorService = sensorService;
        this.sensorMenuService = sensorMenuService;
        this.envelopeCurveView = envelopeCurveView;
        this.envelopeCurveExporter = envelopeCurveExporter;
        this.smartBlueReporter = smartBlueReporter;
        this.videoFrameCollection = videoFrameCollection;
        this.parameterRepository = parameterRepository;
        this.androidCurveCalculatorToNativeDjinni = androidCurveCalculatorToNativeDjinni;
        this.extendedEnvelopeCurvePluginService = extendedEnvelopeCurvePluginService;
        this.parameterTransfer = parameterTransfer;
        this.dataTransferController = dataTransferController;
        this.curveCalculator = curveCalculator;
        this.markerCalculator = markerCalculator;
        this.readRangeCalculator = readRangeCalculator;
        this.dataTransferRequestBuilder = dataTransferRequestBuilder;
        this.envelopeCurveConfigProvider = envelopeCurveConfigProvider;

        // parameterSubscriber is declared further down, but its field initializer runs before this
        // constructor body, so it is already non-null here.
        parameterRepository.subscribe(parameterSubscriber);
        registerStaticParameterCallbacks();

        // From now on every read-range recalculation pushes its bounds to the view's x axis,
        // alongside the ECT_XMin and ECT_XMax parameter callbacks, so whichever arrives last sets
        // the limits.
        this.readRangeCalculator.setReadRangeCalculatorCallback(readRangeCalculatorCallback);
    }

    public boolean isVideoExportIsRunning() {
        return videoExportIsRunning;
    }

    public void setVideoExportIsRunning(boolean videoExportIsRunning) {
        this.videoExportIsRunning = videoExportIsRunning;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void stop() {
        // Drops all collected video frames, so frames gathered before this call never reach a
        // later video.
        videoFrameCollection.clear();
    }

    public void takeScreenshot(ChartView chartView) {
        MeasurementModel measurementModel = createMeasurementModelForScreenshot();
        // Because observeOn comes before flatMap, envelopeCurveExporter.takeScreenshot is invoked
        // on the main thread; the io scheduler only affects emitting the prebuilt measurement
        // model.
        addSubscription(Observable.just(measurementModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(measurementModelForExport -> envelopeCurveExporter.takeScreenshot(measurementModelForExport, chartView))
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
                    public void onNext(File s) {
                        envelopeCurveView.onScreenshotSuccessful(s);
                    }
                }));
    }

    public void takeScreenshotForVideo(ChartView chartView, int idx) {
        // A null stream skips the frame, but screenshotCompleted is still signalled so the view
        // learns the capture finished either way.
        ByteArrayOutputStream ostream = envelopeCurveExporter.takeScreenshotForVideo(chartView);
        if (ostream == null) {
            Timber.e("takeScreenshotForVideo return null ByteArrayOutputStream!!!");
        } else {
            // When the next frame would exceed the collection's limit, the frames gathered so far
            // are turned into a video, and the collection is emptied before the new frame is added
            // as its first entry.
            if (!videoFrameCollection.canAddStream(ostream.size())) {
                Timber.d("Creating video automatically because of reached limit");
                // If an export is already running, no second one starts, and the frames collected
                // since it began are discarded by the clear below.
                if (!isVideoExportIsRunning()) {
                    videoExportStartedAutomatically = true;
                    // makeVideo takes its clone of the collection before returning, ahead of the
                    // clear that follows.
                    makeVideo("");
                }
                videoFrameCollection.clear();
            }

            videoFrameCollection.addStream(ostream, idx);
            Timber.d(videoFrameCollection.toString());
        }
        envelopeCurveView.screenshotCompleted();
    }

    public void makeVideo(String comment) {
        MeasurementModel model = createMeasurementModelForScreenshot();
        // Set before the export starts so that frame-limit handling in takeScreenshotForVideo does
        // not start a second export meanwhile.
        videoExportIsRunning = true;
        videoFrameCollection.setDeviceName(model.getDeviceName());
        videoFrameCollection.setDeviceTag(model.getDeviceTag());
        // The exporter receives the clone, not the live collection that later screenshots keep
        // adding to and clearing.
        VideoFrameCollection unprocessed = videoFrameCollection.clone();
        Observable<VideoGenerationProgress> makeVideo = envelopeCurveExporter.createVideo(comment, unprocessed);
        Subscription videoExportSubscription = makeVideo
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoGenerationProgress>() {

                    // Assigned only by a VIDEO_EXPORTED progress event; onCompleted expects such
                    // an event to have arrived.
                    public Optional<File> exportedVideoFile;

                    @Override
                    public void onCompleted() {
                        // Completion without a VIDEO_EXPORTED event is treated as an illegal
                        // state.
                        if (!exportedVideoFile.isPresent()) {
                            throw new IllegalStateException("Video successfully exported but no video file present");
                        }
                        envelopeCurveView.onVideoExportSuccessful(exportedVideoFile.get());
                        if (videoExportStartedAutomatically) {
                            envelopeCurveView.onAutomaticVideoExportSuccessful();
                        }
                        // Both flags are reset on success and on error, so the next frame-limit
                        // overflow can start a new automatic export.
                        videoExportIsRunning = false;
                        videoExportStartedAutomatically = false;
                        // A disconnect received at any time before this point is reported once
                        // more, and the flag is cleared so it is not repeated by the next export.
                        if (haveToExitSensorLaterBecauseOfDisconnect) {
                            haveToExitSensorLaterBecauseOfDisconnect = false;
                            envelopeCurveView.onSensorDisconnected(lastSensorDisconnectEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        envelopeCurveView.onVideoExportFailed();
                        videoExportIsRunning = false;
                        videoExportStartedAutomatically = false;
                        if (haveToExitSensorLaterBecauseOfDisconnect) {
                            haveToExitSensorLaterBecauseOfDisconnect = false;
                            envelopeCurveView.onSensorDisconnected(lastSensorDisconnectEvent);
                        }
                    }

                    @Override
                    public void onNext(VideoGenerationProgress videoGenerationProgress) {
                        // Only these two states are handled; any other progress state passes
                        // through without effect.
                        switch (videoGenerationProgress.getState()) {
                            case FRAME_EXPORT:
                                Timber.i("exported frame %d of %d", videoGenerationProgress.getFrameNumber(), videoGenerationProgress.getTotalNumberOfFrames());
                                break;
                            case VIDEO_EXPORTED:
                                exportedVideoFile = videoGenerationProgress.getExportedVideoFile();
                                break;
                        }
                    }
                });
        addSubscription(videoExportSubscription);
    }

    public MeasurementModel createMeasurementModelForScreenshot() {
        // Requires a loaded description, because the name and tag parameter ids come from its
        // device section.
        String deviceNameParameter = envelopeCurveConfig.getDevice().getName().getUniqueId();
        String deviceTagParameter = envelopeCurveConfig.getDevice().getTag().getUniqueId();
        String deviceName = "";
        String deviceTag = "";
        // A parameter not yet received leaves the empty string; a received one must be a
        // StringParameter, otherwise the cast fails.
        if (parameterRepository.getParameter(deviceNameParameter) != null) {
            deviceName = ((Parameter.StringParameter) parameterRepository.getParameter(deviceNameParameter)).getValue().trim();
        }
        if (parameterRepository.getParameter(deviceTagParameter) != null) {
            deviceTag = ((Parameter.StringParameter) parameterRepository.getParameter(deviceTagParameter)).getValue().trim();
        }
        long timestamp = System.currentTimeMillis();
        return new MeasurementModel(deviceName, deviceTag, timestamp);
    }

    public ParameterRepository getParameterRepository() {
        return parameterRepository;
    }

    @Override
    public void onNewSessionStarted() {
    }

    @Override
    public void onSessionContinued(List<Long> measurementTimestamps) {
    }

    @Override
    public void failure(String msg, Throwable t) {
    }

    @Override
    public void showContinueOrNewSessionDialog() {
    }

    public boolean isRecording() {
        return false;
    }

    public void onResume() {
        // Checked on every resume so that a disconnect posted as a sticky event before this point
        // is still handled.
        checkForMissedEvents();
    }

    protected void checkForMissedEvents() {
        EventBus eventBus = getEventBus();

        Timber.d("checkForMissedEvents -> check SensorDisconnectedEvent");
        // removeStickyEvent both returns and removes the stored event, so the same sticky
        // disconnect is replayed at most once.
        SensorDisconnectedEvent sensorDisconnectedEvent = eventBus.removeStickyEvent(SensorDisconnectedEvent.class);
        if (sensorDisconnectedEvent != null) {
            Timber.d("checkForMissedEvents -> posting SensorDisconnectedEvent");
            onEventMainThread(sensorDisconnectedEvent);
        }
    }

    /**
     * EventBus callback for receiving {@link SensorDisconnectedEvent}
     *
     * @param sensorDisconnectedEvent The event instance
     */
    public void onEventMainThread(SensorDisconnectedEvent sensorDisconnectedEvent) {
        Timber.d("SensorDisconnectedEvent received with device uuid: %s", sensorDisconnectedEvent.getUuid());

        // The flag is set whether or not a video export is running; only the end of an export
        // reads and clears it.
        haveToExitSensorLaterBecauseOfDisconnect = true;

        lastSensorDisconnectEvent = sensorDisconnectedEvent;
        envelopeCurveView.onSensorDisconnected(sensorDisconnectedEvent);
    }

    public boolean isVideoFrameCollectionEmpty() {
        return videoFrameCollection.isEmpty();
    }

    public void gotoMappingPage(short mappingPageId) {
        sensorMenuService.processMappingButtonUIEvent(mappingPageId);
    }

    public void onReadPostTriggerParameters() {

        // Only parameters marked as post-trigger readings become read requests.
        List<DeviceParameterReadRequest> deviceParameterReadRequests = DeviceParameterReadRequestUtil.fromParameterModel(
                envelopeCurveConfig.getParameterModel(),
                postTriggerParameterFilter);

        if (!deviceParameterReadRequests.isEmpty()) {
            Timber.d("Transferring %d Parameters using DPS", deviceParameterReadRequests.size());
            // Recorded before the read starts so that parameterTransferCallback knows which view
            // method signals completion.
            readParameterState = ReadParameterState.POST_TRIGGER;
            envelopeCurveView.onSetReadParameterStarted();
            parameterTransfer.readParameters(deviceParameterReadRequests, parameterTransferCallback);
        } else {
            Timber.d("No Parameters to transfer");
            // With nothing to read, the view is told at once that the read is done, without the
            // started notification.
            envelopeCurveView.onPostTriggerParametersRead();
        }
    }

    public void onReadPreTriggerParameters() {

        // Every parameter not marked post-trigger goes into this read, so the pre- and
        // post-trigger reads together cover the whole parameter model exactly once.
        List<DeviceParameterReadRequest> deviceParameterReadRequests = DeviceParameterReadRequestUtil.fromParameterModel(
                envelopeCurveConfig.getParameterModel(),
                preTriggerParameterFilter);

        if (!deviceParameterReadRequests.isEmpty()) {
            Timber.d("Transferring %d Parameters using DPS", deviceParameterReadRequests.size());
            readParameterState = ReadParameterState.PRE_TRIGGER;
            envelopeCurveView.onSetReadParameterStarted();
            parameterTransfer.readParameters(deviceParameterReadRequests, parameterTransferCallback);
        } else {
            Timber.d("No Parameters to transfer");
            envelopeCurveView.onPreTriggerParametersRead();
        }
    }


    public void transfer(String curveId, int xEngineeringUnit, boolean sendEndOfTransfer) {
        Timber.d("Transferring Curve '%s'", curveId);
        // The request is kept in a field because OnTransferFinished reads its curve id; a transfer
        // started before this one finishes replaces it.
        dataTransferRequest = dataTransferRequestBuilder.build(envelopeCurveConfig, readRangeCalculator, xEngineeringUnit, true, curveId, sendEndOfTransfer);
        dataTransferController.transfer(dataTransferRequest, dataTransferCallback);
    }

    public void sendEndOfTransfer() {
        // Uses the callback that starts recording in the view once the device acknowledges the
        // command.
        sendEndOfTransfer(endOfTransferReceiveCallback);
    }

    public void sendEndOfTransfer(ExtendedEnvelopeCurvePluginService.ReceiveCallback callback) {
        Timber.d("Sending EndOfTransfer");
        // Each call takes a new transaction id from tidGenerator and stores the command in a
        // field, so endOfTransferReceiveCallback can later feed the response to it.
        endOfTransferCommand = new WriteParameterCommand(tidGenerator.next(), DataTransferController.CID_WRITE_REQUEST, ECT_BLOCK_IDX, ECT_TRANSACTION_ID_REL_IDX, TransactionIds.END_OF_TRANSFER, 1);
        extendedEnvelopeCurvePluginService.send(endOfTransferCommand.request(), Optional.of(callback));
    }

    public boolean hasVisibleCurvesForTransmission() {
        boolean hasVisibleCurvesForTransmission = false;
        // ORs over every curve, so a single curve that is both transmittable and visible is
        // enough; an empty curve list yields false.
        for (Curve curve : envelopeCurveConfig.getCurveSet().getCurves().getCurve()) {
            hasVisibleCurvesForTransmission |= (curve.isTransmittable() && curve.isVisible());
        }
        return hasVisibleCurvesForTransmission;
    }

    public EnvelopeCurve getEnvelopeCurveConfig() {
        return envelopeCurveConfig;
    }

    public CurveCalculator getCurveCalculator() {
        return curveCalculator;
    }

    public MarkerCalculator getMarkerCalculator() {
        return markerCalculator;
    }

    public ReadRangeCalculator getReadRangeCalculator() {
        return readRangeCalculator;
    }

    public void stopTransfer() {
        parameterTransfer.stop();
        dataTransferController.stop();
    }

    public boolean isSensorPresent() {
        return sensorService.getCurrentlyConnectedSensor().isPresent();
    }

    public String getDeviceTypeName() {
        Optional<String> optionalDeviceTypeName = sensorService.getDeviceTypeName();
        assert optionalDeviceTypeName.isPresent();
        return optionalDeviceTypeName.get();
    }

    public void checkDevicetypeAndLoadECDescriptionFromAssets(Resources resources) {
        Optional<String> devStringOptional = sensorService.getDeviceTypeName();
        assert devStringOptional.isPresent();
        String deviceTypeName = devStringOptional.get();
        Timber.d("Type of currently connected Device is '%s'", deviceTypeName);

        String[] fileNames = {
                "extenvelopecurve/FMR5x_ECDescription.xml",
                "extenvelopecurve/FMR6x_ECDescription.xml",
                "extenvelopecurve/FMP5x_ECDescription.xml"
        };

        String fileName = null;
        // Matching is by prefix, so for example a type name of FMR52 loads the FMR5x description.
        if (deviceTypeName.startsWith("FMR5")) {
            fileName = fileNames[0];
        } else if (deviceTypeName.startsWith("FMR6")) {
            fileName = fileNames[1];
        } else if (deviceTypeName.startsWith("FMP5")) {
            fileName = fileNames[2];
        } else {
            // For an unknown type the view receives parallel arrays, with titles[i] naming
            // fileNames[i], and fileName stays null so nothing is loaded by this method.
            Timber.w("Can't determine ECDescription for Type '%s'. Asking User to choose...", deviceTypeName);
            String[] titles = {"FMR5x", "FMR6x", "FMP5x"};
            envelopeCurveView.onChooseEcDescription(titles, fileNames);
        }

        // The view registers its parameter callbacks only after a description has loaded
        // successfully.
        if ((fileName != null) && initWithECDescriptionFile(resources, fileName)) {
            envelopeCurveView.onRegisterParameterCallbacks();
        }
    }

    public boolean initWithECDescriptionFile(Resources resources, String fileName) {
        // On failure the previous configuration and calculations stay in place and false is
        // returned.
        Optional<EnvelopeCurve> ecg = envelopeCurveConfigProvider.fromFile(resources, fileName);
        if (ecg.isPresent()) {
            envelopeCurveConfig = ecg.get();
            // Calculations are rebuilt before the dynamic callbacks are registered, and both use
            // the newly assigned config.
            buildCalculations();
            registerDynamicParameterCallbacks();
        }
        return ecg.isPresent();
    }

    public boolean initWithECDescriptionString(String ecDescription) {
        Optional<EnvelopeCurve> ecg = envelopeCurveConfigProvider.fromString(ecDescription);
        if (ecg.isPresent()) {
            envelopeCurveConfig = ecg.get();
            buildCalculations();
            registerDynamicParameterCallbacks();
        }
        return ecg.isPresent();
    }

    private void buildCalculations() {
        // All three calculators are rebuilt from the same description object.
        curveCalculator.buildCalculations(envelopeCurveConfig);
        markerCalculator.buildCalculations(envelopeCurveConfig);
        readRangeCalculator.buildCalculations(envelopeCurveConfig);
    }

    /**
     * This is the complement of postTriggerParameterFilter, so every parameter is accepted by
     * exactly one of the two filters.
     */
    private DeviceParameterReadRequestUtil.ParameterFilter preTriggerParameterFilter = new DeviceParameterReadRequestUtil.ParameterFilter() {
        @Override
        public boolean accept(com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Parameter parameter) {
            return !parameter.isPostTriggerReading();
        }
    };

    private DeviceParameterReadRequestUtil.ParameterFilter postTriggerParameterFilter = new DeviceParameterReadRequestUtil.ParameterFilter() {
        @Override
        public boolean accept(com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Parameter parameter) {
            return parameter.isPostTriggerReading();
        }
    };

    /**
     * Dispatches an incoming parameter by name to each callback registered for it; names without
     * callbacks are ignored.
     */
    private void handleParameter(Parameter parameter) {
        String name = parameter.getName();

        List<SimpleParameterCallback> callbacks = parameterCallbacks.get(name);
        if (callbacks != null) {
            for (SimpleParameterCallback callback : callbacks) {
                // The parameter is stored on the callback before run is called, because run reads
                // it from that field rather than taking an argument.
                callback.setParameter(parameter);
                callback.run();
            }
        }
    }

    /*
     * callbacks for parameters whose names don't depend on the loaded configuration
     */
    private void registerStaticParameterCallbacks() {
        // ECT_XMin and ECT_XMax set the x-axis limits; values of any type other than
        // FloatParameter are ignored.
        registerParameterCallback("ECT_XMin", new SimpleParameterCallback() {
            @Override
            public void run() {
                if (parameter instanceof Parameter.FloatParameter) {
                    float xAxisMinimum = ((Parameter.FloatParameter) parameter).getValue().floatValue();
                    envelopeCurveView.updateXAxisMinumum(xAxisMinimum);
                }
            }
        });
        registerParameterCallback("ECT_XMax", new SimpleParameterCallback() {
            @Override
            public void run() {
                if (parameter instanceof Parameter.FloatParameter) {
                    float xAxisMaximum = ((Parameter.FloatParameter) parameter).getValue().floatValue();
                    envelopeCurveView.updateXAxisMaximum(xAxisMaximum);
                }
            }
        });
    }

    /**
     * callbacks for parameters named in the loaded config file (envelopeCurveConfig)
     */

    private void registerDynamicParameterCallbacks() {

        // Without a device section no status callback is registered; the parameter name comes from
        // the unique id of the device state.
        if (envelopeCurveConfig.getDevice() != null) {
            String deviceStatusParameterName = envelopeCurveConfig.getDevice().getState().getUniqueId();
            registerParameterCallback(deviceStatusParameterName, new SimpleParameterCallback() {
                @Override
                public void run() {
                    handleDeviceStateParameter(parameter);
                }
            });
        }
    }

    private void handleDeviceStateParameter(Parameter parameter) {
        if (parameter instanceof Parameter.IntegerParameter) {
            // upper byte holds the status category, lowest byte the status id
            int currentSysConditionUnion = ((Parameter.IntegerParameter) parameter).getValue();
            // Example: 0x02000005 gives category 2 and id 5, shown as C-ID5. The shift is
            // arithmetic, so a value with the top bit set gives a negative category that
            // getCategoryString does not know, and the status becomes ?.
            int statusCategory = currentSysConditionUnion >> 24;
            int statusID = currentSysConditionUnion & 0xFF;
            Timber.d("currentSysConditionUnion: statusCategory=%d, statusID=%d", statusCategory, statusID);
            String status;
            // A zero category means OK regardless of the id in the low byte.
            if (statusCategory != 0) {
                String category = getCategoryString(statusCategory);
                if (category != null) {
                    status = String.format("%s-ID%d", category, statusID);
                } else {
                    status = "?";
                }
            } else {
                status = "OK";
            }
            envelopeCurveView.updateDeviceStatus(status);
        }
    }

    /**
     * Maps a category code to its status string; any code not listed, including combinations such
     * as 0x03, returns null.
     */
    private String getCategoryString(int category) {
        String s;
        switch (category) {
            case 0x00:
                s = "OK";
                break;
            case 0x01:
                s = "F";
                break;
            case 0x02:
                s = "C";
                break;
            case 0x04:
                s = "M";
                break;
            case 0x08:
                s = "S";
                break;
            case 0x20:
                s = "NotCategorized";
                break;
            default:
                s = null;
        }
        return s;
    }

    /*
     * add subscribable parameter callback
     */
    private void registerParameterCallback(String name, SimpleParameterCallback callback) {
        // Reuses the existing list for the name, so callbacks accumulate and run in the order they
        // were registered.
        List<SimpleParameterCallback> callbacks = parameterCallbacks.get(name);
        if (callbacks == null) {
            callbacks = new ArrayList<>(1);
        }
        callbacks.add(callback);
        parameterCallbacks.put(name, callbacks);
    }

    private Command endOfTransferCommand;

    /**
     * Receives every parameter published by the repository; under Rx rules, an error ends the
     * subscription, after which no further parameters reach the callbacks.
     */
    private Subscriber<Parameter> parameterSubscriber = new Subscriber<Parameter>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Receiving Parameters failed");
            envelopeCurveView.onError("Receiving Parameters failed");
        }

        @Override
        public void onNext(Parameter parameter) {
            handleParameter(parameter);
        }
    };

    private ReadRangeCalculator.ReadRangeCalculatorCallback readRangeCalculatorCallback = new ReadRangeCalculator.ReadRangeCalculatorCallback() {

        @Override
        public void Calculated(float[] oldRange, float[] newRange) {
            // newRange[0] is used as the minimum and newRange[1] as the maximum; oldRange is not
            // used.
            envelopeCurveView.updateXAxisMinumum(newRange[0]);
            envelopeCurveView.updateXAxisMaximum(newRange[1]);

        }
    };

    private DataTransferCallback dataTransferCallback = new DataTransferCallback() {
        @Override
        public void OnStateTransition(DataTransferState from, DataTransferState to) {
            // NOOP
        }

        @Override
        public void OnProgress(int received, int total, float percentage) {
            // NOOP
        }

        @Override
        public void OnDataReceived(TransferredData data) {
            // NOOP
        }

        @Override
        public void OnTransferFinished(TransferredData data) {
            // Finished data is handed to the view under the curve id of the request stored by the
            // most recent transfer call.
            envelopeCurveView.onAddTransferredDataToPendingList(dataTransferRequest.getCurveId(), data);
        }

        @Override
        public void OnError(String message) {
            envelopeCurveView.onError(message);
        }
    };

    private ExtendedEnvelopeCurvePluginService.ReceiveCallback endOfTransferReceiveCallback = new ExtendedEnvelopeCurvePluginService.ReceiveCallback() {
        @Override
        public void received(byte[] response) {
            Timber.d("ExtendedEnvelopeCurvePluginService.ReceiveCallback: Received [%s]", ByteUtils.bytesToHex(response, ", "));
            // The response is parsed by the command stored by the latest sendEndOfTransfer call;
            // recording starts only when that command reports success, and otherwise nothing is
            // signalled.
            endOfTransferCommand.response(response);

            if (endOfTransferCommand.wasSuccessful()) {
                envelopeCurveView.onStartRecordOnClick();
            }
        }
    };

    private ParameterTransferCallback parameterTransferCallback = new ParameterTransferCallback() {
        @Override
        public void OnParameterReceived(DeviceParameterReadRequest parameter) {

        }

        @Override
        public void OnTransferProgress(float progress) {

        }

        @Override
        public void OnTransferFinished() {
            // readParameterState, set by the read that started the transfer, selects which
            // completion the view receives; if no read has set it, nothing is reported.
            if (readParameterState == ReadParameterState.PRE_TRIGGER) {
                envelopeCurveView.onPreTriggerParametersRead();
            } else if (readParameterState == ReadParameterState.POST_TRIGGER) {
                envelopeCurveView.onPostTriggerParametersRead();
            }
        }

        @Override
        public void OnTransferFailed() {
            envelopeCurveView.onError("Transferring Parameters failed");
        }
    };

    /**
     * Null until the first pre- or post-trigger read starts.
     */
    private ReadParameterState readParameterState;

    private DataTransferRequest dataTransferRequest;

}
