/*
 * Parses a raw reply frame on construction. It recomputes the checksum over bytes 1 up to the last
 * two, reads the one-byte header fields and classifies the frame as CID_ACK, CID_NACK or
 * CHECKSUM_MISMATCH. The CID decides the shape: below 0x80 the frame is a negative reply carrying
 * a two-byte error code at index 6, otherwise a positive one whose payload starts at index 6.
 * Commands read getStatus and, on acknowledgement, decode the payload themselves and set body.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.ErrorCode;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.STA;
import com.obrelix.smartblue.app.utils.ByteUtils;
import com.obrelix.smartblue.app.utils.ChecksumUtil;

import java.util.Arrays;

import timber.log.Timber;

public class Response<B extends ResponseBody> {

    public enum ResponseStatus {CHECKSUM_MISMATCH, CID_ACK, CID_NACK};

    /**
     * Pairs the checksum taken from the frame with the recomputed one; match compares them byte
     * for byte and is false when the lengths differ.
     */
    public static class Checksum {
        private byte[] received;
        private byte[] calculated;

        public Checksum(final byte[] received, final byte[] calculated) {
            this.received = received;
            this.calculated = calculated;
        }

        public boolean match() {
            return Arrays.equals(received, calculated);
        }
    }

    /**
     * Holds the header values as read, plus the STA and ErrorCode lookups. err stays 0 and error
     * stays NoError unless the six-argument constructor is used, which happens only for negative
     * replies.
     */
    public static class ResponseHeader {
        STA status = STA.INVALID;
        int err = 0;
        ErrorCode error = ErrorCode.NoError;

        int len;
        int adl;
        int tid;
        int cid;
        int sta;

        public ResponseHeader(int len, int adl, int tid, int cid, int sta) {
            super();

            this.len = len;
            this.adl = adl;
            this.tid = tid;
            this.cid = cid;
            this.sta = sta;

            status = STA.fromInt(sta);
        }

        public ResponseHeader(int len, int adl, int tid, int cid, int sta, int err) {
            this(len, adl, tid, cid, sta);

            this.err = err;
            this.error = ErrorCode.fromInt(err);
        }

        public int getLen() {
            return len;
        }

        public int getAdl() {
            return adl;
        }

        public int getTid() {
            return tid;
        }

        public int getCid() {
            return cid;
        }

        public int getSta() {
            return sta;
        }

        public STA getStatus() {
            return status;
        }

        public int getErr() {
            return err;
        }

        public ErrorCode getError() {
            return error;
        }
    }

    protected ResponseHeader header;
    /**
     * Stays null until a command assigns a decoded body.
     */
    protected B body;
    protected Response.Checksum checksum;

    protected ResponseStatus status;

    protected static final int STX_IDX = 0;
    protected static final int LEN_IDX = 1;
    protected static final int ADL_IDX = 2;
    protected static final int TID_IDX = 3;
    protected static final int CID_IDX = 4;
    protected static final int STA_IDX = 5;
    protected static final int ERR_IDX = 6;

    protected static final int PAYLOAD_OFFSET = 6;

    private static final int CHECKSUM_START = 1;

    protected Response(final byte[] data) {
        // The end index data.length - 6 + 4 equals data.length - 2, so the sum covers index 1 up
        // to the trailing checksum, the same span Command.addChecksum uses. For a 13-byte frame
        // this is calculate(data, 1, 11). The header reads below need at least 6 bytes, or 8 for a
        // negative reply.
        byte[] expected_checksum = ChecksumUtil.calculate(data, CHECKSUM_START, data.length - PAYLOAD_OFFSET + 4);
        byte[] received_checksum = Arrays.copyOfRange(data, data.length - 2, data.length);

        checksum = new Checksum(received_checksum, expected_checksum);

        int len = ByteUtils.getIntLittleEndian(data, LEN_IDX, 1);
        int adl = ByteUtils.getIntLittleEndian(data, ADL_IDX, 1);
        int tid = ByteUtils.getIntLittleEndian(data, TID_IDX, 1);
        int cid = ByteUtils.getIntLittleEndian(data, CID_IDX, 1);
        int sta = ByteUtils.getIntLittleEndian(data, STA_IDX, 1);

        // A negative reply with a good checksum becomes CID_NACK and a positive one becomes
        // CID_ACK. A bad checksum gives CHECKSUM_MISMATCH either way, but the header is still
        // built so it can be logged.
        if (cid < 0x80) {
            int err = ByteUtils.getIntLittleEndian(data, ERR_IDX, 2);

            header = new ResponseHeader(len, adl, tid, cid, sta, err);
            status = checksum.match() ? Response.ResponseStatus.CID_NACK : Response.ResponseStatus.CHECKSUM_MISMATCH;
        } else {
            header = new ResponseHeader(len, adl, tid, cid, sta);
            status = checksum.match() ? Response.ResponseStatus.CID_ACK : Response.ResponseStatus.CHECKSUM_MISMATCH;
        }

        if (status == ResponseStatus.CHECKSUM_MISMATCH) {
            Timber.e("ExtendedEnvelopeCurve/Response: Checksums [%s] and [%s] do not match!",
                ByteUtils.bytesToHex(expected_checksum, ", "),
                ByteUtils.bytesToHex(received_checksum, ", ")
            );
        } else if (status == ResponseStatus.CID_NACK) {
            Timber.e("ExtendedEnvelopeCurve/Response: LEN=0x%02X, ADL=0x%02X, TID=0x%02X, CID=0x%02X, STA=0x%02X (%s), ERR=0x%04X (%s)",
                len, adl, tid, cid, sta, STA.asString(sta), header.err, ErrorCode.fromInt(header.err).toString()
            );
        } else {
            Timber.d("ExtendedEnvelopeCurve/Response: LEN=0x%02X, ADL=0x%02X, TID=0x%02X, CID=0x%02X, STA=0x%02X (%s)",
                    len, adl, tid,  cid, sta, STA.asString(sta)
            );
        }

    }

    public ResponseHeader getHeader() {
        return header;
    }

    /**
     * Commands accept the frame and decode its payload only when this is CID_ACK.
     */
    public ResponseStatus getStatus() {
        return status;
    }

    public B getBody() {
        return body;
    }

    public Checksum getChecksum() {
        return checksum;
    }

}
