/*
 * Builds a parameter-write request whose size is 13 plus the value's byte length, copies the value
 * in at offset 11, and checksums it; a reply counts as success only when it was acknowledged with
 * CID_ACK.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.google.common.base.Optional;

public class WriteParameterCommand extends Command {

    private static final int SIZE = 13;

    private final int value;
    private final int length;


    public WriteParameterCommand(int tid, int cid, int blockId, int parameterIndex, int value, int length) {
        super(tid, cid, blockId, parameterIndex);
        this.value = value;
        this.length = length;
    }

    @Override
    public byte[] request() {
        // The frame grows with the value width, e.g. a length of 4 gives a 17-byte request.
        byte[] request = build(SIZE + length);

        memcpy(request, 11, value, length);

        addChecksum(request);
        return request;
    }

    @Override
    public void response(byte[] response) {
        Response r = toResponse(response);

        if (r.status == Response.ResponseStatus.CID_ACK) {
            this.response = Optional.of(r);
        } else {
            this.response = Optional.absent();
        }
    }

    @Override
    public boolean wasSuccessful() {
        return response.isPresent();
    }

}
