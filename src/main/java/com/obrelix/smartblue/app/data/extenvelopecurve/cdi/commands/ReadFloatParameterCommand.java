/*
 * Reads one parameter and decodes its reply payload as a float through
 * ByteUtils.getFloatLittleEndian.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

public class ReadFloatParameterCommand extends ReadParameterCommand<Float> {

    private Optional<Float> value = Optional.absent();

    public ReadFloatParameterCommand(int tid, int blockId, int parameterIndex) {
        super(tid, blockId, parameterIndex);
    }

    @Override
    public Optional<Float> getValue() {
        return value;
    }

    /**
     * The float comes from the whole payload slice returned by getDataFromResponse. A NACK or
     * checksum mismatch clears only the response, so any value decoded from an earlier reply stays
     * in place and getValue still returns it.
     */
    @Override
    public void response(final byte[] data) {
        final Response response = toResponse(data);

        if (response.getStatus() == Response.ResponseStatus.CID_ACK) {
            byte[] payload = getDataFromResponse(data);

            Timber.d("ExtendedEnvelopeCurve/ReadFloatParameterCommand: Received %d Byte(s) [%s]", payload.length, ByteUtils.bytesToHex(payload, ", "));

            float v = ByteUtils.getFloatLittleEndian(payload);
            value = Optional.of(v);
            this.response = Optional.of(response);
        } else {
            this.response = Optional.absent();
        }
    }
}
