/*
 * Turns a stored distance and measurement mode into an interface distance by calling a native
 * curve calculator. The constructor resolves the two parameter names, and
 * initWithRepositoryInternal offers every repository parameter to updateWithParameter before
 * subscribing. updateWithParameter matches each parameter by name into the Distance and
 * MeasurementMode fields. Calculate wraps the distance with the caller's unit, makes the native
 * call, and returns a successful value through MarkerCoordinates.withAbsentY.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DistanceAndUnitDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedFloatResultDjinni;

import java.util.HashMap;

public class InterfaceDistanceCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "CalculateInterfaceDistance";

    public static final CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.CalculateInterfaceDistance;

    /**
     * Argument keys; the "x" key names the parameter that supplies the distance.
     */
    private static final String ARGUMENT_DISTANCE = "x";
    private static final String ARGUMENT_MEASUREMENTMODE = "MeasurementMode";

    private String xParameterName;
    private String measurementModeParameterName;

    /**
     * Boxed fields start at 0, so a Calculate call before any update sends a distance of 0 and
     * mode 0.
     */
    private Float Distance = 0.0f;
    private Integer MeasurementMode = 0;

    public InterfaceDistanceCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    private void checkArguments(HashMap<String, String> arguments) {
        xParameterName = getParameterName(arguments, ARGUMENT_DISTANCE);
        measurementModeParameterName = getParameterName(arguments, ARGUMENT_MEASUREMENTMODE);
    }

    @Override
    public void initWithRepositoryInternal(ParameterRepository parameterRepository) {
        // Scans the whole repository, not only the two named parameters; names that match neither
        // field are skipped in updateWithParameter.
        for (Parameter parameter : parameterRepository.getParameters()) {
            updateWithParameter(parameter);
        }
        parameterRepository.subscribe(this);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        // The base updateWithParameter is not called. A null parameter changes nothing.
        if (parameter != null) {
            String parameterName = parameter.getName();
            // Dispatch is by name alone, so the parameter with the distance name must be a
            // FloatParameter, and the one with the mode name must be an EnumParameter, or the cast
            // throws ClassCastException.
            if (parameterName.equals(xParameterName)) {
                Parameter.FloatParameter floatParameter = (Parameter.FloatParameter) parameter;
                Distance = floatParameter.getValue();
            } else if (parameterName.equals(measurementModeParameterName)) {
                Parameter.EnumParameter enumParameter = (Parameter.EnumParameter) parameter;
                MeasurementMode = enumParameter.getValue().getValue();
            }
        }
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni nativeInterface, String distanceUnit) {
        MarkerCoordinates result;
        // The stored distance is paired with the unit string passed in by the caller. For example,
        // a Distance of 2.5 with the caller's unit goes to the native call as one value-and-unit
        // pair.
        DistanceAndUnitDjinni distanceAndUnit = new DistanceAndUnitDjinni(Distance, distanceUnit);
        ExtendedFloatResultDjinni interfaceDistanceResult = nativeInterface.calculateInterfaceDistance(MeasurementMode, distanceAndUnit);
        // A true getErrorCode counts as success. On false the method returns coordinates built
        // with the no-argument constructor.
        if (!interfaceDistanceResult.getErrorCode()) {
            result = new MarkerCoordinates();
        } else {
            float distanceResult = interfaceDistanceResult.getResult();
            result = MarkerCoordinates.withAbsentY(distanceResult);
        }
        return result;
    }

}
