/*
 * Reads one parameter whose reply payload starts with a single byte, decoded by
 * ByteUtils.getIntLittleEndian and exposed as an Integer.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

public class ReadUint8ParameterCommand extends ReadParameterCommand<Integer> {
    protected Optional<Integer> value = Optional.absent();

    public ReadUint8ParameterCommand(int tid, int blockId, int parameterIndex) {
        super(tid, blockId, parameterIndex);
    }

    @Override
    public void response(final byte[] data) {
        final Response response = toResponse(data);

        if (response.getStatus() == Response.ResponseStatus.CID_ACK) {
            byte[] payload = getDataFromResponse(data);

            Timber.d("ExtendedEnvelopeCurve/ReadUint8ParameterCommand: Received %d Byte(s) [%s]", payload.length, ByteUtils.bytesToHex(payload, ", "));

            // Only payload byte 0, which is reply byte 6, is decoded, and any further bytes are
            // ignored. A non-ACK reply clears only the response and leaves the last decoded value
            // in place.
            int v = ByteUtils.getIntLittleEndian(payload, 0, 1);
            value = Optional.of(v);
            this.response = Optional.of(response);
        } else {
            this.response = Optional.absent();
        }
    }

    @Override
    public Optional<Integer> getValue() {
        return value;
    }
}
