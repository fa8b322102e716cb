package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:simpleType name="CurveKind">
 * <xsd:restriction base="xsd:string">
 * <xsd:enumeration value="smCurve"/>
 * <xsd:enumeration value="mapVector"/>
 * <xsd:enumeration value="diagCurve"/>
 * <xsd:enumeration value="refCurve"/>
 * </xsd:restriction>
 * </xsd:simpleType>
 */
@Root(name = "CurveKind")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public enum CurveKind {

    /**
     * Names must match the XML text exactly, including the lowercase first letter. An unknown kind
     * fails the read.
     */
    smCurve, mapVector, diagCurve, refCurve;

}
