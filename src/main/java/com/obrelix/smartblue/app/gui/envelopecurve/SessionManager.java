/*
 * Decides, when a screen starts, whether to resume or reset the stored measurement session for one
 * device, and removes measurements that belong to any other device. checkSession starts two
 * independent requests on the plugin service. Results and failures are delivered on
 * observeOnScheduler, and each outcome goes to the SessionListener: a fresh session when nothing
 * is stored, a resumed session when the service is still recording, and otherwise a request to
 * show the continue-or-new dialog. Every subscription is added to the shared
 * CompositeSubscription, so unsubscribing it cancels any pending work.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService;

import java.util.List;

import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SessionManager {
    /**
     * Errors are already reported to the listener in doOnError; handing this to subscribe keeps
     * RxJava from crashing the app with them.
     */
    private static final Action1<Throwable> ERROR_ALREADY_REPORTED = Actions.empty();

    /**
     * Device whose stored measurements count as the current session; every query here and the
     * cleanup filter use it.
     */
    private final String deviceUUID;
    private final EnvelopeCurvePluginService envelopeCurvePluginService;

    private final SessionListener sessionListener;
    /**
     * Supplied by the caller; each request here adds one more subscription, so repeated
     * checkSession calls accumulate subscriptions until the composite is cleared or unsubscribed.
     */
    private final CompositeSubscription compositeSubscription;
    /**
     * All listener callbacks, including failure, run on this scheduler because observeOn comes
     * before doOnError in every chain.
     */
    private final Scheduler observeOnScheduler;

    public SessionManager(String deviceUUID, EnvelopeCurvePluginService service, SessionListener sessionListener, CompositeSubscription compositeSubscription, Scheduler observeOnScheduler) {
        this.deviceUUID = deviceUUID;
        this.envelopeCurvePluginService = service;
        this.sessionListener = sessionListener;
        this.compositeSubscription = compositeSubscription;
        this.observeOnScheduler = observeOnScheduler;
    }

    /**
     * The two subscriptions are started back to back, and nothing here orders their completion
     * relative to each other.
     */
    public void checkSession() {
        checkSessionInProgressForDeviceUUID(deviceUUID);
        cleanupDataOtherSensors();
    }

    private void checkSessionInProgressForDeviceUUID(final String deviceUUID) {
        compositeSubscription.add(
            envelopeCurvePluginService
                .getSessionMeasurementsForDevice(deviceUUID)
                .observeOn(observeOnScheduler)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sessionListener.failure("checking for previous session data for device UUID " + deviceUUID + " failed", throwable);
                    }
                })
                .subscribe(new Action1<List<Long>>() {
                    @Override
                    public void call(List<Long> measurementModels) {
                        // This runs for each list the service emits. An empty list means no stored
                        // session, so stored data is wiped and a new session begins.
                        if (measurementModels.size() == 0) {
                            Timber.i("no previous session for device %s --> creating new session", deviceUUID);
                            startNewSession();
                        } else {
                            Timber.i("found a previous session for device %s --> asking user if he wants to continue", deviceUUID);

                            // When data is stored and a recording is still in progress, the
                            // session is resumed without asking; only an idle service leads to the
                            // dialog.
                            if (envelopeCurvePluginService.isRecording()) {
                                continueSession();
                            } else {
                                sessionListener.showContinueOrNewSessionDialog();
                            }
                        }
                    }
                }, ERROR_ALREADY_REPORTED));
    }

    /**
     * Only the count of removed rows is logged; failures go to the listener in the same way as the
     * other requests.
     */
    private void cleanupDataOtherSensors() {
        compositeSubscription.add(
            envelopeCurvePluginService
                .deleteMeasurementsNotForDevice(deviceUUID)
                .observeOn(observeOnScheduler)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sessionListener.failure("cleanup of previous session data except for device UUID " + deviceUUID + " failed", throwable);
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer numRemoved) {
                        Timber.i("removed %d measurements", numRemoved);
                    }
                }, ERROR_ALREADY_REPORTED));
    }

    /**
     * Package-private, unlike checkSession; checkSession also reaches it when the device has no
     * stored measurements. onNewSessionStarted fires only after deleteAllMeasurements emits a
     * count.
     */
    void startNewSession() {
        compositeSubscription.add(
            envelopeCurvePluginService.deleteAllMeasurements()
                .observeOn(observeOnScheduler)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sessionListener.failure("start of new session failed", throwable);
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer numDeletedRows) {
                        Timber.i("deleted %d rows", numDeletedRows);
                        sessionListener.onNewSessionStarted();
                    }
                }, ERROR_ALREADY_REPORTED));
    }

    /**
     * Queries the device's measurements again instead of reusing the list from checkSession, then
     * hands the ids to onSessionContinued; an empty result is passed on unchanged.
     */
    void continueSession() {
        compositeSubscription.add(
            envelopeCurvePluginService
                .getSessionMeasurementsForDevice(deviceUUID)
                .observeOn(observeOnScheduler)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sessionListener.failure("continuing of session failed", throwable);
                    }
                })
                .subscribe(new Action1<List<Long>>() {
                    @Override
                    public void call(List<Long> ids) {
                        sessionListener.onSessionContinued(ids);
                    }
                }, ERROR_ALREADY_REPORTED));
    }

    /**
     * Callbacks arrive on observeOnScheduler; failure receives a message naming the step that
     * failed, together with the cause.
     */
    public interface SessionListener {
        void onSessionContinued(List<Long> ids);

        void onNewSessionStarted();

        void showContinueOrNewSessionDialog();

        void failure(String msg, Throwable throwable);
    }
}
