package com.obrelix.smartblue.app.gui.envelopecurve;

import android.support.annotation.ColorInt;

/**
 * Provides layouting information.
 */
public interface EnvelopeCurveLayoutingProvider {

    /**
     * @return the name of the envelope curve shown in the legend.
     */
    String getEnvelopeCurveName();

    /**
     * @return the name of the map curve shown in the legend.
     */
    String getMapCurveName();

    /**
     * @return the name of the weighting curve shown in the legend.
     */
    String getWeightingCurveName();

    /**
     * @return the color of the envelope curve
     */
    @ColorInt
    int getEnvelopeCurveColor();

    /**
     * @return the color of the map curve
     */
    @ColorInt
    int getMapCurveColor();

    /**
     * @return the color of the weighting curve
     */
    @ColorInt
    int getWeightingCurveColor();

    /**
     * @return the width of the parameter lines (like calibration lines, distance line, etc)
     */
    float getParameterLinesWidth();

    /**
     * @return the color of the 'empty calibration' line
     */
    @ColorInt
    int getEmptyCalibrationLineColor();

    /**
     * @return the color of the parameter line labels (the one written directly on the diagram, not in a legend)
     */
    @ColorInt
    int getParameterLineTextColor();

    /**
     * @return the text size of the parameter line labels (the one written directly on the diagram, not in a legend)
     */
    float getParameterLineTextSize();

    /**
     * @return the color of the 'full calibration' line
     */
    @ColorInt
    int getFullCalibrationLineColor();

    /**
     * @return the color of the 'distance' line
     */
    @ColorInt
    int getDistanceLineColor();

    /**
     * @return the OK string of diagnostics
     */
    String getDiagnosticOkString();

    /**
     * @return the color used for greyed out elements
     */
    @ColorInt
    int getGreyedOutColor();

    /**
     * @return the color of the zero line
     */
    @ColorInt
    int getZeroLineColor();
}
