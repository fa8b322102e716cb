package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This enum represents the Type values found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Type")
public enum Type {
    /**
     * Names are matched literally against the XML text, so they keep lowercase forms such as uint2
     * and float4.
     */
    bool,
    int1,
    int2,
    int4,
    uint1,
    uint2,
    uint4,
    float4,
    float8,
    string

}
