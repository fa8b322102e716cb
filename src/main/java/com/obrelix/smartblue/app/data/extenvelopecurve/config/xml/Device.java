/*
 * Maps a Device element holding four optional identifying children, Name, Tag, State and
 * SerialNumber, each bound to the same WithUniqueId type.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:element name="Device">
 * <xsd:complexType>
 * <xsd:sequence>
 * <xsd:element name="Name" type="tssc:WithUniqueId" minOccurs="0" maxOccurs="1"/>
 * <xsd:element name="Tag" type="tssc:WithUniqueId" minOccurs="0" maxOccurs="1"/>
 * <xsd:element name="State" type="tssc:WithUniqueId" minOccurs="0" maxOccurs="1"/>
 * <xsd:element name="SerialNumber" type="tssc:WithUniqueId" minOccurs="0" maxOccurs="1"/>
 * </xsd:sequence>
 * </xsd:complexType>
 * </xsd:element>
 */

@Root(name = "Device")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Device {
    /**
     * Because all four fields share one type, only the element name in each annotation decides
     * where a child goes. A child whose name matches none of them is not bound to any field, and
     * every field here may be null.
     */
    @Element(required = false, name = "Name")
    private WithUniqueId name;
    @Element(required = false, name = "Tag")
    private WithUniqueId tag;
    @Element(required = false, name = "State")
    private WithUniqueId state;
    /**
     * Held as WithUniqueId like the other three, not as a plain string.
     */
    @Element(required = false, name = "SerialNumber")
    private WithUniqueId serialNumber;

    public WithUniqueId getName() {
        return name;
    }

    public void setName(WithUniqueId name) {
        this.name = name;
    }

    public WithUniqueId getTag() {
        return tag;
    }

    public void setTag(WithUniqueId tag) {
        this.tag = tag;
    }

    public WithUniqueId getState() {
        return state;
    }

    public void setState(WithUniqueId state) {
        this.state = state;
    }

    public WithUniqueId getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(WithUniqueId serialNumber) {
        this.serialNumber = serialNumber;
    }

}
