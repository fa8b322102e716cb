/*
 * Binds the RefPeak element, which names a curve through an optional Curve child of type
 * WithUniqueId and carries an optional readLower attribute.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a RefPeak element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "RefPeak")
public class RefPeak {

    @Element(name = "Curve", required = false)
    private WithUniqueId curve;

    /**
     * Boxed Integer, so an absent attribute gives null rather than 0, and callers must check for
     * null before unboxing.
     */
    @Attribute(name = "readLower", required = false)
    private Integer readLower;

    public WithUniqueId getCurve() {
        return curve;
    }

    public void setCurve(WithUniqueId curve) {
        this.curve = curve;
    }

    public Integer getReadLower() {
        return readLower;
    }

    public void setReadLower(Integer readLower) {
        this.readLower = readLower;
    }

}
