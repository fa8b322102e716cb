/*
 * Base for typed parameter reads. It stores the expected payload length, splits each raw reply
 * into a leading status byte and a payload, records an error code, and holds the value that
 * subclasses decode in receive. Callers pass the reply to receive, check hasError or hasValue
 * before getValue, then call callback().
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import java.util.Arrays;

import timber.log.Timber;

public abstract class DeviceParameterReadRequest<T> extends DeviceParameterRequest {

    private int numberOfBytes;
    /**
     * Absent until a subclass's receive succeeds; getValue throws IllegalStateException while it
     * is absent, so check hasValue first.
     */
    protected Optional<T> value = Optional.absent();
    /**
     * Set only from a one-byte reply and never reset by a later successful reply.
     */
    private int errorCode = 0;

    public DeviceParameterReadRequest(String name, int blockID, int relParamID, int numberOfBytes) {
        super(name, blockID, relParamID);
        this.numberOfBytes = numberOfBytes;
    }

    public DeviceParameterReadRequest(String name, int blockID, int relParamID, int numberOfBytes, Callback callback) {
        super(name, blockID, relParamID, callback);
        this.numberOfBytes = numberOfBytes;
    }

    public DeviceParameterReadRequest(String name, int blockID, short instance, int relParamID, short arrayID, int numberOfBytes) {
        super(name, blockID, instance, relParamID, arrayID);
        this.numberOfBytes = numberOfBytes;
    }

    public DeviceParameterReadRequest(String name, int blockID, short instance, int relParamID, short arrayID, int numberOfBytes, Callback callback) {
        super(name, blockID, instance, relParamID, arrayID, callback);
        this.numberOfBytes = numberOfBytes;
    }

    public int getNumberOfBytes() {
        return numberOfBytes;
    }

    public int getErrorCode() { return errorCode; }

    public boolean hasError() { return errorCode > 0; }

    public abstract void receive(byte[] bytes);

    public T getValue() {
        return value.get();
    }

    public boolean hasValue() {
        return value.isPresent();
    }

    /**
     * Returns the payload after the first byte, or null for an empty reply or a one-byte error
     * reply. For example, with numberOfBytes 2, the reply [0x00, 0x34, 0x12] yields [0x34, 0x12];
     * a four-byte reply still yields all three payload bytes and only logs the mismatch.
     */
    protected byte[] checkReceivedBytes(byte[] bytes) {
        byte[] data = null;

        if (bytes.length == 1) {
            errorCode = ByteUtils.getIntLittleEndian(bytes, 0, 1);
            Timber.w("Request was not succesfull: ErrorCode is %d", errorCode);
        }

        if (bytes.length > 1) {
            int numberOfBytesReceived = bytes.length - 1;
            if (numberOfBytes == (numberOfBytesReceived)) {
                data = Arrays.copyOfRange(bytes, 1, numberOfBytes + 1);
                Timber.d("Returning %d Bytes [%s] after Check", data.length, ByteUtils.bytesToHex(data, ", "));
            } else {
                Timber.w("Number of received Bytes (%d) differ from expected Number of Bytes (%d)", numberOfBytesReceived, numberOfBytes);
                data = Arrays.copyOfRange(bytes, 1, numberOfBytesReceived + 1);
            }
        }

        return data;
    }

    /**
     * Does nothing when no callback was given.
     */
    public void callback() {
        if (callback.isPresent()) {
            callback.get().finished(this);
        }
    }

}
