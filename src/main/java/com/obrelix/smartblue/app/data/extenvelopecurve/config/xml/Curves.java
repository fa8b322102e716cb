/*
 * Maps a Curves element to the list of Curve children it wraps.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:complexType name="Curves">
 * <xsd:sequence>
 * <xsd:element ref="tssc:Curve" minOccurs="0" maxOccurs="unbounded"/>
 * </xsd:sequence>
 * </xsd:complexType>
 */

@Root(name = "Curves")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Curves {
    /**
     * Inline list of Curve entries placed directly inside Curves. The field is uninitialized, so
     * getCurve can return null when the element holds no curves.
     */
    @ElementList(required = false, inline = true, entry = "Curve", name = "Curve")
    private List<Curve> curve;

    public List<Curve> getCurve() {
        return curve;
    }

    public void setCurve(List<Curve> curve) {
        this.curve = curve;
    }

}
