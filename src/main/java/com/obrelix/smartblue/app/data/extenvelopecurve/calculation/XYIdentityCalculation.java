/*
 * Maps two configured parameter values, x and y, through the native calculator's
 * calculateXYIdentity into a marker point. The constructor registers both names with zero float
 * slots in the inherited calcParameters and parameterNames maps. updateWithParameter delegates to
 * the base class's updateWithParameterInternal. Calculate reads both slots back, tags each with
 * the curve display unit and copies the returned point.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.parameters.CalcParameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DistanceAndUnitDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedPointDjinni;

import java.util.HashMap;

import timber.log.Timber;

public class XYIdentityCalculation extends Calculation {
    public final static String ALGORITHM_NAME = "XYIdentity";
    public final static com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm CALCULATION_ALGORITHM = com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm.XYIdentity;

    private final static String ARGUMENT_X = "x";
    private final static String ARGUMENT_Y = "y";

    public XYIdentityCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    /**
     * calcParameters is keyed by repository parameter name and parameterNames by argument key. If
     * x and y resolve to the same name, the second put replaces the first slot with a fresh 0f
     * one, and both keys then read that one shared value.
     */
    private void checkArguments(HashMap<String, String> arguments) {
        String parameterName = getParameterName(arguments, ARGUMENT_X);
        calcParameters.put(parameterName, new CalcParameter<>(Float.class, 0f));
        parameterNames.put(ARGUMENT_X, parameterName);

        parameterName = getParameterName(arguments, ARGUMENT_Y);
        calcParameters.put(parameterName, new CalcParameter<>(Float.class, 0f));
        parameterNames.put(ARGUMENT_Y, parameterName);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        updateWithParameterInternal(parameter);
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni calculator, String curveDisplayUnit) {
        String xParameterName = parameterNames.get(ARGUMENT_X);
        // These casts hold only because checkArguments stored Float slots under these names.
        CalcParameter<Float> xParam = (CalcParameter<Float>) calcParameters.get(xParameterName);
        String yParameterName = parameterNames.get(ARGUMENT_Y);
        CalcParameter<Float> yParam = (CalcParameter<Float>) calcParameters.get(yParameterName);

        // Both values are sent with the same curveDisplayUnit.
        ExtendedPointDjinni resultDjinni = calculator.calculateXYIdentity(new DistanceAndUnitDjinni(xParam.getValue(), curveDisplayUnit), new DistanceAndUnitDjinni(yParam.getValue(), curveDisplayUnit));

        MarkerCoordinates result;
        // A false getErrorCode is handled as failure and yields the no-argument MarkerCoordinates
        // after logging. Otherwise both coordinates of the native point are copied.
        if (!resultDjinni.getErrorCode()) {
            Timber.e("calculateXYIdentity returned false result");
            result = new MarkerCoordinates();
        } else {
            result = new MarkerCoordinates(resultDjinni.getPoint().getX(), resultDjinni.getPoint().getY());
        }
        return result;
    }
}
