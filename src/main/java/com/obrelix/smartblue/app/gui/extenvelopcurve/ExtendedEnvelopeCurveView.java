/*
 * Callbacks through which the extended envelope-curve screen is driven, on top of the chart
 * callbacks of ChartView. They cover the parameter read phases, errors, queuing of transferred
 * data, choosing a curve description, sensor disconnects, device status, recording, screenshot and
 * video-export results, and updates to the x-axis range.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import com.obrelix.smartblue.app.data.extenvelopecurve.TransferredData;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;

import java.io.File;

public interface ExtendedEnvelopeCurveView extends ChartView {
    void onPreTriggerParametersRead();

    void onPostTriggerParametersRead();

    void onRegisterParameterCallbacks();

    void onSetReadParameterStarted();

    void onError(String errorMessage);

    void onAddTransferredDataToPendingList(String ecuid, TransferredData data);

    void onChooseEcDescription(String[] descriptions, String[] ids);

    void onSensorDisconnected(SensorDisconnectedEvent event);

    void updateDeviceStatus(String status);

    void onStartRecordOnClick();

    void onScreenshotSuccessful(File outFile);

    void onScreenshotFailed();

    void onAutomaticVideoExportSuccessful();

    void onVideoExportFailed();

    void onVideoExportSuccessful(File outFile);

    void screenshotCompleted();

    void updateXAxisMinumum(float minimum);

    void updateXAxisMaximum(float maximum);
}
