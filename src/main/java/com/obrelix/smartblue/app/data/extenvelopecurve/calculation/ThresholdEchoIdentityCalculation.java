/*
 * Holds the inputs of a threshold echo-identity calculation and keeps them current from a
 * parameter repository. The constructor resolves six repository parameter names from its
 * arguments. initWithRepository pulls each one's present value, plus the inherited xMin and
 * xDecimation parameters, and then subscribes. updateWithParameter matches each parameter by type
 * and name, sending float parameters into Offset, Factor, HighBlockDistance or InactiveLength and
 * enum parameters into BlockDistanceMeasMode or XUnit. toString reports these together with the
 * inherited XMin and XDecimation.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;

import java.util.HashMap;

import timber.log.Timber;

public class ThresholdEchoIdentityCalculation extends Calculation {
    public static final String ALGORITHM_NAME = "ThresholdEchoIdentity";
    public static final CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.ThresholdEchoIdentity;

    public static final String ARGUMENT_FACTOR = "factor";
    public static final String ARGUMENT_OFFSET = "offset";
    public static final String ARGUMENT_HIGH_BLOCK_DISTANCE = "highBlockDistance";
    public static final String ARGUMENT_INACTIVE_LENGTH = "inactiveLength";
    public static final String ARGUMENT_X_UNIT = "XUnit";
    public static final String ARGUMENT_BLOCK_DISTANCE_MEAS_MODE = "blockDistanceMeasMode";

    private static final int MODE_MEASURE_IN_BD = 32967;
    private static final int MODE_NO_MEASURE_IN_BD = 32987;
    private static final int MODE_MEASURE_IN_BD_AND_CLIP = 32966;
    private static final int MODE_INDIRECT_VIA_EOP = 310;

    /**
     * All start at 0 and change only when updateWithParameter sees a parameter whose type and name
     * both match. A parameter that arrives with the wrong type leaves its field as it was.
     */
    public float Offset;
    public float Factor;
    public float InactiveLength;
    /**
     * These two take the int from the enum parameter's current value via getValue().getValue();
     * the other four fields are floats.
     */
    public int BlockDistanceMeasMode;
    public float HighBlockDistance;
    public int XUnit;

    private String offsetParameterName;
    private String factorParameterName;
    private String highBlockDistanceParameterName;
    private String inactiveLengthParameterName;
    private String xUnitParameterName;
    private String blockDistanceMeasModeParameterName;

    public ThresholdEchoIdentityCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    /**
     * Runs from the constructor, so every name is set before initWithRepository looks it up.
     */
    private void checkArguments(HashMap<String, String> arguments) {
        offsetParameterName = getParameterName(arguments, ARGUMENT_OFFSET);
        factorParameterName = getParameterName(arguments, ARGUMENT_FACTOR);
        highBlockDistanceParameterName = getParameterName(arguments, ARGUMENT_HIGH_BLOCK_DISTANCE);
        inactiveLengthParameterName = getParameterName(arguments, ARGUMENT_INACTIVE_LENGTH);
        xUnitParameterName = getParameterName(arguments, ARGUMENT_X_UNIT);
        blockDistanceMeasModeParameterName = getParameterName(arguments, ARGUMENT_BLOCK_DISTANCE_MEAS_MODE);
    }

    @Override
    public void initWithRepository(ParameterRepository parameterRepository) {
        super.initWithRepository(parameterRepository);
        updateWithParameter(parameterRepository.getParameter(offsetParameterName));
        updateWithParameter(parameterRepository.getParameter(factorParameterName));
        updateWithParameter(parameterRepository.getParameter(highBlockDistanceParameterName));
        updateWithParameter(parameterRepository.getParameter(inactiveLengthParameterName));
        updateWithParameter(parameterRepository.getParameter(xUnitParameterName));
        updateWithParameter(parameterRepository.getParameter(blockDistanceMeasModeParameterName));

        // The inherited xMin and xDecimation names go through this class's override. No branch
        // below matches them, so any effect they have comes from super.updateWithParameter.
        updateWithParameter(parameterRepository.getParameter(xMinParameterName));
        updateWithParameter(parameterRepository.getParameter(xDecimationParameterName));
        parameterRepository.subscribe(this);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        // The base class sees each parameter first, null included; the null check below guards
        // only the name lookups.
        super.updateWithParameter(parameter);

        if (parameter == null) {
            return;
        }

        // Dispatch is by type first, then by name. A FloatParameter bearing the XUnit name, or an
        // EnumParameter bearing the offset name, is ignored. Within each type the first matching
        // branch wins, so if two arguments map to one name, only the earlier field is set (offset
        // before factor).
        if (parameter instanceof Parameter.FloatParameter) {
            Parameter.FloatParameter floatParameter = (Parameter.FloatParameter) parameter;
            if (parameter.getName().equals(offsetParameterName)) {
                Offset = floatParameter.getValue();
                Timber.d("Updated 'offset' (%s) to '%s'", offsetParameterName, Offset);
            } else if (parameter.getName().equals(factorParameterName)) {
                Factor = floatParameter.getValue();
                Timber.d("Updated 'factor' (%s) to '%s'", factorParameterName, Factor);
            } else if (parameter.getName().equals(highBlockDistanceParameterName)) {
                HighBlockDistance = floatParameter.getValue();
                Timber.d("Updated 'HighBlockDistance' (%s) to '%s'", highBlockDistanceParameterName, HighBlockDistance);
            } else if (parameter.getName().equals(inactiveLengthParameterName)) {
                InactiveLength = floatParameter.getValue();
                Timber.d("Updated 'InactiveLength' (%s) to '%s'", inactiveLengthParameterName, InactiveLength);
            }
        } else if (parameter instanceof Parameter.EnumParameter) {
            Parameter.EnumParameter enumParameter = (Parameter.EnumParameter) parameter;
            if (parameter.getName().equals(blockDistanceMeasModeParameterName)) {
                BlockDistanceMeasMode = enumParameter.getValue().getValue();
                Timber.d("Updated 'BlockDistanceMeasMode' (%s) to '%s'", blockDistanceMeasModeParameterName, BlockDistanceMeasMode);
            } else if (parameter.getName().equals(xUnitParameterName)) {
                XUnit = enumParameter.getValue().getValue();
                Timber.d("Updated 'XUnit' (%s) to '%s'", xUnitParameterName, XUnit);
            }
        }
    }

    @Override
    public String toString() {
        // The format specifiers must fit the field types: the floats use %f and the two
        // enum-derived ints use %d. A mismatch makes String.format throw. The decimal separator
        // follows the default locale.
        return String.format("%s=%f, %s=%f, %s=%f, %s=%f, %s=%f, %s=%d, %s=%f, %s=%d",
                "XMin", XMin,
                "XDecimation", XDecimation,
                ARGUMENT_OFFSET, Offset,
                ARGUMENT_FACTOR, Factor,
                ARGUMENT_INACTIVE_LENGTH, InactiveLength,
                ARGUMENT_BLOCK_DISTANCE_MEAS_MODE, BlockDistanceMeasMode,
                ARGUMENT_HIGH_BLOCK_DISTANCE, HighBlockDistance,
                ARGUMENT_X_UNIT, XUnit);
    }
}
