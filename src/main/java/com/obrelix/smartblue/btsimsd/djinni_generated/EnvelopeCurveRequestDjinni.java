package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * Values are stored as given; nothing checks that xMin is at most xMax or that xDecimation is
 * positive.
 */
public final class EnvelopeCurveRequestDjinni {
    // Desired bit resolution of the y values.
    final byte bitResolution;
    // Engineering unit code for the values on the x axis.
    final short xEngUnit;
    // Minimum of the x value.
    final float xMin;
    // Maximum of the x value.
    final float xMax;
    // Decimation of the x value.
    final float xDecimation;
    // Sequence number of the request.
    final int sequenceNumber;

    /**
     * byte is signed, so bitResolution ranges -128 to 127; a raw 200 reads back as -56.
     */
    public EnvelopeCurveRequestDjinni(byte bitResolution, short xEngUnit, float xMin, float xMax, float xDecimation, int sequenceNumber) {
        this.bitResolution = bitResolution;
        this.xEngUnit = xEngUnit;
        this.xMin = xMin;
        this.xMax = xMax;
        this.xDecimation = xDecimation;
        this.sequenceNumber = sequenceNumber;
    }

    public byte getBitResolution() {
        return bitResolution;
    }

    /**
     * xEngUnit is a signed short, -32768 to 32767.
     */
    public short getXEngUnit() {
        return xEngUnit;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getXDecimation() {
        return xDecimation;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public String toString() {
        return "EnvelopeCurveRequestDjinni{" +
                "bitResolution=" + bitResolution +
                ",xEngUnit=" + xEngUnit +
                ",xMin=" + xMin +
                ",xMax=" + xMax +
                ",xDecimation=" + xDecimation +
                ",sequenceNumber=" + sequenceNumber +
                "}";
    }
}
