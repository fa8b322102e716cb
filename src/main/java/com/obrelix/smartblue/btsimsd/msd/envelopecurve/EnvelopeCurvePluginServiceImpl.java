/*
 * Runs a loop that requests envelope curves from a native controller and stores each returned
 * measurement through the repository. startPlugin must run first: it takes the controller and its
 * callback bridge from MSDManager, registers this object and starts the controller, and stopPlugin
 * undoes this. startRecording builds a base request and sends the first one. Each response comes
 * back through allCurvesLoaded or noCurveLoaded into processReponse, which checks status, protocol
 * version, sequence number and the recording flag, saves the measurement and then asks for the
 * next curve. State shared across these calls is isRecording, baseRequest and
 * currentRequestSequenceNumber, which ties each response to the latest request, and listener
 * events go to the optional plugin service callback.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import android.os.Handler;
import android.os.Looper;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EnvelopeCurveRequestDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EnvelopeCurveStatusDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SensorCurveDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SensorParameterDjinni;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;
import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService;
import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginServiceCallback;
import com.google.common.base.Optional;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class EnvelopeCurvePluginServiceImpl implements EnvelopeCurvePluginService, EnvelopeCurveProtocolVersions {

    private static final int TIME_TO_WAIT_UNTIL_A_NEW_REQUEST_IS_SENT_WHEN_SENSOR_IS_BUSY_INTERNALLY = 10;

    private final EnvelopeCurveRepository envelopeCurveRepository;
    private final MSDManager msdManager;

    /**
     * Set by startRecording and cleared by stopRecording; it gates both the request loop and the
     * save branch of processReponse.
     */
    private boolean isRecording = false;

    /**
     * Both controller references stay absent until startPlugin and are cleared again by
     * stopPlugin; isControllerAndCallbackPresent requires both before any controller call.
     */
    private Optional<AndroidEnvelopecurveControllerCallbackToJavaDjinniImpl> envelopecurveControllerCallbackDjinni = Optional.absent();
    private Optional<AndroidEnvelopecurveControllerToNativeDjinni> envelopeCurveController = Optional.absent();
    private float xMin;
    private float xMax;
    private int bitResolution;
    private int xEngUnit;
    private float xDecimation;
    /**
     * Copied from startRecording and passed with every request of the recording loop.
     */
    private boolean callbackForEachCurve;
    private final SequenceNumberGenerator sequenceNumberGenerator;
    /**
     * Number of the most recent request sent, set by requestAllCurves or createNewRequest;
     * processReponse drops a response whose number differs from it.
     */
    private int currentRequestSequenceNumber;
    /**
     * Template for the recording loop, null until the first startRecording; its sequence number of
     * 0 is replaced by createNewRequest for every request actually sent.
     */
    private EnvelopeCurveRequestDjinni baseRequest;
    /**
     * Set in startPlugin and cleared by stopPlugin or destroyed; every notification checks
     * presence first, so events after clearing are silently skipped.
     */
    private Optional<EnvelopeCurvePluginServiceCallback> pluginServiceCallback = Optional.absent();
    /**
     * Chooses in syncRequestNextCurveIfRecording whether the next request is sent directly or
     * posted to the main looper.
     */
    private boolean isConnectedToRealSensor = false;

    public EnvelopeCurvePluginServiceImpl(final EnvelopeCurveRepository envelopeCurveRepository,
                                          final MSDManager msdManager,
                                          final SequenceNumberGenerator sequenceNumberGenerator) {
        this.envelopeCurveRepository = envelopeCurveRepository;
        this.msdManager = msdManager;
        this.sequenceNumberGenerator = sequenceNumberGenerator;
    }

    /**
     * retry(5) resubscribes up to five times after an error, so onError runs only once six
     * attempts in total have failed; the deletion itself runs on the io scheduler set by the
     * repository.
     */
    @Override
    public void clearOldData() {
        Timber.i("clearing old (older than 24 hours) data");
        envelopeCurveRepository.deleteAllMeasurementsOlderThan24Hours()
                               .retry(5)
                               .subscribe(new Subscriber<Integer>() {
                                   @Override
                                   public void onCompleted() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       Timber.e("failed to delete old data, retrying");
                                   }

                                   @Override
                                   public void onNext(Integer numMeasrementsDeleted) {
                                       Timber.i("deleted %d measurements which are older than 24 hours",
                                                numMeasrementsDeleted);
                                   }
                               });
    }

    @Override
    public void startPlugin(final boolean isConnectedToRealSensor,
                            final String deviceUUID,
                            final EnvelopeCurvePluginServiceCallback pluginServiceCallback) {
        // The listener and both controller references are stored before the presence check, so
        // they stay set even when the IllegalStateException is thrown.
        this.pluginServiceCallback = Optional.of(pluginServiceCallback);
        this.isConnectedToRealSensor = isConnectedToRealSensor;
        this.envelopecurveControllerCallbackDjinni = Optional.of(msdManager.getEnvelopecurveControllerCallbackDjinni());
        this.envelopeCurveController = Optional.of(msdManager.getEnvelopeCurveController());

        if (!isControllerAndCallbackPresent()) {
            throw new IllegalStateException("Native envelopecurve controller not initialized");
        }

        // If the controller is already running, this object is not registered again and the device
        // UUID is not set; only a warning is logged.
        if (envelopeCurveController.get().isStarted()) {
            Timber.w("EnvelopeCurveController already started");
        }
        else {
            // Registration comes before start(), so the bridge already points at this object when
            // the controller begins running.
            envelopecurveControllerCallbackDjinni.get().registerCallback(this);
            // Works here because the presence check above has just passed.
            setDummyDeviceUUID(deviceUUID);
            envelopeCurveController.get().start();
        }
    }

    @Override
    public void stopPlugin() {
        // stopRecording runs while pluginServiceCallback is still set, so the listener gets
        // onRecordingStopped before the reference is cleared below.
        stopRecording();

        if (isControllerAndCallbackPresent()) {
            envelopeCurveController.get().stop();
            envelopecurveControllerCallbackDjinni.get().unregisterCallback();

            // With both references absent, the request methods and setDummyDeviceUUID do nothing
            // until startPlugin runs again.
            envelopeCurveController = Optional.absent();
            envelopecurveControllerCallbackDjinni = Optional.absent();
            pluginServiceCallback = Optional.absent();
        }
    }

    @Override
    public void requestAllCurves(int bitResolution, int xEngUnit, float xMin, float xMax,
                                 float xDecimation, boolean callbackForEachCurve) {
        if (isControllerAndCallbackPresent()) {
            // Taking a new number here makes any recording response that is still in flight stale,
            // so processReponse drops it.
            currentRequestSequenceNumber = sequenceNumberGenerator.getNextSequenceNumber();
            // The casts truncate silently: a bitResolution of 300 becomes (byte) 44 and an
            // xEngUnit above 32767 wraps to a negative short.
            envelopeCurveController.get().requestAllCurves(
                    new EnvelopeCurveRequestDjinni((byte) bitResolution,
                                                   (short) xEngUnit,
                                                   xMin,
                                                   xMax,
                                                   xDecimation,
                                                   currentRequestSequenceNumber),
                    callbackForEachCurve);
        }
    }

    @Override
    public Observable<Integer> deleteMeasurementsNotForDevice(String deviceUUID) {
        return envelopeCurveRepository.deleteAllMeasurementsNotForDevice(deviceUUID);
    }

    @Override
    public Observable<List<Long>> getSessionMeasurementsForDevice(String deviceUUID) {
        return envelopeCurveRepository.getSessionMeasurementsForDevice(deviceUUID);
    }

    @Override
    public Observable<MeasurementModel> observeForNewMeasurements(String deviceUUID, long asOfTimestamp) {
        return envelopeCurveRepository.getMostRecentMeasurementOfDeviceWithAutoUpdate(deviceUUID, asOfTimestamp);
    }

    @Override
    public void startRecording(int bitResolution,
                               int xEngUnit,
                               float xMin,
                               float xMax,
                               float xDecimation,
                               boolean callbackForEachCurve) {
        // A second call only warns and keeps the existing base request and callback flag.
        if(isRecording) {
            Timber.w("already recording");
        } else {
            baseRequest = new EnvelopeCurveRequestDjinni((byte) bitResolution,
                                                         (short) xEngUnit,
                                                         xMin,
                                                         xMax,
                                                         xDecimation,
                                                         0);

            this.callbackForEachCurve = callbackForEachCurve;
            // The flag must be true before requestNextCurveIfRecording, which does nothing while
            // it is false.
            isRecording = true;
            requestNextCurveIfRecording();
            if(pluginServiceCallback.isPresent()) {
                pluginServiceCallback.get().onRecordingStarted();
            }
        }
    }

    @Override
    public void stopRecording() {
        // A request already sent is not cancelled; when its response arrives it reaches the
        // not-recording branch of processReponse and is dropped. The listener is notified even if
        // no recording was running.
        isRecording = false;
        if(pluginServiceCallback.isPresent()) {
            pluginServiceCallback.get().onRecordingStopped();
        }
    }

    @Override
    public void setDummyDeviceUUID(String deviceUUID) {
        if (isControllerAndCallbackPresent()) {
            envelopeCurveController.get().setDummyDeviceUUID(deviceUUID);
        }
    }

    @Override
    public Observable<MeasurementModel> getMeasurementForTimestamp(long timestamp) {
        return envelopeCurveRepository.getMeasurementForTimestamp(timestamp);
    }

    @Override
    public Observable<Integer> deleteAllMeasurements() {
        return envelopeCurveRepository.deleteAllMeasurements();
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void destroyed() {
        // Only the listener is released; the controller, its callback bridge and the recording
        // state stay as they are.
        if (pluginServiceCallback.isPresent()) {
            pluginServiceCallback = Optional.absent();
        }
    }

    /**
     * The curves are passed as null, but the response still goes through the same status, version,
     * sequence and recording checks in processReponse.
     */
    public void noCurveLoaded(final SensorParameterDjinni sensorParameter) {
        Timber.w("received measurement without curves: [seq:%d] status %s  protocolversion: %d. Dropping",
                 sensorParameter.getSequenceNumber(),
                 sensorParameter.getStatus(),
                 sensorParameter.getResponseProtocolVersion());
        processReponse(sensorParameter, null, null, null);
    }

    /**
     * synchronized makes concurrent deliveries through this method run one after another on this
     * instance.
     */
    public synchronized void allCurvesLoaded(final SensorParameterDjinni sensorParameter,
                                             final SensorCurveDjinni envelopeCurve,
                                             final SensorCurveDjinni mapCurve,
                                             final SensorCurveDjinni weightingCurve) {
        Timber.i("received measurement: [seq:%d] status %s  protocolversion: %d",
                 sensorParameter.getSequenceNumber(),
                 sensorParameter.getStatus(),
                 sensorParameter.getResponseProtocolVersion());
        processReponse(sensorParameter, envelopeCurve, mapCurve, weightingCurve);
    }

    /**
     * Does nothing when not recording or after stopPlugin; each request it sends takes a new
     * sequence number through createNewRequest.
     */
    private void requestNextCurveIfRecording() {
        if(isRecording) {
            Timber.i("recording...requesting next curve");
            if (isControllerAndCallbackPresent()) {
                EnvelopeCurveRequestDjinni request = createNewRequest(baseRequest);
                envelopeCurveController.get().requestAllCurves(request, callbackForEachCurve);
            }
        }
    }

    private EnvelopeCurveRequestDjinni createNewRequest(final EnvelopeCurveRequestDjinni baseRequest) {
        // Updating the current number before the request is built and sent is what lets its
        // response pass the sequence check in processReponse.
        currentRequestSequenceNumber = sequenceNumberGenerator.getNextSequenceNumber();
        return new EnvelopeCurveRequestDjinni(
                baseRequest.getBitResolution(),
                baseRequest.getXEngUnit(),
                baseRequest.getXMin(),
                baseRequest.getXMax(),
                baseRequest.getXDecimation(),
                currentRequestSequenceNumber);
    }

    private boolean isControllerAndCallbackPresent() {
        return envelopeCurveController.isPresent() && envelopecurveControllerCallbackDjinni.isPresent();
    }

    /**
     * Checks run in a fixed order: status, then protocol version, then sequence number, then the
     * recording flag. For example, an OK response with version 2 and sequence 7 while the current
     * number is 8 is dropped, and a new request is sent if recording.
     */
    private void processReponse(final SensorParameterDjinni sensorParameter,
                                final SensorCurveDjinni envelopeCurve,
                                final SensorCurveDjinni mapCurve,
                                final SensorCurveDjinni weightingCurve) {
        if (EnvelopeCurveStatusDjinni.E_ENVELOPECURVE_STATUS_CODE_OK != sensorParameter.getStatus()) {
            // The copy is null when startRecording has never run, because baseRequest is still
            // null.
            EnvelopeCurveRequestDjinni requestBeforeSensorError = baseRequest == null ? null :
                    new EnvelopeCurveRequestDjinni(baseRequest.getBitResolution(),
                                                   baseRequest.getXEngUnit(),
                                                   baseRequest.getXMin(),
                                                   baseRequest.getXMax(),
                                                   baseRequest.getXDecimation(),
                                                   baseRequest.getSequenceNumber());

            handleSensorStatus(sensorParameter, requestBeforeSensorError);

            // We stop recording when sensor goes to error state
            if (shouldStopRecording(sensorParameter.getStatus())) {
                stopRecording();
            }
        }
        else if (CURRENT_RESPONSE_PROTOCOL_VERSION < sensorParameter.getResponseProtocolVersion()) {
            Timber.e("[seq:%d] communication protocol mismatch: requested %d, response: %d",
                     sensorParameter.getSequenceNumber(), CURRENT_RESPONSE_PROTOCOL_VERSION,
                     sensorParameter.getResponseProtocolVersion());
            handleProtocolMismatch(sensorParameter);
            stopRecording();

        }
        else if (currentRequestSequenceNumber != sensorParameter.getSequenceNumber()) {
            Timber.w("[seq:%d] The received message with sequencenumber %d is not current (%d). Dropping.",
                     sensorParameter.getSequenceNumber(), sensorParameter.getSequenceNumber(),
                     currentRequestSequenceNumber);
            syncRequestNextCurveIfRecording();
        }
        else if(!isRecording) {
            Timber.w("[seq:%d] We are not recording anymore. Dropping.", sensorParameter.getSequenceNumber());
        }
        else {
            // The next curve is requested only after the save succeeds or fails, so recording
            // waits for storage and continues even when a save fails.
            Measurement measurement = EnvelopeCurveMapper
                    .mapSensorParametersFromDjinni(sensorParameter, envelopeCurve, mapCurve, weightingCurve);

            envelopeCurveRepository.saveMeasurement(measurement)
                                   .subscribe(savedMeasurement -> {
                                       Timber.i("[seq:%d] stored measurement", sensorParameter.getSequenceNumber());
                                       syncRequestNextCurveIfRecording();
                                   }, throwable -> {
                                       Timber.e(throwable, "[seq:%d] failed to store measurement",
                                                sensorParameter.getSequenceNumber());
                                       syncRequestNextCurveIfRecording();
                                   });

        }
    }

    /**
     * For a real sensor the next request is sent on the current thread; otherwise it is posted to
     * the main thread's looper and runs there after the current call returns.
     */
    private void syncRequestNextCurveIfRecording() {
        if (isConnectedToRealSensor) {
            requestNextCurveIfRecording();
        }
        else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestNextCurveIfRecording();
                }
            });
        }
    }

    /**
     * Turns each non-OK status into exactly one listener event; OK throws because processReponse
     * handles OK responses in its other branches.
     */
    private void handleSensorStatus(final SensorParameterDjinni sensorParameter,
                                    final EnvelopeCurveRequestDjinni requestBeforeSensorError) {
        switch (sensorParameter.getStatus()) {
            case E_ENVELOPECURVE_STATUS_CODE_OK:
                throw new IllegalStateException("Must not enter this method when E_SENSOR_STATUS_CODE_OK");
            case E_ENVELOPECURVE_STATUS_CODE_WRONG_REQUEST_SIZE:
                Timber.e("[seq:%d] sensor received a wrong request size",
                         sensorParameter.getSequenceNumber());

                if(pluginServiceCallback.isPresent()) {
                    pluginServiceCallback.get().onCommunicationFailure();
                }
                break;
            case E_ENVELOPECURVE_STATUS_CODE_WRONG_PROTOCOL_VERSION:
                Timber.e("[seq:%d] sensor does not support requested protocol version, " +
                         "maximum supported version is %d",
                         sensorParameter.getSequenceNumber(), sensorParameter.getResponseProtocolVersion());

                if(pluginServiceCallback.isPresent()) {
                    pluginServiceCallback.get().onSensorProtocolVersionTooOld();
                }
                break;
            case E_ENVELOPECURVE_STATUS_CODE_SENSOR_BUSY_HART:
                Timber.w("[seq:%d] sensor is currently busy due to concurrent HART communication",
                         sensorParameter.getSequenceNumber());

                if(pluginServiceCallback.isPresent()) {
                    pluginServiceCallback.get().onSensorBusyHART();
                }
                break;
            case E_ENVELOPECURVE_STATUS_CODE_SENSOR_BUSY_INTERNAL:
                Timber.w("[seq:%d] sensor is currently busy due to internal computations, " +
                         "the driver will issue a new request",
                         sensorParameter.getSequenceNumber());

                if(pluginServiceCallback.isPresent()) {
                    pluginServiceCallback.get().onSensorBusyInternal();
                }
                break;
            default:
                Timber.e("[seq:%d] unknown sensor errror",
                         sensorParameter.getSequenceNumber());

                if(pluginServiceCallback.isPresent()) {
                    pluginServiceCallback.get().onUnknownError();
                }
                break;
        }
    }

    /**
     * Only BUSY_INTERNAL and OK keep recording running; for example BUSY_HART, WRONG_REQUEST_SIZE
     * and any unlisted status stop it.
     */
    private boolean shouldStopRecording(final EnvelopeCurveStatusDjinni status) {
        boolean stop;

        switch (status) {
            case E_ENVELOPECURVE_STATUS_CODE_OK:
            case E_ENVELOPECURVE_STATUS_CODE_SENSOR_BUSY_INTERNAL:
                stop = false;
                break;
            default:
                stop = true;
        }

        return stop;
    }

    /**
     * Compares the response version with CURRENT_RESPONSE_PROTOCOL_VERSION: 3 reports too new, and
     * 2 or lower reports too old.
     */
    private void handleProtocolMismatch(SensorParameterDjinni sensorParameter) {
        if(pluginServiceCallback.isPresent()) {
            if(sensorParameter.getResponseProtocolVersion() > CURRENT_RESPONSE_PROTOCOL_VERSION) {
                pluginServiceCallback.get().onSensorProtocolVersionTooNew();
            }
            else {
                pluginServiceCallback.get().onSensorProtocolVersionTooOld();
            }
        }
    }
}
