/*
 * Computes an interface-value marker point from a measurement mode, an X distance and a Y value
 * through the native curve calculator. Construction maps argument keys to parameter names.
 * initWithRepositoryInternal loads the repository's current values and then subscribes, and
 * updateWithParameter keeps the X, Y and mode fields current. Calculate uses the latest cached
 * values and returns both coordinates of the native point.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DistanceAndUnitDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedPointDjinni;

import java.util.HashMap;

public class InterfaceValueCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "CalculateInterfaceValue";

    private static final String ARGUMENT_X = "x";
    private static final String ARGUMENT_Y = "y";
    private static final String ARGUMENT_MEASUREMENTMODE = "MeasurementMode";

    public static final com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm CALCULATION_ALGORITHM = com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm.CalculateInterfaceValue;

    /**
     * Defaults used until a matching parameter is delivered: zero for both values and mode 0.
     */
    private Float X = 0.0f;
    private Float Y = 0.0f;
    private Integer MeasurementMode = 0;

    private String xParameterName;
    private String yParameterName;
    private String measurementModeParameterName;

    public InterfaceValueCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    private void checkArguments(HashMap<String, String> arguments) {
        xParameterName = getParameterName(arguments, ARGUMENT_X);
        yParameterName = getParameterName(arguments, ARGUMENT_Y);
        measurementModeParameterName = getParameterName(arguments, ARGUMENT_MEASUREMENTMODE);
    }

    @Override
    public void initWithRepositoryInternal(ParameterRepository parameterRepository) {
        // Current values are applied before subscribing, so the fields reflect the repository even
        // without further updates.
        for (Parameter parameter : parameterRepository.getParameters()) {
            updateWithParameter(parameter);
        }
        parameterRepository.subscribe(this);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        if (parameter != null) {
            String parameterName = parameter.getName();
            // Only the first matching name updates a field. X and Y must arrive as FloatParameter
            // and the mode as EnumParameter; otherwise the cast throws ClassCastException.
            if (parameterName.equals(xParameterName)) {
                X = ((Parameter.FloatParameter) parameter).getValue();
            } else if (parameterName.equals(yParameterName)) {
                Y = ((Parameter.FloatParameter) parameter).getValue();
            } else if (parameterName.equals(measurementModeParameterName)) {
                MeasurementMode = ((Parameter.EnumParameter) parameter).getValue().getValue();
            }
        }
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni, String xUnit) {

        // Only X carries a unit; Y is passed as a bare float.
        ExtendedPointDjinni result = androidCurveCalculatorToNativeDjinni.calculateInterfaceValue(MeasurementMode, new DistanceAndUnitDjinni(X, xUnit), Y);
        MarkerCoordinates coordinates = new MarkerCoordinates();
        // On a false error code the default MarkerCoordinates is returned and the point is never
        // read.
        if (!result.getErrorCode()) return coordinates;
        // Both X and Y come from the returned point, unlike the level calculations, which return a
        // single value.
        coordinates = new MarkerCoordinates(result.getPoint().getX(), result.getPoint().getY());

        return coordinates;
    }
}
