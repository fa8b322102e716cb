/*
 * Maps one configured parameter value, x, through the native calculator's calculateXIdentity and
 * wraps the single float result in a MarkerCoordinates. The constructor registers the name with a
 * zero float slot in the inherited calcParameters and parameterNames maps. updateWithParameter
 * hands incoming parameters to the base class's updateWithParameterInternal. Calculate reads the
 * slot back and tags it with the curve display unit.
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

public class XIdentityCalculation extends Calculation {
    public final static String ALGORITHM_NAME = "XIdentity";
    public final static CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.XIdentity;

    private final static String ARGUMENT_X = "x";

    public XIdentityCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    /**
     * Until an update arrives the slot holds 0f, so an early Calculate sends (0.0,
     * curveDisplayUnit).
     */
    private void checkArguments(HashMap<String, String> arguments) {
        String parameterName = getParameterName(arguments, ARGUMENT_X);
        calcParameters.put(parameterName, new CalcParameter<>(Float.class, 0f));
        parameterNames.put(ARGUMENT_X, parameterName);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        updateWithParameterInternal(parameter);
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni calculator, String curveDisplayUnit) {
        String parameterName = parameterNames.get(ARGUMENT_X);
        CalcParameter<Float> xParam = (CalcParameter<Float>) calcParameters.get(parameterName);

        ExtendedFloatResultDjinni resultDjinni = calculator.calculateXIdentity(new DistanceAndUnitDjinni(xParam.getValue(), curveDisplayUnit));
        MarkerCoordinates result;

        // A false getErrorCode counts as failure: the error is logged and the no-argument
        // MarkerCoordinates is returned. Otherwise the one-argument constructor takes the result.
        if (!resultDjinni.getErrorCode()) {
            Timber.e("calculateXIdentity returned false result");
            result = new MarkerCoordinates();
        } else {
            result = new MarkerCoordinates(resultDjinni.getResult());
        }
        return result;
    }
}
