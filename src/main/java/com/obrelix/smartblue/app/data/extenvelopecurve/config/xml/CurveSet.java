/*
 * Maps a CurveSet element, the container that groups a Color, distance unit, Format,
 * reference-curve value, Measurement, Transmission, the Curves list, Markers and a peak marker,
 * with optional uniqueId, label and description attributes. Every child and attribute is optional,
 * and each field stays null when its element is absent, so callers must null-check before walking
 * down to individual curves or markers. The accessors neither copy nor validate what they pass
 * through.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:element name="CurveSet">
 * <xsd:annotation>
 * <xsd:documentation>A set of curves.</xsd:documentation>
 * </xsd:annotation>
 * <xsd:complexType>
 * <xsd:sequence>
 * <xsd:element ref="tssc:Color" minOccurs="0" maxOccurs="1"/>
 * <xsd:element name="DistanceUnit" type="tssc:WithUniqueId" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Format" minOccurs="0" maxOccurs="1"/>
 * <xsd:element name="RefCurveTSValue" type="tssc:WithUniqueId" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Measurement" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Transmission" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Curves" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Markers" minOccurs="0" maxOccurs="1"/>
 * <xsd:element name="PeakMarker" type="tssc:WithUniqueId" minOccurs="0" maxOccurs="1"/>
 * </xsd:sequence>
 * <xsd:attribute name="uniqueId" type="xsd:string" use="optional"/>
 * <xsd:attribute name="label" type="xsd:string" use="optional"/>
 * <xsd:attribute name="description" type="xsd:string" use="optional"/>
 * </xsd:complexType>
 * </xsd:element>
 */

@Root(name = "CurveSet")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class CurveSet {
    /**
     * Each child is bound by its element name alone; the annotations do not enforce the order of
     * the schema sequence.
     */
    @Element(name = "Color", required = false)
    private Color color;
    /**
     * distanceUnit, refCurveTSValue and peakMarker share the WithUniqueId type. Only the element
     * name (DistanceUnit, RefCurveTSValue or PeakMarker) decides which field a child lands in, so
     * changing an annotation name silently moves data between them.
     */
    @Element(name = "DistanceUnit", required = false)
    private WithUniqueId distanceUnit;
    @Element(name = "Format", required = false)
    private Format format;
    @Element(name = "RefCurveTSValue", required = false)
    private WithUniqueId refCurveTSValue;
    @Element(name = "Measurement", required = false)
    private Measurement measurement;
    @Element(name = "Transmission", required = false)
    private Transmission transmission;
    /**
     * The Curves wrapper holds the actual list, so getCurves().getCurve() can be null at either
     * step.
     */
    @Element(name = "Curves", required = false)
    private Curves curves;
    /**
     * Uses the Markers type, whereas Curve maps its own Markers element to MarkerReferences; the
     * two share the element name but not the Java type.
     */
    @Element(name = "Markers", required = false)
    private Markers markers;
    @Element(name = "PeakMarker", required = false)
    private WithUniqueId peakMarker;
    /**
     * Optional here, unlike the uniqueId of Curve, which is required.
     */
    @Attribute(name = "uniqueId", required = false)
    private String uniqueId;
    @Attribute(name = "label", required = false)
    private String label;
    @Attribute(name = "description", required = false)
    private String description;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public WithUniqueId getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(WithUniqueId distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public WithUniqueId getRefCurveTSValue() {
        return refCurveTSValue;
    }

    public void setRefCurveTSValue(WithUniqueId refCurveTSValue) {
        this.refCurveTSValue = refCurveTSValue;
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    public void setMeasurement(Measurement measurement) {
        this.measurement = measurement;
    }

    public Transmission getTransmission() {
        return transmission;
    }

    public void setTransmission(Transmission transmission) {
        this.transmission = transmission;
    }

    public Curves getCurves() {
        return curves;
    }

    public void setCurves(Curves curves) {
        this.curves = curves;
    }

    public Markers getMarkers() {
        return markers;
    }

    public void setMarkers(Markers markers) {
        this.markers = markers;
    }

    public WithUniqueId getPeakMarker() {
        return peakMarker;
    }

    public void setPeakMarker(WithUniqueId peakMarker) {
        this.peakMarker = peakMarker;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
