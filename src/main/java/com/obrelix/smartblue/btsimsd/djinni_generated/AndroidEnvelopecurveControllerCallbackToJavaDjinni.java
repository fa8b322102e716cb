/*
 * Abstract callback that receives curve results: the three single-curve methods each get the curve
 * identifier, the curve, a start position and a length, allCurvesLoaded gets all three curves at
 * once, and noCurveLoaded and destroyed carry no curve data.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public abstract class AndroidEnvelopecurveControllerCallbackToJavaDjinni {
    public abstract void envelopeCurveLoaded(SensorParameterDjinni p_CurveIdentifier, SensorCurveDjinni p_Curve, int p_StartPosition, int p_Length);

    public abstract void mappingCurveLoaded(SensorParameterDjinni p_CurveIdentifier, SensorCurveDjinni p_Curve, int p_StartPosition, int p_Length);

    public abstract void weightingCurveLoaded(SensorParameterDjinni p_CurveIdentifier, SensorCurveDjinni p_Curve, int p_StartPosition, int p_Length);

    public abstract void allCurvesLoaded(SensorParameterDjinni p_CurveIdentifier, SensorCurveDjinni p_EnvelopeCurve, SensorCurveDjinni p_MapCurve, SensorCurveDjinni p_WeightingCurve);

    public abstract void noCurveLoaded(SensorParameterDjinni p_CurveIdentifier);

    public abstract void destroyed();
}
