/*
 * Maps a CompatibleDeviceTypes element to a list of its DeviceType children.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:complexType name="CompatibleDeviceTypes">
 * <xsd:sequence>
 * <xsd:element name="DeviceType" type="tssc:DeviceType" minOccurs="0" maxOccurs="unbounded"/>
 * </xsd:sequence>
 * </xsd:complexType>
 */

@Root(name = "CompatibleDeviceTypes")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class CompatibleDeviceTypes {
    /**
     * Inline list: each DeviceType element sits directly under CompatibleDeviceTypes with no extra
     * wrapper. The field has no initializer, so the getter can return null when nothing was read.
     */
    @ElementList(required = false, inline = true, entry = "DeviceType", name = "DeviceType")
    private List<DeviceType> deviceType;

    public List<DeviceType> getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(List<DeviceType> deviceType) {
        this.deviceType = deviceType;
    }

}
