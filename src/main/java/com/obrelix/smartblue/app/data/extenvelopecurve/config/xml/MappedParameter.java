/*
 * Maps a MappedParameter element that has no child content and holds two optional string
 * attributes, uniqueId and mappedId.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:element name="MappedParameter">
 * <xsd:complexType mixed="false">
 * <xsd:choice/>
 * <xsd:attribute name="uniqueId" type="tssc:Stringsc" use="optional"/>
 * <xsd:attribute name="mappedId" type="tssc:Stringsc" use="optional"/>
 * </xsd:complexType>
 * </xsd:element>
 */
@Root(name = "MappedParameter")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class MappedParameter {
    /**
     * Both attributes are optional, so either getter may return null and an instance can be half
     * filled; nothing here checks that both are present.
     */
    @Attribute(name = "uniqueId", required = false)
    private String uniqueId;
    @Attribute(name = "mappedId", required = false)
    private String mappedId;

    public String getMappedId() {
        return mappedId;
    }

    public void setMappedId(String mappedId) {
        this.mappedId = mappedId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

}
