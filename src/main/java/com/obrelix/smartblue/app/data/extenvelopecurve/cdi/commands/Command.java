/*
 * Base for the binary request/reply commands. A subclass calls build to lay out the fixed header,
 * then addChecksum to fill the last two bytes, and request() returns that frame. The reply goes to
 * response(byte[]), which wraps it in a Response, checks its status and stores the result in the
 * shared response field. Callers read that field back through getResponse.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.obrelix.smartblue.app.utils.ChecksumUtil;
import com.google.common.base.Optional;

import java.util.Arrays;

public abstract class Command {
    /**
     * Byte positions of the frame header; a 13-byte frame gets LEN 13 - PAYLOAD_OFFSET = 7.
     */
    protected static final int STX_IDX = 0;
    protected static final int LEN_IDX = 1;
    protected static final int ADL_IDX = 2;
    protected static final int TID_IDX = 3;
    protected static final int CID_IDX = 4;
    protected static final int STA_IDX = 5;
    protected static final int ERR_IDX = 6;
    protected static final int CHECKSUM_START = 1;
    protected static final int CHECKSUM_END_OFFSET = 2;
    protected static final int PAYLOAD_OFFSET = 6;
    public static final byte CID_GET_REQUEST = 0x33;
    public static final byte CID_SET_REQUEST = 0x32;
    public static final byte CID_READ_REQUEST = 0x35;
    public static final byte CID_WRITE_REQUEST = 0x34;

    protected static class ByteConstants {
        protected static final byte STX = 0x02;
        protected static final byte ZERO = 0x00;
        protected static final byte ADL = ZERO;
        protected static final byte TID = (byte)0x40;
    }

    private static final int CHECKSUM_INITIAL = 0xFFFF;

    protected int tid = ByteConstants.TID;
    protected int cid;
    protected int blockId;
    protected int parameterIndex;

    /**
     * Absent until a reply is accepted; subclasses set it to the wrapped Response on CID_ACK and
     * back to absent on any other status.
     */
    protected Optional<Response> response = Optional.absent();


    public abstract byte[] request();
    public abstract void response(byte[] data);


    protected Command(int tid, int cid, int blockId, int parameterIndex) {
        this.tid = tid;
        this.cid = cid;
        this.blockId = blockId;
        this.parameterIndex = parameterIndex;
    }

    /**
     * Turns a start/length pair into the start/end pair that ChecksumUtil.calculate takes.
     */
    protected byte[] checksum(byte[] data, int start, int length) {
        return ChecksumUtil.calculate(data, start, start + length);
    }

    /**
     * Fills the bytes before the checksum. Bytes from index 11 on stay zero until addChecksum
     * writes the last two, so the commands here use 13. For commandSize 13, LEN becomes 7, blockId
     * goes to indices 5-6 and parameterIndex to 8-9.
     */
    protected byte[] build(int commandSize) {
        byte[] command = new byte[commandSize];

        command[STX_IDX] = ByteConstants.STX;
        command[LEN_IDX] = (byte)(commandSize - PAYLOAD_OFFSET);
        command[ADL_IDX] = ByteConstants.ADL;
        command[TID_IDX] = (byte)tid;
        command[CID_IDX] = (byte)cid;

        memcpy(command, CID_IDX + 1, blockId, 2);
        command[7] = 0x00;
        memcpy(command, 8, parameterIndex, 2);
        command[10] = 0x00;

        return command;
    }

    /**
     * Checksums from index 1 up to the last two bytes, skipping STX, then writes the result into
     * those two bytes. For a 13-byte frame this is calculate(command, 1, 11), stored at indices
     * 11-12, so every other byte must be set first.
     */
    protected byte[] addChecksum(byte[] command) {
        byte[] cks16 = checksum(command, CHECKSUM_START, command.length - CHECKSUM_START - CHECKSUM_END_OFFSET);
        memcpy(command, command.length - CHECKSUM_END_OFFSET, cks16);
        return command;
    }

    /**
     * Base answer is false and no command shown overrides it; success is signalled by getResponse
     * being present.
     */
    public boolean wasSuccessful() {
        return false;
    }

    protected Response toResponse(final byte[] response) {
        return new Response(response);
    }

    /**
     * Drops the 6-byte header and the 2-byte trailing checksum, so a 30-byte reply yields 22
     * payload bytes and an 8-byte reply yields none. A reply under 8 bytes makes
     * Arrays.copyOfRange throw.
     */
    protected byte[] getDataFromResponse(final byte[] response) {
        return Arrays.copyOfRange(response, 6, response.length-2);
    }

    protected void memcpy(byte[] destination, int position, byte[] source) {
        ByteUtils.memcpy(destination, position, source);
    }

    protected void memcpy(byte[] destination, int position, int value, int length) {
        ByteUtils.memcpy(destination, position, value, length);
    }

    protected void memcpy(byte[] destination, int position, float value, int length) {
        ByteUtils.memcpy(destination, position, value, length);
    }

    public Optional<Response> getResponse() {
        return response;
    }
}
