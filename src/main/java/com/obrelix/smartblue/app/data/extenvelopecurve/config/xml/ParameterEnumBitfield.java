/*
 * Binds a bitfield enumerated parameter with the same Enumerated, Default and bitSize bindings as
 * ParameterEnum. Unlike ParameterEnum, it does not override getLength, so its byte length comes
 * from the inherited length attribute and bitSize has no effect on it.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a ParameterEnumBitfield found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "ParameterEnumBitfield")
public class ParameterEnumBitfield extends Parameter {

    @Element(name = "Enumerated", required = false)
    private Enumerated enumerated;

    @Element(name = "Default", required = false)
    private Default _default;

    /**
     * Defaults to 0 when the attribute is absent, and is only reached through its accessors here.
     */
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
}
