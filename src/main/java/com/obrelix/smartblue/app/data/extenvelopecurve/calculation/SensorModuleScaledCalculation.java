/*
 * Keeps the offset and factor of a scaled sensor-module calculation in step with a parameter
 * repository. The constructor resolves which repository parameter name feeds each argument.
 * initWithRepository reads both current values and then subscribes. updateWithParameter copies any
 * matching float parameter into the public Offset or Factor field.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;

import java.util.HashMap;

import timber.log.Timber;

public class SensorModuleScaledCalculation extends Calculation {
    public final static String ALGORITHM_NAME = "SensorModuleScaled";
    public final static CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.SensorModuleScaled;

    public final static String ARGUMENT_FACTOR = "factor";
    public final static String ARGUMENT_OFFSET = "offset";

    /**
     * Both stay at 0 until initWithRepository or a later update supplies a FloatParameter with a
     * matching name.
     */
    public float Offset;
    public float Factor;

    private String offsetParameterName;
    private String factorParameterName;

    public SensorModuleScaledCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    /**
     * Runs from the constructor, so both names are set before initWithRepository looks them up.
     */
    private void checkArguments(HashMap<String, String> arguments) {
        offsetParameterName = getParameterName(arguments, ARGUMENT_OFFSET);
        factorParameterName = getParameterName(arguments, ARGUMENT_FACTOR);
    }

    @Override
    public void initWithRepository(ParameterRepository parameterRepository) {
        super.initWithRepository(parameterRepository);
        // Seeds the fields from the repository's current values before subscribing. If
        // getParameter returns null, updateWithParameter leaves the field unchanged.
        updateWithParameter(parameterRepository.getParameter(offsetParameterName));
        updateWithParameter(parameterRepository.getParameter(factorParameterName));
        parameterRepository.subscribe(this);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        super.updateWithParameter(parameter);

        // The base class sees every parameter first; here only a FloatParameter with a matching
        // name is taken. Offset is tested first, so if both arguments map to one name, only Offset
        // is updated.
        if (parameter != null && parameter instanceof Parameter.FloatParameter) {
            Parameter.FloatParameter floatParameter = (Parameter.FloatParameter) parameter;

            if (parameter.getName().equals(offsetParameterName)) {
                Offset = floatParameter.getValue();
                Timber.d("Updated 'offset' (%s) to '%s'", offsetParameterName, Offset);
            } else if (parameter.getName().equals(factorParameterName)) {
                Factor = floatParameter.getValue();
                Timber.d("Updated 'factor' (%s) to '%s'", factorParameterName, Factor);
            }
        }
    }
}
