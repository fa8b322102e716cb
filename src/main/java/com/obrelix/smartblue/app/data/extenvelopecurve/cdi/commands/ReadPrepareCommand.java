/*
 * Sends a 13-byte prepare request and, on an acknowledged reply, decodes a 6-byte payload into a
 * ReadPrepareResponseBody attached to the stored Response. Replies that are too short or name an
 * unknown sample data type are logged and leave getResponse absent, as do NACK and checksum
 * failures.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.SampleDataType;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.TriggerPrepareStatus;
import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

public class ReadPrepareCommand extends Command {

    private static final int SIZE = 13;

    /**
     * Fields are package-private, so code in this package can read them without getters; the
     * constructor always replaces the -1 default.
     */
    public static class ReadPrepareResponseBody extends ResponseBody {

        int triggerPrepareStatus = -1;
        int xEngineeringUnit;
        int yEngineeringUnit;
        SampleDataType sampleDataType;

        public ReadPrepareResponseBody(int triggerPrepareStatus, int xEngineeringUnit, int yEngineeringUnit, SampleDataType sampleDataType) {
            super();
            this.triggerPrepareStatus = triggerPrepareStatus;
            this.xEngineeringUnit = xEngineeringUnit;
            this.yEngineeringUnit = yEngineeringUnit;
            this.sampleDataType = sampleDataType;
        }

        public int getTriggerPrepareStatus() {
            return triggerPrepareStatus;
        }

        public int getxEngineeringUnit() {
            return xEngineeringUnit;
        }

        public int getyEngineeringUnit() {
            return yEngineeringUnit;
        }

        public SampleDataType getSampleDataType() {
            return sampleDataType;
        }

    }

    public ReadPrepareCommand(int tid, int cid, int blockId, int parameterIndex) {
        super(tid, cid, blockId, parameterIndex);
    }

    public byte[] request() {
        byte[] command = build(SIZE);
        return addChecksum(command);
    }

    public void response(final byte[] data) {
        final Response response = toResponse(data);

        if (response.getStatus() == Response.ResponseStatus.CID_ACK) {
            byte[] payload = getDataFromResponse(data);

            // Guards the reads below, which reach payload offset 5. For example, a 13-byte reply
            // gives 5 payload bytes and is rejected.
            if (payload.length < 6) {
                Timber.e("ExtendedEnvelopeCurve/ReadPrepareCommand: Received %d Byte(s), expected at least 6", payload.length);
                this.response = Optional.absent();
                return;
            }

            // Layout: byte 0 is the trigger prepare status, bytes 1-2 the x unit, 3-4 the y unit
            // and 5 the sample data type index.
            int triggerPrepareStatus = ByteUtils.getIntLittleEndian(payload, 0, 1);
            int xEngineeringUnit = ByteUtils.getIntLittleEndian(payload, 1, 2);
            int yEngineeringUnit = ByteUtils.getIntLittleEndian(payload, 3, 2);
            int iSampleDataType = ByteUtils.getIntLittleEndian(payload, 5, 1);

            // The type byte is an ordinal into SampleDataType.values(), so reordering or inserting
            // enum constants changes how replies decode. For example, 1 picks the second constant,
            // while a value at or above the constant count is rejected.
            SampleDataType[] sampleDataTypes = SampleDataType.values();
            if (iSampleDataType < 0 || iSampleDataType >= sampleDataTypes.length) {
                Timber.e("ExtendedEnvelopeCurve/ReadPrepareCommand: Unknown sampleDataType=%d", iSampleDataType);
                this.response = Optional.absent();
                return;
            }

            SampleDataType sampleDataType = sampleDataTypes[iSampleDataType];

            Timber.d("ExtendedEnvelopeCurve/ReadPrepareCommand: triggerPrepareStatus=%d(%s), xEngineeringUnit=%d, yEngineeringUnit=%d, sampleDataType=%s",
                    triggerPrepareStatus, TriggerPrepareStatus.toString(triggerPrepareStatus),
                    xEngineeringUnit, yEngineeringUnit,
                    sampleDataType.name()
            );

            ReadPrepareResponseBody body = new ReadPrepareResponseBody(
                    triggerPrepareStatus,
                    xEngineeringUnit,
                    yEngineeringUnit,
                    sampleDataType
            );

            // The body goes onto the Response before it is stored, so a stored reply from this
            // command always carries it.
            response.body = body;
            this.response = Optional.of(response);
        } else {
            this.response = Optional.absent();
        }
    }
}
