/*
 * Binds the Protocol element, pairing an optional Arguments child with an algorithm attribute
 * parsed into the ProtocolAlgorithm enum.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the Protocol element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Protocol")
public class Protocol {

    @Element(name = "Arguments", required = false)
    private Arguments arguments;

    /**
     * TofEsV1 is the only ProtocolAlgorithm constant, so it is the one value this attribute can
     * bind to; when the attribute is absent, the field stays null.
     */
    @Attribute(name = "algorithm", required = false)
    private ProtocolAlgorithm algorithm;

    public Arguments getArguments() {
        return arguments;
    }

    public void setArguments(Arguments arguments) {
        this.arguments = arguments;
    }

    public ProtocolAlgorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(ProtocolAlgorithm algorithm) {
        this.algorithm = algorithm;
    }
}
