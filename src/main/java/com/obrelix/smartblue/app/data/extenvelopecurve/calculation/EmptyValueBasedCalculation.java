/*
 * Computes a single float from an empty value, a scale and an offset by calling the native
 * calculateEmptyValueBased routine. Each of the three inputs can be bound to a repository
 * parameter name through an optional configuration argument, or set as a literal Float. Literals
 * are applied at construction, and a matching FloatParameter that arrives later through
 * updateWithParameter replaces them. Calculate wraps the native result in an Optional, which is
 * absent when the native call reports failure.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.CurveCalculationEnvironmentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedFloatResultDjinni;
import com.google.common.base.Optional;

import java.util.HashMap;

import timber.log.Timber;

public class EmptyValueBasedCalculation extends ReadRangeCalculation {

    private static final String ARGUMENT_EMPTY = "empty";
    private static final String ARGUMENT_OFFSET = "offset";
    private static final String ARGUMENT_SCALE = "scale";

    private String offsetParameterName = null;
    private String emptyParameterName = null;
    private String scaleParameterName = null;

    /**
     * Empty has no default and stays null until a literal or a parameter supplies it. Scale and
     * Offset default to 1 and 0.
     */
    private Float Empty = null;
    private Float Scale = 1.0f;
    private Float Offset = 0.0f;

    private CurveCalculationEnvironmentDjinni curveCalculationEnvironmentDjinni;

    public EmptyValueBasedCalculation(HashMap<String, String> arguments, HashMap<String, Object> literals) {
        checkParameters(arguments);
        checkLiterals(literals);

        // The environment is always created with the meter symbol, whatever unit is later passed
        // to Calculate.
        curveCalculationEnvironmentDjinni = new CurveCalculationEnvironmentDjinni("m");
    }

    private void checkParameters(HashMap<String, String> arguments) {
        // All three bindings are optional. An absent argument leaves its name null, and because
        // equals(null) is false, no parameter can then update that value.
        emptyParameterName = getParameterName(arguments, ARGUMENT_EMPTY, true);
        offsetParameterName = getParameterName(arguments, ARGUMENT_OFFSET, true);
        scaleParameterName = getParameterName(arguments, ARGUMENT_SCALE, true);
    }

    private void checkLiterals(HashMap<String, Object> literals) {
        Object empty = literals.get(ARGUMENT_EMPTY);
        if (empty != null) {
            // A literal of any type other than Float is ignored; for example, an integer literal
            // for scale leaves Scale at 1.0.
            if (empty instanceof Float) {
                Empty = (Float) empty;
            }
        }

        Object scale = literals.get(ARGUMENT_SCALE);
        if (scale != null) {
            if (scale instanceof Float) {
                Scale = (Float) scale;
            }
        }

        Object offset = literals.get(ARGUMENT_OFFSET);
        if (offset != null) {
            if (offset instanceof Float) {
                Offset = (Float) offset;
            }
        }
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        if (parameter == null || !(parameter instanceof Parameter.FloatParameter)) return;

        String parameterName = parameter.getName();

        Parameter.FloatParameter fParam = (Parameter.FloatParameter) parameter;
        // Names are matched in the order empty, offset, scale. If two arguments bind the same
        // parameter name, only the first matching field is updated.
        if (parameterName.equals(emptyParameterName)) {
            Empty = fParam.getValue();
        }
        else if (parameterName.equals(offsetParameterName)) {
            Offset = fParam.getValue();
        }
        else if (parameterName.equals(scaleParameterName)) {
            Scale = fParam.getValue();
        }
    }

    @Override
    public Optional<Float> Calculate(AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni, String unit) {

        ExtendedFloatResultDjinni result = androidCurveCalculatorToNativeDjinni.calculateEmptyValueBased(Empty, unit, Scale, Offset, unit, curveCalculationEnvironmentDjinni);
        Optional<Float> fResult;
        if (!result.getErrorCode()) {
            Timber.e("emptyValueBased returned false result");
            fResult = Optional.absent();
        } else {
            fResult = Optional.of(result.getResult());
        }

        return fResult;
    }
}
