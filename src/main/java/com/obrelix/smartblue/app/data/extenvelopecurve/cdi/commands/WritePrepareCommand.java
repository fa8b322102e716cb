/*
 * Builds a 33-byte request that announces a coming curve write. Single-byte fields for
 * transaction, channel, data id, version and bit resolution go at offsets 11 to 15, a two-byte x
 * unit at 16, four-byte floats for x minimum, maximum and decimation at 18, 22 and 26, and the
 * compression type at 30, with the checksum added last. A reply is kept only when it is
 * acknowledged with CID_ACK.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands;

import com.google.common.base.Optional;

public class WritePrepareCommand extends Command {

    private static final int SIZE = 33;

    private int transactionId;
    private int channel;
    private int dataID;
    private int versionInfo;
    private int bitResolution;
    private int xEngineeringUnit;
    private float xMin;
    private float xMax;
    private float xDecimation;
    private int compressionType;


    public WritePrepareCommand(int tid, int cid, int blockId, int parameterIndex,
                               int transactionId, int channel, int dataID, int versionInfo, int bitResolution,
                               int xEngineeringUnit, float xMin, float xMax, float xDecimation, int compressionType) {
        super(tid, cid, blockId, parameterIndex);
        this.transactionId = transactionId;
        this.channel = channel;
        this.dataID = dataID;
        this.versionInfo = versionInfo;
        this.bitResolution = bitResolution;
        this.xEngineeringUnit = xEngineeringUnit;
        this.xMin = xMin;
        this.xMax = xMax;
        this.xDecimation = xDecimation;
        this.compressionType = compressionType;
    }

    @Override
    public byte[] request() {

        byte[] request = build(SIZE);

        // Each cast keeps only the low 8 bits, e.g. 300 is sent as 44.
        request[11] = (byte)transactionId;
        request[12] = (byte)channel;
        request[13] = (byte)dataID;
        request[14] = (byte)versionInfo;
        request[15] = (byte)bitResolution;

        // The offsets follow one another: 16+2=18, 18+4=22, 22+4=26 and 26+4=30, so widening any
        // field shifts every later offset and SIZE.
        memcpy(request, 16, xEngineeringUnit, 2);
        memcpy(request, 18, xMin, 4);
        memcpy(request, 22, xMax, 4);
        memcpy(request, 26, xDecimation, 4);

        request[30]= (byte)compressionType;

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

    /**
     * Status codes a prepare reply may carry; they are protected so subclasses and code in the
     * same package can compare against them.
     */
    protected static class PrepareStatus {
        protected static final int DEVICE_READY = 0x64;
        protected static final int SUCCESS = 0x0;
        protected static final int BUSY = 0xff;
    }
}
