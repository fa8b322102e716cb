/*
 * Maps one configured parameter value, y, through the native calculator's calculateYIdentity and
 * builds the marker from the float result with MarkerCoordinates.withAbsentX. The constructor
 * registers the name with a zero float slot in the inherited calcParameters and parameterNames
 * maps. updateWithParameter hands incoming parameters to the base class's
 * updateWithParameterInternal. Calculate reads the slot back with the curve display unit.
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

public class YIdentityCalculation extends Calculation {
    public final static String ALGORITHM_NAME = "YIdentity";
    public final static CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.YIdentity;

    private final static String ARGUMENT_Y = "y";

    public YIdentityCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    private void checkArguments(HashMap<String, String> arguments) {
        // Only the y argument is resolved; its slot starts at 0f, so a Calculate before any update
        // sends (0.0, curveDisplayUnit).
        String parameterName = getParameterName(arguments, ARGUMENT_Y);
        calcParameters.put(parameterName, new CalcParameter<>(Float.class, 0f));
        parameterNames.put(ARGUMENT_Y, parameterName);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        updateWithParameterInternal(parameter);
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni calculator, String curveDisplayUnit) {
        String parameterName = parameterNames.get(ARGUMENT_Y);
        // This cast holds only because checkArguments stored a Float slot under this name.
        CalcParameter<Float> yParam = (CalcParameter<Float>) calcParameters.get(parameterName);
        ExtendedFloatResultDjinni resultDjinni = calculator.calculateYIdentity(new DistanceAndUnitDjinni(yParam.getValue(), curveDisplayUnit));

        MarkerCoordinates result;
        // On a false getErrorCode the failure is logged and the no-argument MarkerCoordinates is
        // returned. On success withAbsentX is used, not the one-argument constructor that
        // XIdentityCalculation uses.
        if (!resultDjinni.getErrorCode()) {
            Timber.e("calculateYIdentity returned false result");
            result = new MarkerCoordinates();
        } else {
            result = MarkerCoordinates.withAbsentX(resultDjinni.getResult());
        }
        return result;
    }
}
