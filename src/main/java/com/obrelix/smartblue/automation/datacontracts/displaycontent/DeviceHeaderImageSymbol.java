/*
 * Device header item whose picture may be given as a symbol or as a PNG, SVG or JPEG image. Each
 * is an optional element, left out while null. Nothing here stops several being set, and any that
 * are set are written together.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class DeviceHeaderImageSymbol extends DeviceHeaderItem {
    @Element(name = "Symbol", required = false)
    private Symbol symbol;

    @Element(name = "PNGImage", required = false)
    private PNGImage pNGImage;

    @Element(name = "SVGImage", required = false)
    private SVGImage sVGImage;

    /**
     * The JPGImage field is written under the element name JPEGImage.
     */
    @Element(name = "JPEGImage", required = false)
    private JPGImage jPGImage;

    public DeviceHeaderImageSymbol(String id) {
        super(id);
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setpNGImage(PNGImage pNGImage) {
        this.pNGImage = pNGImage;
    }

    public void setsVGImage(SVGImage sVGImage) {
        this.sVGImage = sVGImage;
    }

    public void setjPGImage(JPGImage jPGImage) {
        this.jPGImage = jPGImage;
    }
}
