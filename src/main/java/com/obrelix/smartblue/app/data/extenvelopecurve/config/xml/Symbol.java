package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * SYMBOL: Defines the symbol shape (optional).
 *
 * This class represents the Symbol element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Symbol")
public class Symbol {

    /**
     * The text must match a SymbolShape constant name exactly, case included. When the attribute
     * is absent, shape is null rather than SymbolShape.none.
     */
    @Attribute(name = "shape", required = false)
    private SymbolShape shape;

    public SymbolShape getShape() {
        return shape;
    }

    public void setShape(SymbolShape shape) {
        this.shape = shape;
    }
}
