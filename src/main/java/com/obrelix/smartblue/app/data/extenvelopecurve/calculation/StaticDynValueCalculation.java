/*
 * Produces a marker point by passing two configured parameter values, MapEndX and MapEndY, to the
 * native calculator's calculateStaticDynValue. The constructor registers both names with zero
 * float slots in the inherited calcParameters and parameterNames maps. updateWithParameter
 * delegates to the base class's updateWithParameterInternal, and Calculate reads the slots back by
 * argument key. Only MapEndX is tagged with the curve display unit; MapEndY goes as a bare float.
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

public class StaticDynValueCalculation extends Calculation {
    public final static String ALGORITHM_NAME = "CalculateStaticDynValue";
    public final static com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm CALCULATION_ALGORITHM = com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm.CalculateStaticDynValue;

    private final static String ARGUMENT_MAPENDX = "MapEndX";
    private final static String ARGUMENT_MAPENDY = "MapEndY";

    public StaticDynValueCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    /**
     * Each argument is stored twice. calcParameters holds the value under the repository parameter
     * name, and parameterNames maps the fixed argument key to that name so Calculate can find it.
     * Both slots start at 0.0f, so a Calculate before any update sends (0.0, unit) and 0.0.
     */
    private void checkArguments(HashMap<String, String> arguments) {
        String parameterName = getParameterName(arguments, ARGUMENT_MAPENDX);
        calcParameters.put(parameterName, new CalcParameter<>(Float.class, 0.0f));
        parameterNames.put(ARGUMENT_MAPENDX, parameterName);

        parameterName = getParameterName(arguments, ARGUMENT_MAPENDY);
        calcParameters.put(parameterName, new CalcParameter<>(Float.class, 0.0f));
        parameterNames.put(ARGUMENT_MAPENDY, parameterName);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        updateWithParameterInternal(parameter);
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni calculator, String curveDisplayUnit) {
        String mapEndXParameterName = parameterNames.get(ARGUMENT_MAPENDX);
        // This unchecked cast holds only because checkArguments stored a Float slot under this
        // name.
        CalcParameter<Float> mapEndX = (CalcParameter<Float>) calcParameters.get(mapEndXParameterName);
        String mapEndYParameterName = parameterNames.get(ARGUMENT_MAPENDY);
        CalcParameter<Float> mapEndY = (CalcParameter<Float>) calcParameters.get(mapEndYParameterName);

        ExtendedPointDjinni resultDjinni = calculator.calculateStaticDynValue(new DistanceAndUnitDjinni(mapEndX.getValue(), curveDisplayUnit), mapEndY.getValue());

        MarkerCoordinates result;
        // A false getErrorCode is handled as failure: the error is logged and the no-argument
        // MarkerCoordinates is returned in place of the native point.
        if (!resultDjinni.getErrorCode()) {
            Timber.e("calculateStaticDynValue returned false result");
            result = new MarkerCoordinates();
        } else {
            result = new MarkerCoordinates(resultDjinni.getPoint().getX(), resultDjinni.getPoint().getY());
        }
        return result;
    }
}
