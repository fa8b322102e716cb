/*
 * Holds the Measurement element of the envelope-curve configuration as Simple XML binds it. It has
 * four optional child elements (display range, read range, resolution and reference peak) and two
 * optional unit attributes. The Simple XML serializer fills the fields by reflection when it reads
 * the file. The getters and setters only pass values through without checks, so callers must
 * handle null for any element or attribute the file leaves out.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents the Measurement element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Measurement")
public class Measurement {

    @Element(name = "DisplayRange", required = false)
    private DisplayRange displayRange;

    @Element(name = "ReadRange", required = false)
    private ReadRange readRange;


    @Element(name = "Resolution", required = false)
    private Resolution resolution;


    @Element(name = "RefPeak", required = false)
    private RefPeak refPeak;

    /**
     * The serializer converts this attribute into an XUnit constant, so its text must match one of
     * that enum's names exactly; the field stays null when the attribute is absent.
     */
    @Attribute(name = "xUnit", required = false)
    private XUnit xUnit;

    /**
     * Unlike xUnit, this is kept as raw text with no fixed set of allowed values.
     */
    @Attribute(name = "yUnit", required = false)
    private String yUnit;

    public DisplayRange getDisplayRange() {
        return displayRange;
    }

    public void setDisplayRange(DisplayRange displayRange) {
        this.displayRange = displayRange;
    }

    public ReadRange getReadRange() {
        return readRange;
    }

    public void setReadRange(ReadRange readRange) {
        this.readRange = readRange;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public RefPeak getRefPeak() {
        return refPeak;
    }

    public void setRefPeak(RefPeak refPeak) {
        this.refPeak = refPeak;
    }

    public XUnit getXUnit() {
        return xUnit;
    }

    public void setXUnit(XUnit xUnit) {
        this.xUnit = xUnit;
    }

    public String getYUnit() {
        return yUnit;
    }

    public void setYUnit(String yUnit) {
        this.yUnit = yUnit;
    }


}
