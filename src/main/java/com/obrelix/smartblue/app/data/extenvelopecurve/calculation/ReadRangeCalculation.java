/*
 * Base class for calculations that derive a read-range bound from repository parameters. As an
 * RxJava Subscriber of Parameter, it forwards each emitted parameter from onNext to the subclass's
 * updateWithParameter, and it ignores completion and errors. Subclasses resolve argument names
 * with getParameterName, keep their inputs in the three shared maps and return an optional float
 * from Calculate. initWithRepositoryInternal seeds current values before subscribing.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.parameters.ParameterBase;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.google.common.base.Optional;

import java.util.HashMap;

import rx.Subscriber;

public abstract class ReadRangeCalculation extends Subscriber<Parameter> {

    /**
     * Keyed by configured parameter name; holds the current value of each input.
     */
    protected HashMap<String, ParameterBase> calcParameters;
    /**
     * Maps argument keys to the configured parameter names used as keys in calcParameters.
     */
    protected HashMap<String, String> parameterNames;
    /**
     * Literal argument values kept by subclasses; empty unless a subclass fills it.
     */
    protected HashMap<String, Object> literals;

    public ReadRangeCalculation() {
        calcParameters = new HashMap<>();
        parameterNames = new HashMap<>();
        literals = new HashMap<>();
    }

    /**
     * These getters return the maps themselves, so callers see the live state and can change it.
     */
    public HashMap<String, ParameterBase> getCalcParameters() {
        return calcParameters;
    }

    public HashMap<String, String> getParameterNames() {
        return parameterNames;
    }

    public HashMap<String, Object> getLiterals() {
        return literals;
    }

    protected String getParameterName(HashMap<String, String> arguments, String argument) {
        return getParameterName(arguments, argument, false);
    }

    /**
     * Returns the mapped name when the key exists (null if it maps to null) and null for a missing
     * optional key. A missing required key throws IllegalArgumentException naming the key, e.g.
     * "Missing Argument 'empty'".
     */
    protected String getParameterName(HashMap<String, String> arguments, String argument, boolean optional) {
        String paramName = null;
        if (arguments.containsKey(argument)) {
            paramName = arguments.get(argument);
        } else if (!optional) {
            throw new IllegalArgumentException(String.format("Missing Argument '%s'", argument));
        }
        return paramName;
    }

    /**
     * Does nothing; the repository is wired up by initWithRepositoryInternal.
     */
    public void initWithRepository(ParameterRepository parameterRepository) {}

    /**
     * An absent result tells the caller to keep its default bound.
     */
    public abstract Optional<Float> Calculate(AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni, String xUnit);

    protected abstract void updateWithParameter(Parameter parameter);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Parameter parameter) {
        // Each parameter emitted after subscribing goes straight to the subclass update.
        updateWithParameter(parameter);
    }

    public void initWithRepositoryInternal(ParameterRepository parameterRepository) {
        // Current values are applied first, so the inputs are filled before any published change
        // arrives.
        for (Parameter parameter : parameterRepository.getParameters()) {
            updateWithParameter(parameter);
        }
        parameterRepository.subscribe(this);
    }
}
