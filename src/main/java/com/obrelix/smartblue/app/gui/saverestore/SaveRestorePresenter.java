/*
 * Drives the save/restore screen by relaying device-parameter results from the EventBus to
 * SaveRestoreView. EventBus picks each onEventMainThread overload by the event's type and runs it
 * on the main thread, so it may touch the view directly. Read and write responses reach the view
 * only when their status code equals the no-error constant. Any other code is logged and dropped,
 * and the view gets no callback at all. Progress events pass through without any check, and back
 * navigation just asks the view to return to the sensor menu.
 */
package com.obrelix.smartblue.app.gui.saverestore;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.domain.events.deviceparameter.DeviceParameterReadResponseEvent;
import com.obrelix.smartblue.domain.events.deviceparameter.DeviceParameterStreamingShowProgressEvent;
import com.obrelix.smartblue.domain.events.deviceparameter.DeviceParameterWriteResponseEvent;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParametersStreamingCloseProgressStatusCode;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class SaveRestorePresenter extends SmartBlueBasePresenter{
    private final SaveRestoreView saveRestoreView;
    private final AppLanguage appLanguage;
    private final SensorService sensorService;
    private final AppFolders appFolders;

    @Inject
    public SaveRestorePresenter(SaveRestoreView saveRestoreView, SmartBlueModel model, EventBus eventBus,
                                SensorService sensorService, AppLanguage appLanguage, AppFolders appFolders) {
        // The event bus is handed to the base presenter, which holds it; this class reaches it
        // later only through getEventBus.
        super(eventBus);
        this.saveRestoreView = saveRestoreView;
        this.sensorService = sensorService;
        this.appLanguage = appLanguage;
        this.appFolders = appFolders;
    }

    public void onResume(){
        Timber.d("onResume");
        // On resume the presenter only logs and calls checkForMissedEvents, which is protected so
        // a subclass can override what happens here.
        checkForMissedEvents();
    }

    protected void checkForMissedEvents() {
        Timber.d("checkForMissedEvents");
        getEventBus();
    }

    public void onBackPressed() {
        saveRestoreView.showSensorMenu();
    }

    /**
     * Returns the same AppLanguage instance that was injected at construction.
     */
    public AppLanguage getAppLanguage() {
        return appLanguage;
    }

    public void onEventMainThread(DeviceParameterReadResponseEvent deviceParameterReadResponseEvent){
        DeviceParameterReadResponseResult deviceParameterReadResponseResult = deviceParameterReadResponseEvent.getResult();
        Timber.d("onEventMainThread: DeviceParameterReadResponseResult. StatusCode: "+deviceParameterReadResponseResult.getStatusCode());
        // Read results are compared against the streaming-close no-error constant. For example,
        // any other status logs an error and returns, so deviceParameterReadResponseResult is
        // never called for a failed read.
        if (deviceParameterReadResponseResult.getStatusCode()!= DeviceParametersStreamingCloseProgressStatusCode.E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_NOERROR){
            Timber.e("onEventMainThread: DeviceParameterReadResponseResult. ERROR!!!");
            return;
        } else {
            // appFolders is passed along with the result; the presenter uses it nowhere else.
            saveRestoreView.deviceParameterReadResponseResult(deviceParameterReadResponseResult, appFolders);
        }
    }

    public void onEventMainThread(DeviceParameterWriteResponseEvent deviceParameterWriteResponseEvent){
        DeviceParameterWriteResponseResult deviceParameterWriteResponseResult = deviceParameterWriteResponseEvent.getResult();
        Timber.d("onEventMainThread: DeviceParameterWriteResponseEvent. StatusCode: "+deviceParameterWriteResponseResult.getStatusCode());
        // Same rule as for reads: only the no-error status reaches the view, and any other code is
        // logged and swallowed.
        if (deviceParameterWriteResponseResult.getStatusCode()!= DeviceParametersStreamingCloseProgressStatusCode.E_DEVICEPARAMETERSTREAMINGCLOSEPROGRESSSTATUSCODE_NOERROR){
            Timber.e("onEventMainThread: DeviceParameterWriteResponseEvent. ERROR!!!");
            return;
        } else {
            saveRestoreView.deviceParameterWriteResponseResult(deviceParameterWriteResponseResult);
        }
    }



    public void onEventMainThread(DeviceParameterStreamingShowProgressEvent deviceParameterStreamingShowProgressEvent){
        Timber.d("onEventMainThread: DeviceParameterStreamingShowProgressEvent. Percentage: "+deviceParameterStreamingShowProgressEvent.getPercentage());
        // The percentage is forwarded unchanged, with no range check or status filtering.
        saveRestoreView.showDeviceParameterProgress(deviceParameterStreamingShowProgressEvent.getPercentage());
    }


}
