package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:simpleType name="MarkerKind">
 * <xsd:restriction base="xsd:string">
 * <xsd:enumeration value="x"/>
 * <xsd:enumeration value="xy"/>
 * <xsd:enumeration value="header"/>
 * </xsd:restriction>
 * </xsd:simpleType>
 */
@Root(name = "MarkerKind")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public enum MarkerKind {
    /**
     * Matched to the XML text by exact name; an unknown kind fails the read.
     */
    x, xy, header;

}
