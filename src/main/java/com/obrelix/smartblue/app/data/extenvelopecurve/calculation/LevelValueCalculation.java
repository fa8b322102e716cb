/*
 * Turns a single calculated-level distance into a marker through the native calculator's
 * level-value routine. The argument key is mapped to a configured parameter name. That parameter's
 * Float value, starting at zero, is held in the inherited calcParameters map and kept current by
 * updateWithParameterInternal. Calculate reads the value, tags it with the caller's unit, and
 * returns either the result or default coordinates with an error logged.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.parameters.CalcParameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DistanceAndUnitDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedFloatResultDjinni;

import java.util.HashMap;

import timber.log.Timber;

public class LevelValueCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "CalculatedLevelValue";

    private static final String ARGUMENT_CALCULATEDLEVEL = "CalculatedLevel";

    public static final CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.CalculateLevelValue;


    public LevelValueCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    private void checkArguments(HashMap<String, String> arguments) {
        String calculatedLevel = getParameterName(arguments, ARGUMENT_CALCULATEDLEVEL);
        // Registered as a Float defaulting to 0.0f, so Calculate has a value before any parameter
        // update arrives.
        calcParameters.put(calculatedLevel, new CalcParameter<>(Float.class, 0.0f));
        parameterNames.put(ARGUMENT_CALCULATEDLEVEL, calculatedLevel);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        updateWithParameterInternal(parameter);
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni, String xUnit) {

        // Two-step lookup through parameterNames into calcParameters; the cast relies on the Float
        // type registered in checkArguments.
        CalcParameter<Float> CalculatedLevel = (CalcParameter<Float>) calcParameters.get(parameterNames.get(ARGUMENT_CALCULATEDLEVEL));

        // The level is sent in whatever unit the caller passed in.
        ExtendedFloatResultDjinni result = androidCurveCalculatorToNativeDjinni.calculateLevelValue(new DistanceAndUnitDjinni(CalculatedLevel.getValue(), xUnit));
        MarkerCoordinates coordinates = new MarkerCoordinates();
        if (!result.getErrorCode()) {
            Timber.e("calculateLevelValue returned false result");
        } else {
            // Uses the single-argument MarkerCoordinates constructor, whereas the level-from-empty
            // and interface-level calculations use withAbsentY.
            coordinates = new MarkerCoordinates(result.getResult());
        }

        return coordinates;
    }
}
