/*
 * Base binding for a parameter entry in the configuration, holding a declared byte length, an id,
 * an optional CDI address element and a post-trigger flag. NumberParameter and ParameterEnum
 * override getLength to compute the length from their bit size instead of this attribute.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a Parameter element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Parameter")
public class Parameter {

    /**
     * Primitive int, so an absent attribute reads as 0; subclasses that override getLength ignore
     * this value.
     */
    @Attribute(name = "length", required = false)
    protected int length;

    @Attribute(name = "uniqueId", required = false)
    protected String uniqueId;

    @Element(name = "CDIAddress", required = false)
    protected CDIAddress cdiAddress;

    /**
     * Stored as an int flag. isPostTriggerReading treats only the exact value 1 as set, so 0, 2 or
     * a missing attribute all read as false.
     */
    @Attribute(name = "postTriggerReading", required = false)
    protected int postTriggerReading;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public CDIAddress getCdiAddress() {
        return cdiAddress;
    }

    public void setCdiAddress(CDIAddress cdiAddress) {
        this.cdiAddress = cdiAddress;
    }

    public int getPostTriggerReading() {
        return postTriggerReading;
    }

    public void setPostTriggerReading(int postTriggerReading) {
        this.postTriggerReading = postTriggerReading;
    }

    public boolean isPostTriggerReading() {
        return postTriggerReading == 1;
    }
}
