/*
 * Reads one parameter and turns its reply payload into a String after passing it through
 * ByteUtils.trim.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

public class ReadStringParameterCommand extends ReadParameterCommand<String> {
    private static final int ZERO = 0x00;

    private Optional<String> value = Optional.absent();

    public ReadStringParameterCommand(int tid, int blockId, int parameterid) {
        super(tid, blockId, parameterid);
    }

    @Override
    public Optional<String> getValue() {
        return value;
    }

    public void response(final byte[] data) {
        final Response response = toResponse(data);

        if (response.getStatus() == Response.ResponseStatus.CID_ACK) {
            byte[] payload = getDataFromResponse(data);

            Timber.d("ExtendedEnvelopeCurve/ReadStringParameterCommand: Received %d Byte(s) [%s]", payload.length, ByteUtils.bytesToHex(payload, ", "));

            // new String(byte[]) decodes with the platform default charset. On a non-ACK reply
            // only the response is cleared, so a string from an earlier reply stays in value and
            // getValue keeps returning it.
            value = Optional.of(new String(ByteUtils.trim(payload)));
            this.response = Optional.of(response);
        } else {
            this.response = Optional.absent();
        }
    }
}
