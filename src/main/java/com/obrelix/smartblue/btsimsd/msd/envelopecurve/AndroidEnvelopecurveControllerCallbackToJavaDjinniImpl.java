/*
 * Receives curve-loading callbacks from the Djinni-generated controller and forwards the
 * all-curves, no-curve and destroyed events to the registered EnvelopeCurvePluginServiceImpl, if
 * there is one. The three single-curve progress callbacks do nothing. The target is held in a
 * Guava Optional, so after registering null or unregistering it is absent and later events are
 * dropped.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidEnvelopecurveControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SensorCurveDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SensorParameterDjinni;
import com.google.common.base.Optional;

public class AndroidEnvelopecurveControllerCallbackToJavaDjinniImpl extends AndroidEnvelopecurveControllerCallbackToJavaDjinni {

    /**
     * Absent until registerCallback is called. Only one target is held, and registering again
     * replaces it.
     */
    private Optional<EnvelopeCurvePluginServiceImpl> callback = Optional.absent();

    public void registerCallback(EnvelopeCurvePluginServiceImpl callback) {
        this.callback = Optional.fromNullable(callback);
    }

    public void unregisterCallback() {
        this.callback = Optional.absent();
    }

    @Override
    public void envelopeCurveLoaded(SensorParameterDjinni sensorParamter, SensorCurveDjinni envelopeCurve, int curvesReceived, int totalAmountOfCurves) {
    }

    @Override
    public void mappingCurveLoaded(SensorParameterDjinni sensorParamter, SensorCurveDjinni mappingCurve, int curvesReceived, int totalAmountOfCurves) {
    }

    @Override
    public void weightingCurveLoaded(SensorParameterDjinni sensorParamter, SensorCurveDjinni weightingCurve, int curvesReceived, int totalAmountOfCurves) {
    }

    @Override
    public void allCurvesLoaded(SensorParameterDjinni sensorParamter, SensorCurveDjinni envelopeCurve, SensorCurveDjinni mappingCurve, SensorCurveDjinni weightingCurve) {
        if (callback.isPresent())
            callback.get().allCurvesLoaded(sensorParamter, envelopeCurve, mappingCurve, weightingCurve);
    }

    @Override
    public void noCurveLoaded(SensorParameterDjinni sensorParamter) {
        if (callback.isPresent())
            callback.get().noCurveLoaded(sensorParamter);
    }

    @Override
    public void destroyed() {
        if (callback.isPresent())
            callback.get().destroyed();
    }
}
