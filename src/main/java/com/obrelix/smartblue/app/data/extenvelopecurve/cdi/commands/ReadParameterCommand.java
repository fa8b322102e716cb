/*
 * Base for parameter reads: it fixes the CID to CID_READ_REQUEST and builds a 13-byte checksummed
 * frame, while subclasses decode the reply and expose it through getValue.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.google.common.base.Optional;

public abstract class ReadParameterCommand<T> extends Command {
    private static final int SIZE = 13;

    public ReadParameterCommand(int tid, int blockId, int parameterIndex) {
        super(tid, Command.CID_READ_REQUEST, blockId, parameterIndex);
    }

    public byte[] request() {
        byte[] command = build(SIZE);
        return addChecksum(command);
    }

    public abstract Optional<T> getValue();
}
