package com.obrelix.smartblue.app.gui.extenvelopcurve.model;

/**
 * Mutable rectangle of public float x and y minimum and maximum bounds.
 */
class ViewPort {
    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;
}
