package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the Default element of a ParameterEnum or ParameterEnumBitfield
 */
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Default")
public class Default {

    @Attribute(name = "value", required = false)
    private String value;

    public String getValue() {
        return value;
    }
}
