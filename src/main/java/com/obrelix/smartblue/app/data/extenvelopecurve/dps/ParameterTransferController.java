/*
 * Reads a batch of device parameters through the SensorService and turns the single reply into
 * named values. readParameters stores the request list and callback, clears the result map, starts
 * the read and records the start time. The streaming callback later receives one buffer and splits
 * it across the stored requests in list order. It hands each slice to its request and copies each
 * resulting value into both the local map and the ParameterRepository. Only the final reading
 * status reaches the ParameterTransferCallback: success ends with OnTransferFinished, and FAILED
 * ends with OnTransferFailed. The request list, callback, map and stopped flag are shared between
 * the two paths, so a new readParameters call replaces what an in-flight reply will be parsed
 * against.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.dps;

import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.ErrorCode;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransfer;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransferCallback;
import com.obrelix.smartblue.app.utils.ByteUtils;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingCallback;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingReadResponse;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingSingleWriteResponse;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingStatusCode;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingWriteResponse;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.google.common.base.Optional;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * DPS implementation of the {@link ParameterTransfer} interface.
 * <p>
 * It maps the parameter data received by the DPS to the corresponding {@link DeviceParameterReadRequest} instance
 * and provides a {@link DeviceParameterStreamingCallback} that reports the result of the reading received from
 * the {@link SensorService} to a {@link ParameterTransferCallback}.
 */
public class ParameterTransferController implements ParameterTransfer {


    /**
     * Value of a request's leading status byte that means the request's data bytes follow and are
     * parsed.
     */
    private static final int NO_ERROR = 0;

    private final SensorService sensorService;

    /**
     * Absent until readParameters; passing a null callback there keeps it absent, and results are
     * then stored without anyone being notified.
     */
    private Optional<ParameterTransferCallback> optionalCallback = Optional.absent();
    /**
     * Set by readParameters and walked in onReadingFinished, which expects the reply to follow
     * this list's order and byte counts.
     */
    private List<DeviceParameterReadRequest> deviceParameterReadRequests;
    /**
     * Wall-clock milliseconds, used only to log how long the reading took.
     */
    private long dpsTransferStarted = 0;
    private HashMap<String, Object> transferredParameters;
    private final ParameterRepository parameterRepository;
    /**
     * Set by stop(); readParameters does not clear it, so once set, every later reply is logged
     * and dropped.
     */
    private boolean stopped =  false;

