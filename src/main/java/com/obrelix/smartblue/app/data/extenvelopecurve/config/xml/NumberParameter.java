/*
 * Extends Parameter with a bit size and an optional value Range. It replaces the byte length from
 * the length attribute with one derived from the bit size, and ParameterInteger and ParameterFloat
 * reuse it unchanged.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a NumberParameter found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "NumberParameter")
public class NumberParameter extends Parameter {

    private static final int BITS_PER_BYTE = 8;

    /**
     * Primitive int, so a missing bitSize attribute leaves 0, which makes getLength return 0.
     */
    @Attribute(name = "bitSize", required = false)
    private int bitSize;

    @Element(name = "Range", required = false)
    protected Range range;

    public int getBitSize() {
        return bitSize;
    }

    public void setBitSize(int bitSize) {
        this.bitSize = bitSize;
    }

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    @Override
    public int getLength() {
        // Rounds bits up to whole bytes: bitSize 12 gives ceil(12 / 8.0) = 2, and 16 also gives
        // exactly 2.
        return (int) Math.ceil(bitSize / (double) BITS_PER_BYTE);
    }
}
