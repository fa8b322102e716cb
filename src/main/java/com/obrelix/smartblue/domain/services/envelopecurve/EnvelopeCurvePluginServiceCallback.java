/*
 * Callback for recording start and stop, and for failures such as communication loss, a busy
 * sensor, a protocol version that is too old or too new, or an unknown error.
 */
package com.obrelix.smartblue.domain.services.envelopecurve;

public interface EnvelopeCurvePluginServiceCallback {


    void onRecordingStarted();

    void onRecordingStopped();

    void onCommunicationFailure();

    void onSensorBusyInternal();

    void onSensorBusyHART();

    void onSensorProtocolVersionTooOld();

    void onUnknownError();

    void onSensorProtocolVersionTooNew();
}
