/*
 * A headless ExtendedEnvelopeCurveView that keeps only the ViewGroup used for screenshots and
 * passes each event method on to a Callback given at construction. Every event call is relayed
 * one-to-one with the same arguments. The Callback owner therefore gets screenshot, video export,
 * parameter-read, sensor-disconnect and status notifications without a visible chart. The only
 * state is the screenshot group and the Callback. Both are set in the constructor, and the group
 * can be replaced later.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import android.view.ViewGroup;

import com.obrelix.smartblue.app.data.extenvelopecurve.TransferredData;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;

import java.io.File;
import java.util.List;

public class ExtendedEnvelopeCurveViewImpl implements ExtendedEnvelopeCurveView {

    /**
     * Returned as-is by getScreenshotViewGroup and replaced wholesale by setScreenshotViewGroup,
     * so callers get the most recently set group.
     */
    private ViewGroup screenshotViewGroup;
    /**
     * Every forwarding method dereferences this without a null check, so the constructor must
     * receive a non-null Callback before any event arrives.
     */
    private Callback callback;

    public ExtendedEnvelopeCurveViewImpl(ViewGroup screenshotViewGroup, Callback callback) {
        this.screenshotViewGroup = screenshotViewGroup;
        this.callback = callback;
    }

    /**
     * Replaces only the group and leaves the Callback in place, so events keep going to the same
     * receiver.
     */
    public void setScreenshotViewGroup(ViewGroup screenshotViewGroup) {
        this.screenshotViewGroup = screenshotViewGroup;
    }

    @Override
    public void setData(LineData data) {

    }

    @Override
    public void setHeaderParameters(float reflectionIndex, String reflectionIndexUnit, float level, String levelUnit,
            float amplitudeLevel,
            String amplitudeLevelUnit) {

    }

    @Override
    public void clearAndSetParameterMarkers(List<LimitLine> limitLines) {

    }

    @Override
    public void setXUnitName(String xUnitName) {

    }

    @Override
    public void setXAxisLabelsToSkip(int labelsToSkip) {

    }

    @Override
    public void resetLabelsToSkip() {

    }

    @Override
    public void setMetadataDeviceNameTagAndDate(String metadataDeviceNameTagAndDate) {

    }

    @Override
    public void setMetadataSerialnumberDiagnosticsAndPageing(String metadataSerialnumberDiagnosticsAndPageing) {

    }

    @Override
    public ViewGroup getScreenshotViewGroup() {
        return screenshotViewGroup;
    }

    @Override
    public void clearData() {

    }

    @Override
    public void setComment(String comment) {

    }

    @Override
    public void showDemoModeWatermark(boolean demoModeActive) {

    }

    @Override
    public void onScreenshotFailed() {
        callback.onScreenshotFailed();
    }

    @Override
    public void onScreenshotSuccessful(File screenshotFile) {
        callback.onScreenshotSuccessful(screenshotFile);
    }

    @Override
    public void onVideoExportSuccessful(File videoFile) {
        callback.onVideoExportSuccessful(videoFile);
    }

    @Override
    public void onAutomaticVideoExportSuccessful() {
        callback.onAutomaticVideoExportSuccessful();
    }

    @Override
    public void onVideoExportFailed() {
        callback.onVideoExportFailed();
    }

    @Override
    public void screenshotCompleted() {
        callback.screenshotCompleted();
    }

    @Override
    public void onStartRecordOnClick() {
        callback.onStartRecordOnClick();
    }

    @Override
    public void onAddTransferredDataToPendingList(String fileName, TransferredData transferredData) {
        callback.onAddTransferredDataToPendingList(fileName, transferredData);
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onPreTriggerParametersRead() {
        callback.onPreTriggerParametersRead();
    }

    @Override
    public void onPostTriggerParametersRead() {
        callback.onPostTriggerParametersRead();
    }

    @Override
    public void onSetReadParameterStarted() {
        callback.onSetReadParameterStarted();
    }

    @Override
    public void onRegisterParameterCallbacks() {
        callback.onRegisterParameterCallbacks();
    }

    @Override
    public void onChooseEcDescription(String[] descriptionTexts, String[] originalText) {
        callback.onChooseEcDescription(descriptionTexts, originalText);
    }

    /**
     * The Callback names differ from the view names here. updateXAxisMinumum goes to
     * onUpdateXAxisMinumum, and updateXAxisMaximum below goes to onUpdateXAxisMaximum, with the
     * float passed unchanged.
     */
    @Override
    public void updateXAxisMinumum(float xMin) {
        callback.onUpdateXAxisMinumum(xMin);
    }

    @Override
    public void updateXAxisMaximum(float xMax) {
        callback.onUpdateXAxisMaximum(xMax);
    }

    @Override
    public void onSensorDisconnected(SensorDisconnectedEvent sensorDisconnectedEvent) {
        callback.onSensorDisconnected(sensorDisconnectedEvent);
    }

    /**
     * Relays to onUpdateDeviceStatus, adding the on prefix that the view method lacks.
     */
    @Override
    public void updateDeviceStatus(String deviceStatus) {
        callback.onUpdateDeviceStatus(deviceStatus);
    }

    /**
     * Receiver for everything this view forwards. Its methods mirror the view's event methods, and
     * the axis and status updates gain an on prefix. Calls arrive on whichever thread invoked the
     * view method, because nothing here switches threads.
     */
    public interface Callback {
        void onScreenshotFailed();

        void onScreenshotSuccessful(File screenshotFile);

        void onVideoExportSuccessful(File videoFile);

        void onAutomaticVideoExportSuccessful();

        void onVideoExportFailed();

        void screenshotCompleted();

        void onStartRecordOnClick();

        void onAddTransferredDataToPendingList(String fileName, TransferredData transferredData);

        void onError(String error);

        void onPreTriggerParametersRead();

        void onPostTriggerParametersRead();

        void onSetReadParameterStarted();

        void onRegisterParameterCallbacks();

        void onChooseEcDescription(String[] descriptionTexts, String[] originalText);

        void onUpdateXAxisMinumum(float xMin);

        void onUpdateXAxisMaximum(float xMax);

        void onSensorDisconnected(SensorDisconnectedEvent sensorDisconnectedEvent);

        void onUpdateDeviceStatus(String deviceStatus);
    }
}
