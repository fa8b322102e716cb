/*
 * Connects the Android app to a native device-menu framework through djinni-generated bridge
 * interfaces. The constructor builds the native controllers and Java-side callbacks and wires them
 * into one native MSD manager. Most calls into native code are posted to nativeCallsHandler, so
 * they run one after another on that handler's thread, while a few menu-controller calls run
 * directly on the caller's thread. A single-thread scheduled executor drives three periodic tasks:
 * a 100 ms transfer trigger, a 2 s grummel trigger and, for demo devices, a 500 ms simulation poll
 * that pushes page headers to the view controller callback. Callbacks are held as Optionals, and
 * notifications are dropped until one is registered.
 */
package com.obrelix.smartblue.btsimsd.msd;

import android.content.Context;
import android.os.Handler;

import com.obrelix.smartblue.btsimsd.btsi.util.BTSIDeviceMapper;
import com.obrelix.smartblue.btsimsd.btsi.util.DemoDeviceTagCreator;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidExtendedEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMenuControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdCacheManagerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdManagerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdManagerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EMSDLanguageIDDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENLoopbackTargetDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MsdConfigDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SimulationValuesDjinni;
import com.obrelix.smartblue.btsimsd.msd.cache.AndroidMsdCacheManagerCallbackToJavaDjinniImpl;
import com.obrelix.smartblue.btsimsd.msd.cache.MSDCacheManager;
import com.obrelix.smartblue.btsimsd.msd.devicetest.AndroidLoopbackCallbackToJavaDjinniImpl;
import com.obrelix.smartblue.btsimsd.msd.devicetest.LoopbackSenderListener;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.AndroidEnvelopecurveControllerCallbackToJavaDjinniImpl;
import com.obrelix.smartblue.btsimsd.msd.extenvelopecurve.AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinniImpl;
import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensormenu.BusyState;
import com.obrelix.smartblue.domain.model.sensormenu.PageHeaderData;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DemonstrationMenu;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuServiceCallback;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MSDManager {

    /**
     * When true, initDeviceMenu loads the local XML named by simulatedMSDName instead of calling
     * initDeviceMenu on the native manager.
     */
    private final boolean loadSimulationXML;
    private final String simulatedMSDName;
    private final Context context;
    /**
     * Native calls posted here run in the order they were posted, which the multi-step sequences
     * below depend on.
     */
    private final Handler nativeCallsHandler;
    private final MSDCacheManager msdCacheManager;
    private final MSDAssetsHelper msdAssetsHelper;
    /**
     * A single thread, so the three timer tasks never run at the same time as each other.
     */
    private final ScheduledExecutorService timerScheduler;

    /**
     * Mirrored into the native manager by setSuppressMSD.
     */
    private boolean suppressMSD;
    /**
     * A null future means that timer is not running; the start methods check for null so they do
     * not schedule a second task.
     */
    private ScheduledFuture<?> triggerTransferTimerFuture;
    private ScheduledFuture<?> grummelTimerFuture;
    private ScheduledFuture<?> updateSimulationValuesTimer;

    /**
     * Replaced by initializeNativeFramework; lambdas posted to the handler read this field when
     * they run, not when they are posted.
     */
    private AndroidMsdManagerToNativeDjinni msdManagerDjinni;
    private AndroidMenuControllerToNativeDjinni menuControllerDjinni;
    private AndroidEnvelopecurveControllerToNativeDjinni envelopecurveControllerDjinni;
    private AndroidEnvelopecurveControllerCallbackToJavaDjinniImpl envelopecurveControllerCallbackDjinni;
    private AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni extendedEnvelopcurveControllerCallback;
    private AndroidExtendedEnvelopecurveControllerToNativeDjinni extendedEnvelopcurveController;
    private AndroidViewControllerCallbackToJavaDjinniImpl viewControllerCallbackDjinni;
    private AndroidMsdManagerCallbackToJavaDjinni msdManagerCallback;
    private AndroidMsdCacheManagerCallbackToJavaDjinni msdCacheManagerCallback;
    private AndroidLoopbackCallbackToJavaDjinniImpl loopbackCallback;
    private WriteParameterManager writeParameterManager;

    /**
     * Checked on each trigger tick; while true, ticks post nothing, but the timers keep running.
     */
    private boolean pauseTriggers = false;

    /**
     * Kept here so that initializeNativeFramework can register it again on a freshly created view
     * controller callback.
     */
    private Optional<ViewControllerCallback> viewControllerCallbackOptional = Optional.absent();
    private Optional<SensorMenuServiceCallback> sensorMenuServiceCallback = Optional.absent();

    public MSDManager(Context context,
                      Handler nativeCallsHandler, MSDCacheManager msdCacheManager, MSDAssetsHelper msdAssetsHelper, boolean loadSimulationXML, String simulatedMSDName,
                      boolean isNewAppVersionLaunched) {
        this.context = context;
        this.nativeCallsHandler = nativeCallsHandler;
        this.msdCacheManager = msdCacheManager;
        this.msdAssetsHelper = msdAssetsHelper;
        this.loadSimulationXML = loadSimulationXML;
        this.simulatedMSDName = simulatedMSDName;

        // Must run before clearCachedData below, because that method reference dereferences
        // msdManagerDjinni and would throw NullPointerException while it is still null.
        initializeNativeFramework();
        timerScheduler = Executors.newSingleThreadScheduledExecutor();

        msdAssetsHelper.clearAssetCache();
        if (isNewAppVersionLaunched) {
            Timber.i("new app version launched --> clearing caches");
            clearCachedData();
        }

        Timber.i("MSDManager successfully initialized");
    }

    public MSDManager(Context context,
                      Handler nativeCallsHandler, MSDCacheManager msdCacheManager, MSDAssetsHelper msdCopyAssetsHelper, boolean isNewAppVersionLaunched) {
        // Delegates with loadSimulationXML false and an empty name, so initDeviceMenu on this
        // instance always uses the device menu.
        this(context, nativeCallsHandler, msdCacheManager, msdCopyAssetsHelper, false, "", isNewAppVersionLaunched);
    }

    public void clearCachedData() {
        // The method reference binds the current msdManagerDjinni at post time, so a later
        // reinitialization does not redirect this call.
        nativeCallsHandler.post(msdManagerDjinni::clearCachedData);
    }

    public AndroidMsdManagerToNativeDjinni getMsdManagerDjinni() {
        return msdManagerDjinni;
    }

    public void pauseTriggers() {
        pauseTriggers = true;
    }

    public void resumeTriggers() {
        pauseTriggers = false;
    }

    /**
     * Calls the {@link SensorMenuServiceCallback#onError(String)} with the supplied error message.
     *
     * @param errorText the error message which was raised.
     */
    public void handleAppAssertion(String errorText) {
        // Nothing is reported when no service callback has been registered yet.
        if (sensorMenuServiceCallback.isPresent()) {
            sensorMenuServiceCallback.get().onError(errorText);
        }
    }

    /**
     * Drops the native manager and its callbacks, then builds a new set; envelope curve
     * controllers and writeParameterManager are replaced as well. References that callers got
     * earlier from the getters keep pointing at the old objects. Running timers are not stopped,
     * and their next ticks reach the new manager.
     */
    public void reinitializeNativeFramework() {
        msdManagerDjinni = null;
        menuControllerDjinni = null;
        msdManagerCallback = null;
        msdCacheManagerCallback = null;
        loopbackCallback = null;

        initializeNativeFramework();
    }

    public AndroidEnvelopecurveControllerCallbackToJavaDjinniImpl getEnvelopecurveControllerCallbackDjinni() {
        return envelopecurveControllerCallbackDjinni;
    }

    public AndroidEnvelopecurveControllerToNativeDjinni getEnvelopeCurveController() {
        return envelopecurveControllerDjinni;
    }

    public AndroidExtendedEnvelopecurveControllerToNativeDjinni getExtendedEnvelopcurveController() {
        return extendedEnvelopcurveController;
    }

    public AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni getExtendedEnvelopcurveControllerCallback() {
        return extendedEnvelopcurveControllerCallback;
    }

    public void sendLoopbackData(byte[] testData, LoopbackSenderListener loopbackSenderListener) {
        // The listener is set on the caller's thread before posting, so it is in place before the
        // native side writes and reports results.
        loopbackCallback.setLoopbackSenderListener(loopbackSenderListener);
        nativeCallsHandler.post(() -> {
            // Clearing the queue and statistics first makes the loopback results reflect only this
            // testData.
            msdManagerDjinni.clearLoopbackQueueAndStatistics();
            msdManagerDjinni.writeLoopbackData(testData);
        });
    }

    public void onErrorUnableToAccessDCI() {
        if (sensorMenuServiceCallback.isPresent()) {
            sensorMenuServiceCallback.get().onErrorCouldNotDetermineDeviceCapabilities();
        }
    }

    public void onErrorAppIncompatibleToDevice() {
        if (sensorMenuServiceCallback.isPresent()) {
            sensorMenuServiceCallback.get().onErrorAppIncompatibleToDevice();
        }
    }

    /**
     * Registers the sensor menu service callback.
     *
     * @param sensorMenuServiceCallback the callback that receives error notifications.
     */
    public void registerSensorMenuServiceCallback(SensorMenuServiceCallback sensorMenuServiceCallback) {
        this.sensorMenuServiceCallback = Optional.of(sensorMenuServiceCallback);
    }

    public void initLoopback(ENLoopbackTargetDjinni target) {
        nativeCallsHandler.post(() -> msdManagerDjinni.initLoopback(target));
    }

    /**
     * Stops the envelope curve controller and the simulation values timer after a disconnect.
     */
    public void processDisconnectInAppLogic() {
        // Runs on the caller's thread rather than being posted to the native handler.
        envelopecurveControllerDjinni.stop();
        stopUpdateSimulationValuesTimer();
    }

    /**
     * Returns the path to the XML file referenced by filename from the asset folder basePath,
     * or an empty string if it cannot be loaded.
     */
    public String getPathToXMLFile(String basePath, String filename) {
        // Returns "" when the asset cannot be read, so callers must treat an empty path as
        // failure.
        String pathToXMLFile = "";
        try {
            pathToXMLFile = msdAssetsHelper.getPathToXMLFile(basePath, filename);
        } catch (IOException e) {
            Timber.e(e, "failed to load MSD file from assets %s", basePath + File.separator + filename);
        }
        return pathToXMLFile;
    }

    public List<DemonstrationMenu> getDemonstrationMSDs(EMSDLanguageIDDjinni msdLanguageId) {
        // Makes one synchronous native name lookup per asset directory; no directories gives an
        // empty list.
        List<String> availableMSDDirectories = msdAssetsHelper.getAvailableMSDDirectories();
        List<DemonstrationMenu> demonstrationMenus = Lists.newArrayList();
        for (String msdDirectory : availableMSDDirectories) {
            DemonstrationMenu demonstrationMenu = new DemonstrationMenu(msdDirectory,
                    msdManagerDjinni.getDemonstrationMSDName(msdDirectory, msdLanguageId));
            demonstrationMenus.add(demonstrationMenu);
        }
        return demonstrationMenus;
    }

    public ArrayList<MsdConfigDjinni> loadDemoDevices(EMSDLanguageIDDjinni msdLanguageId) {
        List<String> availableMSDDirectories = msdAssetsHelper.getAvailableMSDDirectories();
        // The directory list is copied into a new ArrayList before it is handed to the native
        // loader.
        ArrayList<MsdConfigDjinni> msdConfigDjinnis = msdManagerDjinni.loadDemonstrationMSDConfigs(Lists.newArrayList(availableMSDDirectories), msdLanguageId);
        return msdConfigDjinnis;
    }

    public SimulationValuesDjinni updateSimulationValues(String msdBasePath) {
        // Called from the simulation timer thread, not the native handler; it passes the current
        // wall-clock time in milliseconds.
        return msdManagerDjinni.updateSimulatedValues(msdBasePath, System.currentTimeMillis(), false, false);
    }

    /**
     * The sub-controllers and callbacks are created first because the native manager's create call
     * takes them all. writeParameterManager comes last so that it is bound to the new menu
     * controller.
     */
    private void initializeNativeFramework() {
        envelopecurveControllerCallbackDjinni = new AndroidEnvelopecurveControllerCallbackToJavaDjinniImpl();
        envelopecurveControllerDjinni = AndroidEnvelopecurveControllerToNativeDjinni.create(envelopecurveControllerCallbackDjinni);
        extendedEnvelopcurveControllerCallback = new AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinniImpl();
        extendedEnvelopcurveController = AndroidExtendedEnvelopecurveControllerToNativeDjinni.create(extendedEnvelopcurveControllerCallback);
        menuControllerDjinni = AndroidMenuControllerToNativeDjinni.create();
        viewControllerCallbackDjinni = new AndroidViewControllerCallbackToJavaDjinniImpl();
        // Re-registers a view controller that was registered earlier, so a reinitialization keeps
        // delivering page updates to the UI.
        if(viewControllerCallbackOptional.isPresent()) {
            viewControllerCallbackDjinni.registerViewControllerCallback(viewControllerCallbackOptional);
        }
        msdManagerCallback = new AndroidMsdManagerCallbackToJavaDjinniImpl(this);
        msdCacheManagerCallback = new AndroidMsdCacheManagerCallbackToJavaDjinniImpl(msdCacheManager, msdAssetsHelper);
        loopbackCallback = new AndroidLoopbackCallbackToJavaDjinniImpl();

        msdManagerDjinni = AndroidMsdManagerToNativeDjinni.create(msdManagerCallback, menuControllerDjinni,
                viewControllerCallbackDjinni, msdCacheManagerCallback, loopbackCallback, envelopecurveControllerDjinni,
                extendedEnvelopcurveController);

        writeParameterManager = new WriteParameterManager(menuControllerDjinni);
    }

    void initDeviceMenu(EMSDLanguageIDDjinni msdLanguageId) {
        // Posted before the menu init, so any running simulation poll is stopped on the handler
        // thread before the new menu loads.
        nativeCallsHandler.post(this::stopUpdateSimulationValuesTimer);
        if (loadSimulationXML) {
            nativeCallsHandler.post(() -> msdManagerDjinni.initDeviceMenuLocalXML(simulatedMSDName, msdLanguageId));
        } else {
            nativeCallsHandler.post(() -> msdManagerDjinni.initDeviceMenu(msdLanguageId));
        }
    }

    void initDemoDeviceMenu(final String demoXMLFilePath, EMSDLanguageIDDjinni msdLanguageId) {
        List<EMSDLanguageIDDjinni> emsdLanguageIDDjinnis = Lists.newArrayList(msdLanguageId);
        // Runs as one handler task: load the demo XML, cancel any previous poll, then start a new
        // one, so at most one simulation poll is scheduled.
        nativeCallsHandler.post(() -> {
            msdManagerDjinni.initDeviceMenuLocalXML(demoXMLFilePath, msdLanguageId);
            stopUpdateSimulationValuesTimer();
            startUpdateSimulationValuesTimer(demoXMLFilePath);
        });
    }

    /**
     * Starts with no delay and repeats every 500 ms on the timer thread. A header is only built
     * when both the service callback and the view controller callback are present.
     */
    private synchronized void startUpdateSimulationValuesTimer(String demoXMLFilePath) {
        updateSimulationValuesTimer = timerScheduler.scheduleAtFixedRate(() -> {
            SimulationValuesDjinni simulationValuesDjinni = updateSimulationValues(demoXMLFilePath);

            if (sensorMenuServiceCallback.isPresent()) {

                // Maps by ordinal, so the native device status enum and DeviceStatus must list
                // their constants in the same order. For example, native ordinal 2 becomes the
                // third DeviceStatus constant.
                DeviceStatus deviceStatus = DeviceStatus.fromOrdinal(simulationValuesDjinni.getDevicsStatus().ordinal());
                Optional<MeasurementValueCellData> pv = BTSIDeviceMapper.createMeasurementValueCellDataFromBroadcastedMeasurementValues(
                        simulationValuesDjinni.getSimulatedPV());
                Optional<MeasurementValueCellData> sv = BTSIDeviceMapper.createMeasurementValueCellDataFromBroadcastedMeasurementValues(
                        simulationValuesDjinni.getSimulatedSV());
                // The tag shown in the header is derived from both the simulated device tag and
                // the MSD name.
                String demoDeviceTag = DemoDeviceTagCreator.getDeviceTagFromSimulationValues(simulationValuesDjinni.getDeviceTAG(), simulationValuesDjinni.getMsdName());
                if (viewControllerCallbackOptional.isPresent()) {
                    viewControllerCallbackOptional.get().onPageHeaderUpdate(
                            new PageHeaderData(demoDeviceTag,
                                    deviceStatus, pv, sv,
                                    MSDImageMapper.mapImage(simulationValuesDjinni.getDeviceSymbol()),
                                    simulationValuesDjinni.getDeviceTypeName(),
                                    simulationValuesDjinni.getDeviceSerialNumber(),
                                    simulationValuesDjinni.getDeviceFirmwareVersion(),
                                    simulationValuesDjinni.getDeviceOrderCode()));
                }
            }
        }, 0, 500L, TimeUnit.MILLISECONDS);
    }

    boolean isSuppressMSD() {
        return suppressMSD;
    }

    /**
     * Updates the Java flag and then calls the native manager directly on the caller's thread,
     * without posting.
     */
    public void setSuppressMSD(boolean suppressMSD) {
        this.suppressMSD = suppressMSD;
        msdManagerDjinni.setSuppressMSD(suppressMSD);
    }

    void registerViewControllerCallback(ViewControllerCallback viewControllerCallback) {
        viewControllerCallbackOptional = Optional.of(viewControllerCallback);
        // Also hands the callback to the current djinni view controller callback, so it takes
        // effect without reinitializing.
        viewControllerCallbackDjinni.registerViewControllerCallback(viewControllerCallbackOptional);
    }

    void processUIEvent(int pageSessionId, SensorMenuEventType sensorMenuEventType, int itemId) {
        Timber.d("processUIEvent() called with pageSessionId = [" + pageSessionId + "], sensorMenuEvent = [" +
                sensorMenuEventType + "], itemId = [" + itemId + "]");
        // Set synchronously before the native notify is posted, so the view side already knows the
        // event type when native responses arrive.
        setSensorMenuEventType(sensorMenuEventType);
        // The event type crosses to native as its ordinal, so the order of SensorMenuEventType
        // must match what the native side expects.
        nativeCallsHandler.post(() -> menuControllerDjinni.notifyEvent(pageSessionId, sensorMenuEventType.ordinal(), itemId));
    }

    private void setSensorMenuEventType(SensorMenuEventType sensorMenuEventType) {
        if (viewControllerCallbackOptional.isPresent()) {
            viewControllerCallbackOptional.get().setSensorMenuEventType(sensorMenuEventType);
        }
    }

    public void processMappingButtonUIEvent(short targetPageId) {
        Timber.d("processMappingButtonUIEvent() called with targetPageId = [" + targetPageId + "]");
        nativeCallsHandler.post(() -> menuControllerDjinni.notifyMappingButtonEvent(targetPageId));
    }

    void setParameter(int pageSessionId, int itemId, CellData cellData) {
        Timber.d("setParameter() called with pageSessionId = [" + pageSessionId + "], " +
                "itemId = [" + itemId + "], cellData = [" + cellData + "]");

        // The write runs on the handler thread in order with other native calls; cellData must be
        // non-null because the log line calls toString on it.
        nativeCallsHandler.post(() -> {
            writeParameterManager.writeParameter(pageSessionId, itemId, cellData, viewControllerCallbackOptional);
            Timber.i("setting parameter (pageSessionId: %s): itemId %d --> %s  ", pageSessionId, itemId, cellData.toString());
        });
    }

    /**
     * Demo devices get no native write; only the view controller callback is told that the value
     * was written.
     */
    public void setParameterWroteActionForDemoDevice(int pageSessionId, int itemId, CellData cellData) {
        Timber.d("setParameterWroteActionForDemoDevice() FOR DEMO DEVICE CALLED");
        if (viewControllerCallbackOptional.isPresent()) {
            viewControllerCallbackOptional.get().onParameterChangeDemoDeviceWrote(itemId, cellData);
        }
    }

    void runTestCode(int testCodeId) {
        nativeCallsHandler.post(() -> menuControllerDjinni.runTestCode(testCodeId));
    }

    void requestItemHelp(int pageSessionId, int itemSessionId) {
        Timber.d("requestItemHelp() called with pageSessionId = [" + pageSessionId + "], itemSessionId = [" + itemSessionId + "]");
        // Unlike the posted calls above, this call and the next two reach the menu controller
        // directly on the caller's thread.
        menuControllerDjinni.requestItemHelp(pageSessionId, itemSessionId);
    }

    void abortBusyState(BusyState busyState) {
        // The busy state is sent as its ordinal, so the BusyState order must match the native
        // side.
        menuControllerDjinni.abortBusyState(busyState.ordinal());
    }

    void eventConfirmed(int tag, int rmtNumber, int rmtStatus) {
        menuControllerDjinni.eventConfirmed(tag, rmtNumber, rmtStatus);
    }

    synchronized void startTriggerTransferTimer() {
        // Does nothing while a future exists, so repeated calls never stack tasks; the first tick
        // comes after 100 ms.
        if (triggerTransferTimerFuture == null) {
            triggerTransferTimerFuture = timerScheduler.scheduleAtFixedRate(this::triggerTransfer, 100, 100, TimeUnit.MILLISECONDS);
        }
    }

    synchronized void stopTriggerTransferTimer() {
        if (triggerTransferTimerFuture != null && !triggerTransferTimerFuture.isCancelled()) {
            // cancel(true) may interrupt a tick that is running; clearing the field lets a later
            // start schedule again.
            triggerTransferTimerFuture.cancel(true);
            triggerTransferTimerFuture = null;
        }
        // Stopping transfers also stops the demo simulation poll.
        stopUpdateSimulationValuesTimer();
    }

    /**
     * Synchronized on this like the start method, so start and stop cannot interleave on the
     * future field.
     */
    private synchronized void stopUpdateSimulationValuesTimer() {
        if (updateSimulationValuesTimer != null && !updateSimulationValuesTimer.isCancelled()) {
            updateSimulationValuesTimer.cancel(true);
            updateSimulationValuesTimer = null;
        }
    }

    synchronized void startGrummelTimer() {
        if (grummelTimerFuture == null) {
            // Ticks every 2000 ms after an initial 2000 ms delay; repeated calls are ignored while
            // the future is set.
            grummelTimerFuture = timerScheduler.scheduleAtFixedRate(this::triggerGrummel, 2000, 2000, TimeUnit.MILLISECONDS);
        }
    }

    synchronized void stopGrummelTimer() {
        if (grummelTimerFuture != null && !grummelTimerFuture.isCancelled()) {
            grummelTimerFuture.cancel(true);
            grummelTimerFuture = null;
        }
    }

    final synchronized void triggerTransfer() {
        // Runs on the timer thread and only posts the native trigger, so the transfer itself
        // happens on the handler thread in order with other native calls.
        if(!triggerTransferTimerFuture.isCancelled() && pauseTriggers == false) {
            nativeCallsHandler.post(msdManagerDjinni::triggerTransfer);
        }
    }

    final synchronized void triggerGrummel() {
        // Grummel ticks are gated on the transfer timer: if only the grummel timer was started,
        // each 2 s tick posts nothing until startTriggerTransferTimer runs.
        if(triggerTransferTimerFuture != null && !triggerTransferTimerFuture.isCancelled() && pauseTriggers == false) {
            nativeCallsHandler.post(msdManagerDjinni::triggerGrummel);
        }
    }
}
