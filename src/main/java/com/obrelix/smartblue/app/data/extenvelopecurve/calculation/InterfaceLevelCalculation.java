/*
 * Computes an interface-level marker by passing a measurement mode, an empty distance and a
 * measured distance to the native curve calculator. The constructor resolves which repository
 * parameter names feed each input. initWithRepositoryInternal seeds the three cached fields from
 * the repository's current parameters and then subscribes, and updateWithParameter refreshes them.
 * Calculate reads the cached fields at call time, so it uses whatever values were delivered last.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DistanceAndUnitDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedFloatResultDjinni;

import java.util.HashMap;

public class InterfaceLevelCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "CalculateInterfaceLevel";

    /**
     * Argument keys looked up in the configuration's argument map; the values stored under them
     * are the parameter names this calculation listens for.
     */
    private static final String ARGUMENT_DISTANCE = "x";
    private static final String ARGUMENT_EMPTY = "empty";
    private static final String ARGUMENT_MEASUREMENTMODE = "MeasurementMode";

    public static final com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm CALCULATION_ALGORITHM = com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm.CalculateInterfaceLevel;

    /**
     * Cached inputs start at zero (mode 0), so Calculate can run before any matching parameter has
     * been delivered.
     */
    private Float Distance = 0.0f;
    private Float Empty = 0.0f;
    private Integer MeasurementMode = 0;

    private String xParameterName;
    private String emptyParameterName;
    private String measurementModeParameterName;

    public InterfaceLevelCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    private void checkArguments(HashMap<String, String> arguments) {
        // Each key is resolved once here; updateWithParameter later matches incoming parameters
        // only against these stored names.
        xParameterName = getParameterName(arguments, ARGUMENT_DISTANCE);
        emptyParameterName = getParameterName(arguments, ARGUMENT_EMPTY);
        measurementModeParameterName = getParameterName(arguments, ARGUMENT_MEASUREMENTMODE);
    }

    @Override
    public void initWithRepositoryInternal(ParameterRepository parameterRepository) {
        // Current values are applied before subscribing, so the cached fields reflect the
        // repository's present state even if no further update is published.
        for (Parameter parameter : parameterRepository.getParameters()) {
            updateWithParameter(parameter);
        }
        parameterRepository.subscribe(this);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        if (parameter != null) {
            String parameterName = parameter.getName();
            // Names are checked in a fixed order, so if two arguments name the same parameter only
            // the first matching branch updates; names matching none are ignored.
            if (parameterName.equals(xParameterName)) {
                // The matched parameter must be a FloatParameter (an EnumParameter for the mode);
                // any other type makes this cast throw ClassCastException.
                Distance = ((Parameter.FloatParameter) parameter).getValue();
            } else if (parameterName.equals(emptyParameterName)) {
                Empty = ((Parameter.FloatParameter) parameter).getValue();
            } else if (parameterName.equals(measurementModeParameterName)) {
                // The enum parameter's value object is unwrapped a second time to get the integer
                // mode the native call expects.
                MeasurementMode = ((Parameter.EnumParameter) parameter).getValue().getValue();
            }
        }
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni, String xUnit) {

        // Both distances are tagged with the same caller-supplied unit, and the empty distance is
        // passed before the measured one.
        ExtendedFloatResultDjinni result = androidCurveCalculatorToNativeDjinni.calculateInterfaceLevel(MeasurementMode, new DistanceAndUnitDjinni(Empty, xUnit), new DistanceAndUnitDjinni(Distance, xUnit));
        MarkerCoordinates coordinates = new MarkerCoordinates();
        // A false error code yields default coordinates; only a true one leads to the result being
        // read.
        if (!result.getErrorCode()) return coordinates;
        // The single float result becomes the X position through withAbsentY.
        coordinates = MarkerCoordinates.withAbsentY(result.getResult());

        return coordinates;
    }
}
