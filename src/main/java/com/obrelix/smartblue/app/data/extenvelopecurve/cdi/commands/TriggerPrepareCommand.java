/*
 * Builds a 14-byte trigger-prepare request, with the command code in byte 11 and the checksum
 * added last, and keeps a parsed reply only when its status is CID_ACK.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.google.common.base.Optional;

public class TriggerPrepareCommand extends Command {

    private static final int SIZE = 14;


    public TriggerPrepareCommand(int tid, int cid, int blockId, int parameterIndex) {
        super(tid, cid, blockId, parameterIndex);
    }

    @Override
    public byte[] request() {
        byte[] request = build(SIZE);

        request[11] = 0; // int8 Command: Prepare Trigger = 0;

        addChecksum(request);
        return request;
    }

    @Override
    public void response(byte[] response) {
        Response r = toResponse(response);

        // Any other status sets the response to absent, replacing any earlier reply.
        if (r.status == Response.ResponseStatus.CID_ACK) {
            this.response = Optional.of(r);
        } else {
            this.response = Optional.absent();
        }
    }

}
