package com.obrelix.smartblue.app.gui.extenvelopcurve.model;

/**
 * Public mutable pair of a header text and its color int, set at construction.
 */
public class HeaderMarkerModel {
    public String text;
    public int color;

    public HeaderMarkerModel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
