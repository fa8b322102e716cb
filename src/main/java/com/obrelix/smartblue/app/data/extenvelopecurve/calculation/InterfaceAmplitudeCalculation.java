/*
 * Turns a stored amplitude and measurement mode into an interface amplitude by calling a native
 * curve calculator. The constructor resolves which parameter names feed the two fields.
 * initWithRepositoryInternal scans every repository parameter once and then subscribes this
 * object. updateWithParameter keeps the two fields current by matching names. Calculate passes
 * both fields to the native call and wraps a successful result with MarkerCoordinates.withAbsentX.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedFloatResultDjinni;

import java.util.HashMap;

public class InterfaceAmplitudeCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "CalculateInterfaceAmplitude";

    public static final CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.CalculateInterfaceAmplitude;

    /**
     * Argument keys; the "y" key names the parameter that supplies the amplitude.
     */
    private static final String ARGUMENT_AMPLITUDE = "y";
    private static final String ARGUMENT_MEASUREMENTMODE = "MeasurementMode";

    private String amplitudeParameterName;
    private String measurementModeParameterName;

    /**
     * Boxed fields start at 0, so Calculate has values to pass even before any parameter has
     * arrived.
     */
    private Float Amplitude = 0.0f;
    private Integer MeasurementMode = 0;

    public InterfaceAmplitudeCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    private void checkArguments(HashMap<String, String> arguments) {
        amplitudeParameterName = getParameterName(arguments, ARGUMENT_AMPLITUDE);
        measurementModeParameterName = getParameterName(arguments, ARGUMENT_MEASUREMENTMODE);
    }

    @Override
    public void initWithRepositoryInternal(ParameterRepository parameterRepository) {
        // Every repository parameter is offered to updateWithParameter, which ignores those whose
        // names match neither stored name.
        for (Parameter parameter : parameterRepository.getParameters()) {
            updateWithParameter(parameter);
        }
        parameterRepository.subscribe(this);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        // The base updateWithParameter is not called here. A null parameter is ignored.
        if (parameter != null) {
            String parameterName = parameter.getName();
            // The cast depends on the parameter's name alone: a parameter with the amplitude name
            // must be a FloatParameter, and one with the mode name must be an EnumParameter, or a
            // ClassCastException is thrown.
            if (parameterName.equals(amplitudeParameterName)) {
                Parameter.FloatParameter floatParameter = (Parameter.FloatParameter) parameter;
                Amplitude = floatParameter.getValue();
            } else if (parameterName.equals(measurementModeParameterName)) {
                Parameter.EnumParameter enumParameter = (Parameter.EnumParameter) parameter;
                MeasurementMode = enumParameter.getValue().getValue();
            }
        }
    }

    @Override
    public MarkerCoordinates Calculate(AndroidCurveCalculatorToNativeDjinni nativeInterface, String distanceUnit) {
        MarkerCoordinates result;
        // Sends the mode and the raw amplitude; the amplitude carries no unit.
        ExtendedFloatResultDjinni interfaceAmplitudeResult = nativeInterface.calculateInterfaceAmplitude(MeasurementMode, Amplitude);
        // A true getErrorCode counts as success. On false the result is built with the no-argument
        // MarkerCoordinates constructor.
        if (!interfaceAmplitudeResult.getErrorCode()) {
            result = new MarkerCoordinates();
        } else {
            float amplitudeResult = interfaceAmplitudeResult.getResult();
            result = MarkerCoordinates.withAbsentX(amplitudeResult);
        }
        return result;
    }

}
