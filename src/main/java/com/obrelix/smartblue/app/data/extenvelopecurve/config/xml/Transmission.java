/*
 * Binds the Transmission element, grouping the snapped parameters list and the protocol
 * description as two optional children.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the Transmission element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Transmission")
public class Transmission {

    /**
     * Null when the element is missing, in which case no mapped parameter list is reachable
     * through this object.
     */
    @Element(name = "SnappedParameters", required = false)
    private SnappedParameters snappedParameters;

    @Element(name = "Protocol", required = false)
    private Protocol protocol;

    public SnappedParameters getSnappedParameters() {
        return snappedParameters;
    }

    public void setSnappedParameters(SnappedParameters snappedParameters) {
        this.snappedParameters = snappedParameters;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(final Protocol protocol) {
        this.protocol = protocol;
    }
}
