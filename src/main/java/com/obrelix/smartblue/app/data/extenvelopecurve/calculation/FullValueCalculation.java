/*
 * Computes a single full value by passing stored "empty" and "full" distances, tagged with a unit,
 * to a native curve calculator. Unlike the field-based calculations, it registers both values in
 * the base class's calcParameters map, keyed by parameter name. It also records the key-to-name
 * mapping in parameterNames, so Calculate can find both entries later. Incoming updates go through
 * the base class's internal update path, and the native result becomes a MarkerCoordinates.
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

public class FullValueCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "FullValue";

    public static final CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.CalculateFullValue;

    private static final String ARGUMENT_EMPTY = "empty";
    private static final String ARGUMENT_FULL = "full";


    public FullValueCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    /**
     * For each argument, the resolved parameter name receives a Float CalcParameter with a default
     * of 0f, and the argument key is mapped to that name. If both keys resolve to the same name,
     * the second put replaces the first entry and both keys then refer to one shared value.
     */
    private void checkArguments(HashMap<String, String> arguments) {
        String emptyParameterName = getParameterName(arguments, ARGUMENT_EMPTY);
        calcParameters.put(emptyParameterName, new CalcParameter<Float>(Float.class, 0f));
        parameterNames.put(ARGUMENT_EMPTY, emptyParameterName);

        String fullParameterName = getParameterName(arguments, ARGUMENT_FULL);
        calcParameters.put(fullParameterName, new CalcParameter<Float>(Float.class, 0f));
        parameterNames.put(ARGUMENT_FULL, fullParameterName);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        // Every update is handed to the base updateWithParameterInternal instead of being matched
        // by name here.
        updateWithParameterInternal(parameter);
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni nativeInterface, String distanceUnit) {
        String emptyParameterName = parameterNames.get(ARGUMENT_EMPTY);
        // This unchecked cast holds because checkArguments stored a Float CalcParameter under each
        // of these names.
        CalcParameter<Float> empty = (CalcParameter<Float>) calcParameters.get(emptyParameterName);
        String fullParameterName = parameterNames.get(ARGUMENT_FULL);
        CalcParameter<Float> full = (CalcParameter<Float>) calcParameters.get(fullParameterName);

        MarkerCoordinates result;

        // Before any update both values are the 0f defaults, so the native call receives 0 for
        // empty and 0 for full in the given unit.
        DistanceAndUnitDjinni emptyDistance = new DistanceAndUnitDjinni(empty.getValue(), distanceUnit);
        DistanceAndUnitDjinni fullDistance = new DistanceAndUnitDjinni(full.getValue(), distanceUnit);
        ExtendedFloatResultDjinni fullValueResult = nativeInterface.calculateFullValue(emptyDistance, fullDistance);
        // This code treats a true getErrorCode as success. On false it logs the failure and
        // returns coordinates built with the no-argument constructor.
        if (!fullValueResult.getErrorCode()) {
            Timber.e("calculateFullValue returned false result");
            result = new MarkerCoordinates();
        } else {
            float fullValue = fullValueResult.getResult();
            result = new MarkerCoordinates(fullValue);
        }
        return result;
    }
}
