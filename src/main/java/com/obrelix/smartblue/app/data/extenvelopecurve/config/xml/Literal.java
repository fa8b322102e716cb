package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a Literal element found in the configuration file
 */
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Literal")
public class Literal {

    @Attribute(name = "type", required = false)
    private Type type;

    /**
     * Kept as text; callers convert it according to type.
     */
    @Attribute(name = "value", required = false)
    private String value;

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
