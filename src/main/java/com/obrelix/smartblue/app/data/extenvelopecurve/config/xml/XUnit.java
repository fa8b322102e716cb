package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This enum represents the XUnit elements found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "XUnit")
public enum XUnit {
    /**
     * Matched by exact, case-sensitive name, so these short spellings are the XML values
     * themselves.
     */
    pm, um, mm, cm, m, km, A, ft, in, yd, mile
}
