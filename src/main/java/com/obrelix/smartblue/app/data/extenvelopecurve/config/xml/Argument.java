/*
 * Maps an Argument XML element, read and written by Simple XML, onto an object that may hold a
 * Parameter, a Literal or a Curve child and an optional name attribute. Every part is optional, so
 * an Argument can come back with all of them null. The isLiteral, isParameter and isCurve checks
 * report presence by testing for null. Nothing in the mapping stops more than one child from being
 * set, so code that branches on these checks decides precedence by the order in which it makes
 * them.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:sequence>
 * <xsd:element ref="tssc:Parameter" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Literal" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Curve" minOccurs="0" maxOccurs="1"/>
 * </xsd:sequence>
 * <xsd:attribute name="name" type="xsd:string" use="optional"/>
 * </xsd:complexType>
 */
@Root(name = "Argument")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Argument {
    @Element(required = false, name = "Parameter")
    private Parameter parameter;

    @Element(required = false, name = "Literal")
    private Literal literal;

    @Element(required = false, name = "Curve")
    private Curve curve;

    /**
     * Optional attribute; stays null when the element carries no name.
     */
    @Attribute(required = false, name = "name")
    private String name;

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    public Literal getLiteral() {
        return literal;
    }

    public void setLiteral(Literal literal) {
        this.literal = literal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurve(final Curve curve) {
        this.curve = curve;

    }

    public Curve getCurve() {
        return this.curve;
    }

    public boolean isLiteral() {
        return this.literal != null;
    }
    
    public boolean isParameter() {
        return this.parameter != null;
    }
    
    public boolean isCurve() {
        return this.curve != null;
    }
}
