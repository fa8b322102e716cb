/*
 * Describes one choice in a selection list: required selected flag, integer value and name
 * attributes, plus an optional symbol and optional SVG, PNG or JPEG image elements.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class SelectionItem {

    /**
     * Necessary for xml serialize!
     */
    public SelectionItem() {

    }

    /**
     * Works through the setters, so a change to a setter also changes construction.
     */
    public SelectionItem(final boolean isSelected, final int value, final String name){
        setSelected(isSelected);
        setValue(value);
        setName(name);
    }

    public void setSelected(boolean selected){
        isSelected = selected;
    }

    public void setValue(int value){
        this.value = value;
    }

    public void setName(String name){
        this.name = name;
    }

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

    @Attribute(name = "isSelected")
    private boolean isSelected;

    @Attribute(name = "value")
    private int value;

    /**
     * Required by default, so the name must be set before the item is written.
     */
    @Attribute(name = "name")
    private String name;

    @Element(name = "Symbol", required = false)
    private Symbol symbol;

    @Element(name = "SVGImage", required = false)
    private SVGImage sVGImage;

    @Element(name = "PNGImage", required = false)
    private PNGImage pNGImage;

    /**
     * Serialized under the element name JPEGImage, although the field and its type say JPG.
     */
    @Element(name = "JPEGImage", required = false)
    private JPGImage jPGImage;
}
