/*
 * Reads one parameter as raw bytes; request() comes from ReadParameterCommand, and response keeps
 * the reply payload as the value.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import timber.log.Timber;

public class ReadByteArrayParameterCommand extends ReadParameterCommand<byte[]> {

    private Optional<byte[]> value = Optional.absent();

    public ReadByteArrayParameterCommand(int tid, int blockId, int parameterIndex) {
        super(tid, blockId, parameterIndex);
    }

    @Override
    public Optional<byte[]> getValue() {
        return value;
    }

    /**
     * On CID_ACK the payload, a fresh array from copyOfRange, becomes the value. On any other
     * status only the response is cleared, so a value from an earlier reply stays visible through
     * getValue.
     */
    public void response(final byte[] data) {
        final Response response = toResponse(data);

        if (response.getStatus() == Response.ResponseStatus.CID_ACK) {
            byte[] payload = getDataFromResponse(data);

            Timber.d("ExtendedEnvelopeCurve/ReadByteArrayParameterCommand: Received %d Byte(s) [%s]", payload.length, ByteUtils.bytesToHex(payload, ", "));

            value = Optional.of(payload);
            this.response = Optional.of(response);
        } else {
            this.response = Optional.absent();
        }
    }
}
