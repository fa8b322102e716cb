/*
 * Maps an Enumerated element to the list of Enum entries it contains.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:complexType name="Enumerated">
 * <xsd:sequence>
 * <xsd:element name="Enum" type="tssc:Enum" minOccurs="0" maxOccurs="unbounded"/>
 * </xsd:sequence>
 * </xsd:complexType>
 */
@Root(name = "Enumerated")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Enumerated {
    /**
     * Inline list of Enum elements. The field is named enums but its accessors are getEnum and
     * setEnum, and it is null when no entries were read.
     */
    @ElementList(required = false, inline = true, entry = "Enum", name = "Enum")
    private List<Enum> enums;

    public List<Enum> getEnum() {
        return enums;
    }

    public void setEnum(List<Enum> enums) {
        this.enums = enums;
    }
}
