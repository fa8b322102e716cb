/*
 * Holds a symbol or an image through four optional elements: Symbol, SVGImage, PNGImage and
 * JPEGImage. The setters are independent, so several can be set at once, and each one that is
 * non-null is written.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class SymbolOrImage {

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setsVGImage(SVGImage sVGImage) {
        this.sVGImage = sVGImage;
    }

    public void setpNGImage(PNGImage pNGImage) {
        this.pNGImage = pNGImage;
    }

    public void setjPGImage(JPGImage jPGImage) {
        this.jPGImage = jPGImage;
    }

    @Element(name = "Symbol", required = false)
    private Symbol symbol;

    @Element(name = "SVGImage", required = false)
    private SVGImage sVGImage;

    @Element(name = "PNGImage", required = false)
    private PNGImage pNGImage;

    @Element(name = "JPEGImage", required = false)
    private JPGImage jPGImage;
}
