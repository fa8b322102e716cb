/*
 * Binds an enumerated parameter: an optional Enumerated element, an optional Default element and a
 * bit size. Its byte length is computed from the bit size in the same way as in NumberParameter.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a ParameterEnum element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "ParameterEnum")
public class ParameterEnum extends Parameter {

    private static final int BITS_PER_BYTE = 8;

    @Element(name = "Enumerated", required = false)
    private Enumerated enumerated;

    /**
     * The leading underscore is needed because default is a Java keyword; the annotation still
     * maps the field to the Default element.
     */
    @Element(name = "Default", required = false)
    private Default _default;

    @Attribute(name = "bitSize", required = false)
    private int bitSize;

    public Enumerated getEnumerated() {
        return enumerated;
    }

    public void setEnumerated(Enumerated enumerated) {
        this.enumerated = enumerated;
    }

    public Default getDefault() {
        return _default;
    }

    public void setDefault(Default _default) {
        this._default = _default;
    }

    public int getBitSize() {
        return bitSize;
    }

    public void setBitSize(int bitSize) {
        this.bitSize = bitSize;
    }

    @Override
    public int getLength() {
        // Ignores the inherited length attribute: bitSize 1 gives ceil(1 / 8.0) = 1 byte, and a
        // missing bitSize gives 0.
        return (int) Math.ceil(bitSize / (double) BITS_PER_BYTE);
    }
}
