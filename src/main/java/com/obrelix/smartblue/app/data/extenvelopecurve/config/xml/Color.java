package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a Color element found in the configuration file
 */
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Color")
public class Color {

    /**
     * Decimal strings; a is the alpha in percent and may be absent.
     */
    @Attribute(name = "r", required = false)
    private String r;

    @Attribute(name = "g", required = false)
    private String g;

    @Attribute(name = "b", required = false)
    private String b;

    @Attribute(name = "a", required = false)
    private String a;

    public boolean hasA() {
        return a != null;
    }

    public String getA() {
        return a;
    }

    public String getR() {
        return r;
    }

    public String getG() {
        return g;
    }

    public String getB() {
        return b;
    }
}
