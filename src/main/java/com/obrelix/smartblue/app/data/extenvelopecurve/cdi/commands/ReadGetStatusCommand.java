/*
 * Sends a 13-byte status request with a caller-chosen CID and decodes the acknowledged reply into
 * a GetStatusResponseBody, which it attaches to the Response before storing it. The body carries
 * the trigger status, data length and point count, the compression fields, the x range with its
 * decimation, and the bit resolution. Only a CID_ACK reply with a matching checksum produces a
 * stored response; anything else leaves getResponse absent.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.TriggerStatus;
import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

public class ReadGetStatusCommand extends Command {

    private static final int SIZE = 13;

    private Optional<GetStatusResponseBody> getStatusResponse = Optional.absent();

    public ReadGetStatusCommand(int tid, int cid, int blockId, int parameterIndex) {
        super(tid, cid, blockId, parameterIndex);
    }

    /**
     * Snapshot of the decoded status fields, set once in the constructor. Callers reach it through
     * the Response body and must cast it, since Response is held as a raw type.
     */
    public static class GetStatusResponseBody extends ResponseBody {
        private int triggerStatus;
        private int dataLength;
        private int dataPoints;
        private int compressionType;
        private int compressionStatus;
        private float xMin;
        private float xMax;
        private float xDecimation;
        private int bitResolution;

        public GetStatusResponseBody(int triggerStatus, int dataLength, int dataPoints,
                                     int compressionType, int compressionStatus,
                                     float xMin, float xMax, float xDecimation, int bitResolution) {
            super();

            this.triggerStatus = triggerStatus;
            this.dataLength = dataLength;
            this.dataPoints = dataPoints;
            this.compressionType = compressionType;
            this.compressionStatus = compressionStatus;
            this.xMin = xMin;
            this.xMax = xMax;
            this.xDecimation = xDecimation;
            this.bitResolution = bitResolution;

        }

        public int getTriggerStatus() {
            return triggerStatus;
        }

        public int getDataLength() {
            return dataLength;
        }

        public int getDataPoints() {
            return dataPoints;
        }

        public int getCompressionType() {
            return compressionType;
        }

        public int getCompressionStatus() {
            return compressionStatus;
        }

        public float getxMin() {
            return xMin;
        }

        public float getxMax() {
            return xMax;
        }

        public float getxDecimation() {
            return xDecimation;
        }

        public int getBitResolution() {
            return bitResolution;
        }
    }

    /**
     * The base class builds the frame from this command's tid, cid, blockId and parameterIndex,
     * then the frame is checksummed.
     */
    public byte[] request() {
        byte[] command = build(SIZE);
        return addChecksum(command);
    }

    public void response(final byte[] data) {
        final Response response = toResponse(data);

        if (response.getStatus() == Response.ResponseStatus.CID_ACK) {
            byte[] payload = getDataFromResponse(data);

            // Payload layout: byte 0 is the trigger status, bytes 1-2 the data length, 3-4 the
            // data points, 5 the compression type, 6 the compression status, 7-10 xMin, 11-14
            // xMax, 15-18 xDecimation and 19 the bit resolution. The last field sits at offset 19,
            // so the payload must hold at least 20 bytes, which means a reply of 28 bytes or more.
            int triggerStatus = ByteUtils.getIntLittleEndian(payload, 0, 1);
            int dataLength = ByteUtils.getIntLittleEndian(payload, 1, 2);
            int dataPoints = ByteUtils.getIntLittleEndian(payload, 3, 2);
            int compressionType = ByteUtils.getIntLittleEndian(payload, 5, 1);
            int compressionStatus = ByteUtils.getIntLittleEndian(payload, 6, 1);
            float xMin = ByteUtils.getFloatLittleEndian(payload, 7, 4);
            float xMax = ByteUtils.getFloatLittleEndian(payload, 11, 4);
            float xDecimation = ByteUtils.getFloatLittleEndian(payload, 15, 4);
            int bitResolution = ByteUtils.getIntLittleEndian(payload, 19, 1);

            Timber.d("ExtendedEnvelopeCurve/ReadGetStatusCommand: triggerStatus=%d(%s), dataLength=%d, dataPoints=%d, compressionType=%d, compressionStatus=%d, xMin=%s, xMax=%s, xDecimation=%s, bitResolution=%d",
                triggerStatus, TriggerStatus.toString(triggerStatus),
                dataLength, dataPoints,
                compressionType, compressionStatus,
                xMin, xMax, xDecimation, bitResolution
            );

            GetStatusResponseBody body = new GetStatusResponseBody(
                triggerStatus, dataLength, dataPoints,
                compressionType, compressionStatus,
                xMin, xMax, xDecimation, bitResolution
            );

            // The body field is assigned directly, which works because Response and this command
            // share a package.
            response.body = body;
            this.response = Optional.of(response);
        } else {
            this.response = Optional.absent();
        }
    }
}
