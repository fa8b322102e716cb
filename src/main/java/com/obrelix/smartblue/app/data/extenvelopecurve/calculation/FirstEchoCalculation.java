/*
 * Mirrors a group of first-echo settings from a parameter repository into public fields that other
 * code can read. The constructor maps argument keys to repository parameter names.
 * initWithRepository pulls each named parameter once and then subscribes this object.
 * updateWithParameter copies float parameters into the distance, anchor, threshold and factor
 * fields, and copies enum parameters into the mode and found-target fields. No result is
 * calculated here; the class only keeps its fields in step with the repository.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;

import java.util.HashMap;

import timber.log.Timber;

public class FirstEchoCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "CalculateFirstEcho";

    public static final CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.CalculateFirstEcho;

    /**
     * Argument keys; each key's value in the constructor map is the name of a repository
     * parameter.
     */
    public static final String ARGUMENT_EMPTY_DISTANCE = "EmptyDistance";
    public static final String ARGUMENT_PRESENT_ECHO_DISTANCE = "PresentEchoDistance";
    public static final String ARGUMENT_FIRST_ECHO_MODE = "FirstEchoMode";
    public static final String ARGUMENT_FIX_FACT_FROM_EWC = "FixFactfromEWC";
    public static final String ARGUMENT_PRESENT_FIRST_ECHO_ANCHOR = "PresentFirstEchoAnchor";
    public static final String ARGUMENT_PRESENT_FIRST_ECHO_THRESHOLD = "PresentFirstEchoThreshold";
    public static final String ARGUMENT_FOUND_TARGETS = "FoundTargets";
    public static final String ARGUMENT_BASE_CURVE = "baseCurve";

    // Values of the EWC mode enum parameter
    private final static int MODE_FAC_NOT_RISING = 32898;
    private final static int MODE_FAC_RISING = 32899;
    private final static int MODE_FMC_RISING = 32912;
    private final static int MODE_IDEAL_ECHO = 32932;

    private final static float EWC_OFFSET_DEFAULT = 9999F;

    /**
     * Resolved parameter names. Only fixFactFromEWCParameterName is resolved with the optional
     * flag and checked for null before its lookup.
     */
    private String emptyDistanceParameterName;
    private String presentEchoDistanceParameterName;
    private String firstEchoModeParameterName;
    private String fixFactFromEWCParameterName;
    private String presentFirstEchoAnchorParameterName;
    private String presentFirstEchoThresholdParameterName;
    private String foundTargetsParameterName;
    private String baseCurveParameterName;

    /**
     * Fields without an explicit initializer still start at Java's default of 0 until their
     * parameter arrives.
     */
    public float EmptyDistance;
    public float PresentEchoDistance = 0f;
    public int FirstEchoMode;
    public float FixFactFromEWC = 0f;
    public float PresentFirstEchoAnchor = 0f;
    public float PresentFirstEchoThreshold = 0f;
    public int FoundTargets = 0;
    /**
     * Holds the resolved parameter name itself, not a value from the repository. It is set once in
     * checkArguments and is never updated by initWithRepository or updateWithParameter.
     */
    public String BaseCurve;



    public FirstEchoCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    private void checkArguments(HashMap<String, String> arguments) {
        BaseCurve = getParameterName(arguments, ARGUMENT_BASE_CURVE);
        emptyDistanceParameterName = getParameterName(arguments, ARGUMENT_EMPTY_DISTANCE);
        firstEchoModeParameterName = getParameterName(arguments, ARGUMENT_FIRST_ECHO_MODE);
        // Passing true marks this argument as optional; initWithRepository skips its lookup when
        // the name is null.
        fixFactFromEWCParameterName = getParameterName(arguments, ARGUMENT_FIX_FACT_FROM_EWC, true);
        foundTargetsParameterName = getParameterName(arguments, ARGUMENT_FOUND_TARGETS);
        presentEchoDistanceParameterName = getParameterName(arguments, ARGUMENT_PRESENT_ECHO_DISTANCE);
        presentFirstEchoAnchorParameterName = getParameterName(arguments, ARGUMENT_PRESENT_FIRST_ECHO_ANCHOR);
        presentFirstEchoThresholdParameterName = getParameterName(arguments, ARGUMENT_PRESENT_FIRST_ECHO_THRESHOLD);

    }

    @Override
    public void initWithRepository(ParameterRepository parameterRepository) {
        // The base setup runs before the current values are read, and the subscription is
        // registered only after every field has been loaded once.
        super.initWithRepository(parameterRepository);
        updateWithParameter(parameterRepository.getParameter(emptyDistanceParameterName));
        updateWithParameter(parameterRepository.getParameter(firstEchoModeParameterName));
        // This is the only lookup guarded against a null name; every other name is passed to
        // getParameter as resolved.
        if (fixFactFromEWCParameterName != null) {
            updateWithParameter(parameterRepository.getParameter(fixFactFromEWCParameterName));
        }
        updateWithParameter(parameterRepository.getParameter(foundTargetsParameterName));
        updateWithParameter(parameterRepository.getParameter(presentEchoDistanceParameterName));
        updateWithParameter(parameterRepository.getParameter(presentFirstEchoAnchorParameterName));
        updateWithParameter(parameterRepository.getParameter(presentFirstEchoThresholdParameterName));

        parameterRepository.subscribe(this);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        // The base class sees each parameter before this class handles it. A null parameter then
        // changes nothing.
        super.updateWithParameter(parameter);
        if (parameter != null) {
            // The name is read once and compared against each stored name in turn; the first equal
            // name wins.
            String parameterName = parameter.getName();
            // Float parameters can set only the five float fields. A float parameter whose name
            // matches the mode or found-target name falls through every branch.
            if (parameter instanceof Parameter.FloatParameter) {
                Parameter.FloatParameter floatParameter = (Parameter.FloatParameter) parameter;
                if (parameterName.equals(emptyDistanceParameterName)) {
                    EmptyDistance = floatParameter.getValue();
                    Timber.d("Updated 'EmptyDistance' (%s) to '%s'", emptyDistanceParameterName, EmptyDistance);
                } else if (parameterName.equals(fixFactFromEWCParameterName)) {
                    FixFactFromEWC = floatParameter.getValue();
                    Timber.d("Updated 'FixFactFromEWC' (%s) to '%s'", fixFactFromEWCParameterName, FixFactFromEWC);
                } else if (parameterName.equals(presentEchoDistanceParameterName)) {
                    PresentEchoDistance = floatParameter.getValue();
                    Timber.d("Updated 'PresentEchoDistance' (%s) to '%s'", presentEchoDistanceParameterName, PresentEchoDistance);
                } else if (parameterName.equals(presentFirstEchoAnchorParameterName)) {
                    PresentFirstEchoAnchor = floatParameter.getValue();
                    Timber.d("Updated 'PresentFirstEchoAnchor' (%s) to '%s'", presentFirstEchoAnchorParameterName, PresentFirstEchoAnchor);
                } else if (parameterName.equals(presentFirstEchoThresholdParameterName)) {
                    PresentFirstEchoThreshold = floatParameter.getValue();
                    Timber.d("Updated 'PresentFirstEchoThreshold' (%s) to '%s'", presentFirstEchoThresholdParameterName, PresentFirstEchoThreshold);
                }
            } else if (parameter instanceof Parameter.EnumParameter) {
                // Enum parameters fill the integer fields with the integer value of the enum
                // entry. For example, an entry whose value is 3 sets FoundTargets to 3.
                Parameter.EnumParameter enumParameter = (Parameter.EnumParameter) parameter;
                if (parameterName.equals(firstEchoModeParameterName)) {
                    FirstEchoMode = enumParameter.getValue().getValue();
                    Timber.d("Updated 'FirstEchoMode' (%s) to '%s'", firstEchoModeParameterName, FirstEchoMode);
                } else if (parameterName.equals(firstEchoModeParameterName)) {
                    FirstEchoMode = enumParameter.getValue().getValue();
                    Timber.d("Updated 'FirstEchoMode' (%s) to '%s'", firstEchoModeParameterName, FirstEchoMode);
                } else if (parameterName.equals(foundTargetsParameterName)) {
                    // FoundTargets is taken only from an enum parameter, so a float parameter with
                    // this name leaves the count unchanged.
                    FoundTargets = enumParameter.getValue().getValue();
                    Timber.d("Updated 'FoundTargets' (%s) to '%s'", foundTargetsParameterName, FoundTargets);
                }
            }
        }
    }
}
