/*
 * Declares the listener a subclass implements to hear about a device parameter transfer: whole
 * read and write completion, per-parameter results, errors as a raw byte and progress as a float.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public abstract class DeviceParameterCallbackDjinni {

    public abstract void onReadingFinished(DeviceParameterStreamingReadResponseDjinni data);

    public abstract void onWritingFinished(DeviceParameterStreamingWriteResponseDjinni data);

    public abstract void onError(byte error);

    public abstract void onProgress(float progress);

    public abstract void onParameterRead(DeviceParameterStreamingReadResponseDjinni data);

    public abstract void onParameterWritten(DeviceParameterStreamingSingleWriteResponseDjinni data);

}
