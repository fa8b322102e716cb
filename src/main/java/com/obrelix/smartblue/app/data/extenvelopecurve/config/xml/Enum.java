package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * An Enum entry of an Enumerated: a numeric value and its label
 */
@Root(name = "Enum")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Enum {
    @Attribute(name = "value", required = false)
    private String value;
    @Attribute(name = "label", required = false)
    private String label;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
