/*
 * Turns one configured marker plus its resolved coordinates into ready-to-draw data: a formatted
 * label, a drawing shape, an ARGB color and the x range used for placement. The constructor does
 * all conversion once; afterwards only visibility, xMin and x decimation can change. When the
 * marker's display flag is the string "1", the label embeds the x value, the y value or both,
 * depending on which coordinate is present. OrderComparator lets lists of these markers be sorted
 * by their configured order.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.model;

import android.graphics.Color;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.ECDescriptionTools;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Marker;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.SymbolShape;
import com.google.common.base.Optional;

import java.util.Comparator;

public class MarkerViewModel {

    public enum Shape {
        GENERIC,
        DOT,
        TRIANGLE,
        TRIANGLE_UP,
        TRIANGLE_DOWN,
        FILL_UNTIL,
        CROSS,
        FILL_FROM
    }

    /**
     * Sorts ascending by order; Integer.compare avoids the overflow a plain subtraction could give
     * for far-apart values.
     */
    public static Comparator<MarkerViewModel> OrderComparator = new Comparator<MarkerViewModel>() {
        @Override
        public int compare(MarkerViewModel markerViewModel, MarkerViewModel t1) {
            //ascending order
            return Integer.compare(markerViewModel.getOrder(), t1.getOrder());
        }
    };

    public String getDisplayValue() {
        return displayValue;
    }

    public Optional<Float> getX() {
        return coordinates.getX();
    }

    public Optional<Float> getY() {
        return coordinates.getY();
    }

    public Float getX(float defaultValue) {
        return coordinates.getX().isPresent() ? coordinates.getX().get() : defaultValue;
    }

    public Float getY(float defaultValue) {
        return coordinates.getY().isPresent() ? coordinates.getY().get() : defaultValue;
    }

    /**
     * Zero for markers built with the single-x constructor, since it passes the same x as both
     * bounds; xMin can later be moved by setXMin.
     */
    public float getXRange() {
        return xMax - xMin;
    }

    /**
     * The threshold is the midpoint. With xMin 10 and xMax 30 it is 20, so x = 15 does not count.
     * Absent x gives false.
     */
    public boolean isBeyondHalfXRange() {
        return coordinates.getX().isPresent() ? (coordinates.getX().get() >= (xMin + (xMax - xMin) / 2)) : false;
    }

    public boolean getDisplayOppositeEdge() {
        return displayOppositeEdge;
    }

    public Shape getShape() {
        return shape;
    }

    public int getColor() {
        return color;
    }

    /**
     * Keeps the marker's red, green and blue and replaces only the alpha; alpha 128 on opaque red
     * 0xFFFF0000 gives 0x80FF0000.
     */
    public int getColorWithAlpha(int alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private final String displayValue;
    private boolean visible = true;

    private final MarkerCoordinates coordinates;
    private final Shape shape;
    private final int color;
    private float xMin;
    private final float xMax;
    private float xDecimation;
    private final boolean displayOppositeEdge;
    private int order;
    private String uniqueId;
    private static final String STRING_TRUE = "1";


    public MarkerViewModel(Marker marker, MarkerCoordinates coordinates, float xMin, float xMax, float xDecimation, String xFormat, String yFormat, String xUnit, String yUnit) {
        this.coordinates = coordinates;
        this.xMin = xMin;
        this.xMax = xMax;
        this.xDecimation = xDecimation;
        this.order = marker.getOrder();
        this.uniqueId = marker.getUniqueId();

        // Checked only when Java assertions are enabled.
        assert (coordinates.getX().isPresent() || coordinates.getY().isPresent());

        final String labelTemplate;
        // Units go through escapePercent because they are concatenated into the format string;
        // with xFormat "%.1f", unit "%", label "Level" and x 42.5 the template is "%s (%.1f %%)"
        // and the result is "Level (42.5 %)".
        if (marker.getDisplayValue().equals(STRING_TRUE)) {
            if (coordinates.getX().isPresent() && !coordinates.getY().isPresent()) {
                labelTemplate = "%s (" + xFormat + " " + escapePercent(xUnit) + ")";
                displayValue = String.format(labelTemplate, marker.getLabel(), coordinates.getX().get());
            } else if (coordinates.getY().isPresent() && !coordinates.getX().isPresent()) {
                labelTemplate = "%s (" + yFormat + " " + escapePercent(yUnit) + ")";
                displayValue = String.format(labelTemplate, marker.getLabel(), coordinates.getY().get());
            } else {
                // Reached when both coordinates are present, so both values are formatted in x, y
                // order.
                labelTemplate = "%s (" + xFormat + " " + escapePercent(xUnit) + ", " + yFormat + " " + escapePercent(yUnit) + ")";
                displayValue = String.format(labelTemplate, marker.getLabel(), coordinates.getX().get(), coordinates.getY().get());
            }
        } else {
            // With the flag off only the label is shown, with no coordinate or unit.
            labelTemplate = "%s";
            displayValue = String.format(labelTemplate, marker.getLabel());
        }
        // Like displayValue, only the exact string "1" turns this on.
        displayOppositeEdge = marker.getDisplayOppositeEdge().equals(STRING_TRUE);

        SymbolShape shape = marker.getSymbol().getShape();
        switch (shape) {
            case dot:
                this.shape = Shape.DOT;
                break;
            case cross:
                this.shape = Shape.CROSS;
                break;
            // Plain triangle and triangleDown both become TRIANGLE_DOWN, so this constructor never
            // produces Shape.TRIANGLE.
            case triangle:
            case triangleDown:
                this.shape = Shape.TRIANGLE_DOWN;
                break;
            case triangleUp:
                this.shape = Shape.TRIANGLE_UP;
                break;
            case fillUntil:
                this.shape = Shape.FILL_UNTIL;
                break;
            case fillFrom:
                this.shape = Shape.FILL_FROM;
                break;
            default:
                this.shape = Shape.GENERIC;
        }
        color = ECDescriptionTools.convertColorToInt(marker.getColor());
    }

    public MarkerViewModel(Marker marker, MarkerCoordinates coordinates, float x, float xDecimation, String xFormat, String yFormat, String xUnit, String yUnit) {
        // Uses x as both xMin and xMax, giving zero x range, so isBeyondHalfXRange is true
        // whenever the coordinate x is at least this x.
        this(marker, coordinates, x, x, xDecimation, xFormat, yFormat, xUnit, yUnit);
    }

    /**
     * Doubles every percent sign so String.format prints it literally; a null unit is passed
     * through as null.
     */
    private static String escapePercent(String unit) {
        return unit == null ? null : unit.replace("%", "%%");
    }

    public float getXDecimation() {
        return xDecimation;
    }

    public float getXMin() {
        return xMin;
    }

    public void setXDecimation(float xDecimation) {
        this.xDecimation = xDecimation;
    }

    public void setXMin(float xMin) {
        this.xMin = xMin;
    }

    public int getOrder() {
        return order;
    }
}
