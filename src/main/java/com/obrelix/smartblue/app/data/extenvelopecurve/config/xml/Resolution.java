/*
 * Binds the Resolution element, which holds two optional limits for the x axis: a maximum point
 * count and a maximum decimation.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the Resolution element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Resolution")
public class Resolution {

    /**
     * Both fields are boxed, so each stays null when its attribute is missing, and a value of 0
     * that is present stays distinguishable from one that is absent.
     */
    @Attribute(name = "xMaxPoints", required = false)
    private Integer xMaxPoints;

    @Attribute(name = "xMaxDecimation", required = false)
    private Double xMaxDecimation;

    public Integer getXMaxPoints() {
        return xMaxPoints;
    }

    public void setXMaxPoints(Integer xMaxPoints) {
        this.xMaxPoints = xMaxPoints;
    }

    public Double getXMaxDecimation() {
        return xMaxDecimation;
    }

    public void setXMaxDecimation(Double xMaxDecimation) {
        this.xMaxDecimation = xMaxDecimation;
    }
}
