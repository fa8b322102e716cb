package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:simpleType name="Locale">
 * <xsd:restriction base="xsd:string">
 * <xsd:enumeration value="de"/>
 * <xsd:enumeration value="en"/>
 * <xsd:enumeration value="fr"/>
 * <xsd:enumeration value="es"/>
 * <xsd:enumeration value="it"/>
 * <xsd:enumeration value="nl"/>
 * <xsd:enumeration value="id"/>
 * <xsd:enumeration value="ja"/>
 * <xsd:enumeration value="ko"/>
 * <xsd:enumeration value="pl"/>
 * <xsd:enumeration value="pt"/>
 * <xsd:enumeration value="tr"/>
 * <xsd:enumeration value="ru"/>
 * <xsd:enumeration value="vi"/>
 * <xsd:enumeration value="zh"/>
 * <xsd:enumeration value="cs"/>
 * <xsd:enumeration value="sv"/>
 * </xsd:restriction>
 * </xsd:simpleType>
 */
@Root(name = "Locale")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public enum Locale {
    /**
     * Constants are matched to the XML text by name, so they must stay lowercase codes. Inside
     * this package the simple name Locale means this enum, not java.util.Locale.
     */
    de, en, fr, es, it, nl, id, ja, ko, pl, pt, tr, ru, vi, zh, cs, sv;

}
