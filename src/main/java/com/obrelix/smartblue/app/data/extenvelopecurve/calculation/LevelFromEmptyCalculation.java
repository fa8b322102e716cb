/*
 * Computes a level marker from an empty distance and a measured distance through the native
 * calculator. Unlike the interface calculations, it keeps its inputs in the inherited
 * calcParameters map, keyed by configured parameter name, and records the mapping from argument
 * key to name in parameterNames. Updates go through the inherited updateWithParameterInternal.
 * Calculate resolves each input with a two-step lookup and logs when the native call reports
 * failure.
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

public class LevelFromEmptyCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "LevelFromEmpty";

    private static final String ARGUMENT_DISTANCE = "distance";
    private static final String ARGUMENT_EMPTY = "empty";

    public static final CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.CalculateLevelFromEmpty;

    public LevelFromEmptyCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    private void checkArguments(HashMap<String, String> arguments) {
        String empty = getParameterName(arguments, ARGUMENT_EMPTY);
        // Each input is registered as a Float with a starting value of 0.0f, which Calculate uses
        // until an update replaces it.
        calcParameters.put(empty, new CalcParameter<>(Float.class, 0.0f));
        // Storing the link from key to name lets Calculate find the entry without separate name
        // fields.
        parameterNames.put(ARGUMENT_EMPTY, empty);

        String distance = getParameterName(arguments, ARGUMENT_DISTANCE);
        // If both arguments name the same parameter, this put replaces the earlier entry, and both
        // lookups in Calculate return that single entry.
        calcParameters.put(distance, new CalcParameter<>(Float.class, 0.0f));
        parameterNames.put(ARGUMENT_DISTANCE, distance);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        updateWithParameterInternal(parameter);
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni, String xUnit) {

        // The lookup goes from argument key to configured name to stored parameter; the unchecked
        // cast relies on the Float type registered in checkArguments.
        CalcParameter<Float> Empty = (CalcParameter<Float>) calcParameters.get(parameterNames.get(ARGUMENT_EMPTY));
        CalcParameter<Float> Distance = (CalcParameter<Float>) calcParameters.get(parameterNames.get(ARGUMENT_DISTANCE));

        ExtendedFloatResultDjinni result = androidCurveCalculatorToNativeDjinni.calculateLevelFromEmpty(new DistanceAndUnitDjinni(Empty.getValue(), xUnit), new DistanceAndUnitDjinni(Distance.getValue(), xUnit));
        MarkerCoordinates coordinates = new MarkerCoordinates();
        // On failure the default coordinates are kept and an error is logged, rather than
        // returning early.
        if (!result.getErrorCode()) {
            Timber.e("calculateLevelFromEmpty returned false result");
        } else {
            coordinates = MarkerCoordinates.withAbsentY(result.getResult());
        }

        return coordinates;
    }
}
