/*
 * Simple XML fills each Marker from the child elements Symbol, Color and StandardCalculation and
 * from five attributes. Every one of these is optional, so any getter except getOrder may return
 * null. The order field is outside the XML mapping and is filled only through setOrder.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a Marker element found in the Markers of a CurveSet
 */
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Marker")
public class Marker {

    @Element(name = "Symbol", required = false)
    private Symbol symbol;

    @Element(name = "Color", required = false)
    private Color color;

    @Element(name = "StandardCalculation", required = false)
    private StandardCalculation standardCalculation;

    @Attribute(name = "uniqueId", required = false)
    private String uniqueId;

    @Attribute(name = "label", required = false)
    private String label;

    /**
     * Converted from the attribute text to a MarkerKind constant during parsing; an absent
     * attribute leaves null.
     */
    @Attribute(name = "kind", required = false)
    private MarkerKind kind;

    /**
     * Both display flags stay raw strings; no boolean conversion happens here.
     */
    @Attribute(name = "displayValue", required = false)
    private String displayValue;

    @Attribute(name = "displayOppositeEdge", required = false)
    private String displayOppositeEdge;

    /**
     * Not annotated: position in the Markers list, set after parsing.
     */
    private int order;

    public Symbol getSymbol() {
        return symbol;
    }

    public Color getColor() {
        return color;
    }

    public StandardCalculation getStandardCalculation() {
        return standardCalculation;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getLabel() {
        return label;
    }

    public MarkerKind getKind() {
        return kind;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getDisplayOppositeEdge() {
        return displayOppositeEdge;
    }

    /**
     * Returns 0 until setOrder is called, which is also the value the first list position would
     * give.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