    /**
     * Only onReadingFinished acts on results; the other notifications are logged and otherwise
     * ignored.
     */
    private DeviceParameterStreamingCallback deviceParameterStreamingCallback = new DeviceParameterStreamingCallback() {
        @Override
        public void onProgress(float v) {
            Timber.d("onProgress(%s)", v);
        }

        @Override
        public void onError(short errCode) {
            Timber.d("onError(%d)", errCode);
        }

        @Override
        public void onParameterRead(DeviceParameterStreamingReadResponse streamingReadResponse) {
            Timber.d("onParameterRead");
        }

        @Override
        public void onParameterWritten(DeviceParameterStreamingSingleWriteResponse streamingWriteResponse) {
            Timber.d("onParameterWritten");
        }

        @Override
        public void onReadingFinished(DeviceParameterStreamingReadResponse deviceParameterStreamingReadResponse) {


            long timeTaken = System.currentTimeMillis() - dpsTransferStarted;

            byte[] data = deviceParameterStreamingReadResponse.getData();
            String bytesAsString = ByteUtils.bytesToHex(data, ", ");
            int numberOfBytes = deviceParameterStreamingReadResponse.getNumberOfBytes();

            Timber.d("onReadingFinished: status=%s, numberOfBytes=%d, timeTaken=%d", deviceParameterStreamingReadResponse.getStatus().name(), numberOfBytes, timeTaken);
            Timber.d("onReadingFinished: [%s]", bytesAsString);

            // Checked before parsing so that a stopped transfer neither fills the map and
            // repository nor runs the per-request callbacks.
            if (stopped) {

                Timber.d("onReadingFinished: Transfer stopped; aborting processing...");

            } else if (deviceParameterStreamingReadResponse.getStatus() == DeviceParameterStreamingStatusCode.NO_ERROR) {

                // For each request, in list order, the data holds one error byte followed by that
                // request's bytes. idx walks the whole buffer.
                int idx = 0;

                for (DeviceParameterReadRequest deviceParameterReadRequest : deviceParameterReadRequests) {

                    int nBytes = deviceParameterReadRequest.getNumberOfBytes();
                    // Bytes needed up to the end of this request's slice, status byte included;
                    // e.g. with idx 3 and a 4-byte request, at least 8 bytes must have arrived.
                    int minBytesRemaining = idx + nBytes + 1;

                    if (minBytesRemaining > numberOfBytes) {
                        Timber.w("Received not enough Bytes: Expected at least %d Byte(s) but received only %d Byte(s)", minBytesRemaining, numberOfBytes);
                        // Stops at the first request that does not fit, leaving later requests
                        // unparsed, while OnTransferFinished is still sent below.
                        break;
                    }

                    Timber.d("Handling Bytes %d to %d", idx, idx + nBytes);

                    // Reads the one status byte at idx as this request's error code.
                    int errorCode = ByteUtils.getIntLittleEndian(data, idx, 1);
                    String name = deviceParameterReadRequest.getName();

                    if (errorCode == NO_ERROR) {

                        // Hands over nBytes+1 bytes starting at idx, so the slice still begins
                        // with the status byte; e.g. a 2-byte request at idx 0 receives bytes 0 to
                        // 2.
                        deviceParameterReadRequest.receive(Arrays.copyOfRange(data, idx, idx + nBytes + 1));

                        if(deviceParameterReadRequest.hasValue()) {

                            Object value = deviceParameterReadRequest.getValue();
                            Timber.d("onReadingFinished: %s=%s", name, value.toString());
                            // The value goes into the local map, which is cleared for each
                            // transfer, and into the shared repository, which is kept across
                            // transfers; a repeated name overwrites the earlier entry in both.
                            transferredParameters.put(name, value);

                            parameterRepository.add(name, value);

                        } else {
                            Timber.w("onReadingFinished: Parameter '%s' has no Value!", name);
                        }

                        // Runs for every request whose status was zero, whether or not it produced
                        // a value.
                        deviceParameterReadRequest.callback();

                    } else {
                        // A failed request contributes only its status byte, so the cursor moves
                        // by one; e.g. if the first of a 2-byte and a 4-byte request fails, the
                        // second is read from idx 1.
                        nBytes = 0;
                        Timber.w("onReadingFinished: Error %d (%s) reading Parameter '%s'", errorCode, ErrorCode.fromInt(errorCode), name);
                    }

                    // Skips the status byte and the data; e.g. a 2-byte request at idx 0 moves idx
                    // to 3, where the next request's status byte is expected.
                    idx += nBytes + 1;
                }

                if (optionalCallback.isPresent()) {

                    // Checked again because stop() may have been called while the requests above
                    // were being handled.
                    if (!stopped) {
                        optionalCallback.get().OnTransferFinished();
                    } else {
                        Timber.d("Transfer was stopped; not calling ParameterTransferCallback.OnTransferFinished");
                    }
                }

            } else if (deviceParameterStreamingReadResponse.getStatus() == DeviceParameterStreamingStatusCode.FAILED) {

                // Only an explicit FAILED status reports failure; any other non-success status
                // ends without notifying the callback.
                if (optionalCallback.isPresent()) {

                    if (!stopped) {
                        optionalCallback.get().OnTransferFailed();
                    } else {
                        Timber.d("Transfer was stopped; not calling ParameterTransferCallback.OnTransferFailed");
                    }
                }
            }
        }

        @Override
        public void onWritingFinished(DeviceParameterStreamingWriteResponse streamingWriteResponse) {
            Timber.d("onWritingFinished");
        }
    };

    public ParameterTransferController(SensorService sensorService, ParameterRepository parameterRepository) {
        this.sensorService = sensorService;
        this.parameterRepository = parameterRepository;
        this.transferredParameters = new HashMap<>();
    }

    @Override
    public void readParameters(List<DeviceParameterReadRequest> parameters, ParameterTransferCallback callback) {

        // Replaces any earlier callback, so a reply that arrives afterwards notifies this one.
        optionalCallback = Optional.fromNullable(callback);

        deviceParameterReadRequests = parameters;

        // The map is cleared rather than replaced, so a caller still holding it from
        // getTransferredParameters sees it emptied.
        transferredParameters.clear();

        sensorService.readDeviceParameters(parameters, deviceParameterStreamingCallback);
        // Recorded after the read is started, so the logged duration excludes the time spent
        // inside readDeviceParameters.
        dpsTransferStarted = System.currentTimeMillis();
    }

    @Override
    public HashMap<String, Object> getTransferredParameters() {
        // Returns the live map, which the next readParameters clears and onReadingFinished fills.
        return transferredParameters;
    }

    @Override
    public void stop() {
        Timber.d("Transfer has been stopped!");
        stopped = true;
    }
}
