/*
 * Maps a Localizations element to the list of Localization entries it holds.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:element name="Localizations">
 * <xsd:complexType>
 * <xsd:sequence>
 * <xsd:element name="Localization" type="tssc:Localization" minOccurs="0" maxOccurs="unbounded"/>
 * </xsd:sequence>
 * </xsd:complexType>
 * </xsd:element>
 */
@Root(name = "Localizations")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Localizations {

    /**
     * Inline list: Localization elements appear directly under Localizations, so no wrapper
     * element is expected. The field has no initializer, so it is left null, not empty, when
     * nothing was bound.
     */
    @ElementList(required = false, inline = true, entry = "Localization", name = "Localization")
    private List<Localization> localization;

    public List<Localization> getLocalization() {
        return localization;
    }

    public void setLocalization(List<Localization> localization) {
        this.localization = localization;
    }

}
