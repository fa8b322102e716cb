package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This enum represents the possible valid values for a SymbolShape found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "SymbolShape")
public enum SymbolShape {
    /**
     * Constant names are the XML values themselves, so they keep lower camel case. Renaming one
     * breaks files that use it.
     */
    none,
    generic,
    cursor,
    plus,
    cross,
    star,
    triangle,
    triangleUp,
    triangleDown,
    square,
    vertRect,
    horzRect,
    rhomb,
    circle,
    dot,
    punchedPlus,
    punchedCross,
    fillUntil,
    fillFrom
}
