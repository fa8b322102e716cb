/*
 * Holds lower and upper bounds, maximum x decimation and maximum x points.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.model;

class RangeAndResolution {
    private float lowerBound;
    private float upperBound;
    private float xMaxDecimation;
    private int xMaxPoints;
}
