package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:complexType name="WithUniqueId">, used by Name, Tag, State, SerialNumber, DistanceUnit,
 * RefCurveTSValue, PeakMarker and RefPeak/Curve
 */
@Root(name = "WithUniqueId")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class WithUniqueId {
    @Attribute(name = "uniqueId", required = false)
    private String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }
}
