package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the DisplayRange element found in the configuration file
 */
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "DisplayRange")
public class DisplayRange {

    /**
     * Boxed, so null means the attribute was absent.
     */
    @Attribute(name = "yMin", required = false)
    private Double yMin;

    @Attribute(name = "yMax", required = false)
    private Double yMax;

    public Double getYMin() {
        return yMin;
    }

    public Double getYMax() {
        return yMax;
    }
}
