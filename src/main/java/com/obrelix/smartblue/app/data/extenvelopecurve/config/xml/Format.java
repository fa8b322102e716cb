package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the Format element of a CurveSet (arguments formatStringX/formatStringY)
 */
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Format")
public class Format {

    @Element(name = "Arguments", required = false)
    private Arguments arguments;

    public Arguments getArguments() {
        return arguments;
    }
}
