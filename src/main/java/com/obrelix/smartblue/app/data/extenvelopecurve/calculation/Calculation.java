/*
 * Base class for per-curve calculations that follow device parameter values. It acts as an RxJava
 * Subscriber of Parameter, so each parameter pushed through onNext goes to updateWithParameter,
 * which subclasses override to pick out the values they need. Curve configuration arguments are
 * turned into repository parameter names through getParameterName. initWithRepository loads XMin
 * and XDecimation from the repository's current values, while initWithRepositoryInternal loads
 * every name in calcParameters and then subscribes for later changes. Calculate is the hook
 * subclasses replace; the base version returns empty MarkerCoordinates.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.parameters.CalcParameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.parameters.ParameterBase;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;

import java.util.HashMap;

import rx.Subscriber;

import timber.log.Timber;

public abstract class Calculation extends Subscriber<Parameter> {

    /**
     * Keyed by repository parameter name. initWithRepositoryInternal iterates these keys, and
     * updateWithParameterInternal only writes into entries whose class is Float.
     */
    protected HashMap<String, ParameterBase> calcParameters = new HashMap<>();
    protected HashMap<String, String> parameterNames = new HashMap<>();

    protected String xDecimationParameterName = "ECT_XDecimation";
    protected String xMinParameterName = "ECT_XMin";

    /**
     * Written only by updateWithParameter, so both stay 0 until a matching FloatParameter arrives.
     */
    public float XDecimation;
    public float XMin;

    public HashMap<String, ParameterBase> getCalcParameters() {
        return calcParameters;
    }

    public HashMap<String, String> getParameterNames() {
        return parameterNames;
    }

    protected String getParameterName(HashMap<String, String> arguments, String parameterName) {
        return getParameterName(arguments, parameterName, false);
    }

    /**
     * A missing required key throws IllegalArgumentException naming the key, and a missing
     * optional key yields null. A key that is present but mapped to null also yields null, even
     * when the argument is not optional.
     */
    protected String getParameterName(HashMap<String, String> arguments, String parameterName, boolean optional) {
        String parameterValue;
        if (arguments.containsKey(parameterName)) {
            parameterValue = arguments.get(parameterName);
        } else {
            if (!optional) {
                throw new IllegalArgumentException(String.format("Missing Argument '%s'", parameterName));
            }
            parameterValue = null;
        }
        return parameterValue;
    }

    public void initWithRepository(ParameterRepository parameterRepository) {
        updateWithParameter(parameterRepository.getParameter(xMinParameterName));
        updateWithParameter(parameterRepository.getParameter(xDecimationParameterName));
    }

    protected void updateWithParameter(Parameter parameter) {
        // Null and non-float parameters are ignored, so a parameter with a matching name but
        // another type leaves XMin and XDecimation unchanged.
        if (parameter == null || !(parameter instanceof Parameter.FloatParameter)) return;

        Parameter.FloatParameter fParam = (Parameter.FloatParameter) parameter;
        if (parameter.getName().equals(xMinParameterName)) {
            XMin = fParam.getValue();
            Timber.d("Updated 'xMin' to '%s'", XMin);
        }
        else if (parameter.getName().equals(xDecimationParameterName)) {
            XDecimation = fParam.getValue();
            Timber.d("Updated 'xDecimation' to '%s'", XDecimation);
        }
    }

    /**
     * Completion and errors from the parameter stream are swallowed, and the last received values
     * stay in place.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Parameter o) {
        updateWithParameter(o);
    }

    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni, String unit) {
        return new MarkerCoordinates();
    }

    /**
     * Current values are applied first, then this subscriber is registered, so later updates
     * arrive through onNext.
     */
    public void initWithRepositoryInternal(ParameterRepository parameterRepository) {
        for (String paramName: calcParameters.keySet()) {
            updateWithParameter(parameterRepository.getParameter(paramName));
        }

        parameterRepository.subscribe(this);
    }

    protected void updateWithParameterInternal(Parameter parameter) {
        if (parameter == null || !(parameter instanceof Parameter.FloatParameter)) return;

        Parameter.FloatParameter fParam = (Parameter.FloatParameter) parameter;

        ParameterBase parameterBase = calcParameters.get(parameter.getName());
        // The class check guards the unchecked cast below. An entry of another type is left
        // untouched even when its name matches.
        if (parameterBase != null && parameterBase.getClazz().equals(Float.class)) {
            CalcParameter<Float> calcParameter = (CalcParameter<Float>)parameterBase;
            calcParameter.setValue(fParam.getValue());
        }
    }
}
