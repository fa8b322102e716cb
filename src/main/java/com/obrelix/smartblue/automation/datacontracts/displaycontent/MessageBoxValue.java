/*
 * Carries an optional SVG image, an optional symbol text and a Text element, which Simple XML
 * requires by default; the class has setters only.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Element;

public class MessageBoxValue {

    public void setSVGImage(SVGImage SVGImage) {
        this.SVGImage = SVGImage;
    }

    public void setSymbol(Text symbol) {
        this.symbol = symbol;
    }

    public void setText(Text text) {
        this.text = text;
    }

    @Element(name = "SVGImage", required = false)
    private SVGImage SVGImage;

    @Element(name = "Symbol", required = false)
    private Text symbol;

    @Element(name = "Text")
    private Text text;

}
