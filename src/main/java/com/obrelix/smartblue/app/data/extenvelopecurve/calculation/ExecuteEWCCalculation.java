/*
 * Keeps the latest offset, factor, EWC mode and three mode-specific EWC offsets from a parameter
 * repository, and picks one of those offsets according to the current mode. The constructor
 * resolves which repository parameter feeds each field. initWithRepository then reads every
 * current value once and subscribes this object to the repository. updateWithParameter routes each
 * incoming parameter to its field by type and name. EWCOffset reads the stored mode and returns
 * the matching offset, or a fallback value.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;

import java.util.HashMap;

import timber.log.Timber;

public class ExecuteEWCCalculation extends Calculation {

    public static final String ALGORITHM_NAME = "ExecuteEWC";

    public static final CalculationAlgorithm CALCULATION_ALGORITHM = CalculationAlgorithm.ExecuteEWC;

    /**
     * Keys looked up in the constructor's argument map; each key maps to the name of a repository
     * parameter, not to a value.
     */
    public static final String ARGUMENT_OFFSET = "offset";
    public static final String ARGUMENT_FACTOR = "factor";
    public static final String ARGUMENT_EWC_MODE = "EWCMode";
    public static final String ARGUMENT_EWC_FAC_OFFSET = "EwcFacOffset";
    public static final String ARGUMENT_EWC_FMC_OFFSET = "EwcFmcOffset";
    public static final String ARGUMENT_EWC_IEC_OFFSET = "EwcIecOffset";

    // Values of the EWC mode enum parameter
    private final static int MODE_FAC_NOT_RISING = 32898;
    private final static int MODE_FAC_RISING = 32899;
    private final static int MODE_FMC_RISING = 32912;
    private final static int MODE_IDEAL_ECHO = 32932;

    /**
     * Returned by EWCOffset when EwcMode matches none of the four mode constants, which includes
     * the initial 0 before any mode update has arrived.
     */
    private final static float EWC_OFFSET_DEFAULT = 9999F;

    /**
     * Resolved repository parameter names; initWithRepository treats the last three as optional
     * and skips any that are null.
     */
    private String offsetParameterName;
    private String factorParameterName;
    private String ewcModeParameterName;
    private String ewcFacOffsetParameterName;
    private String ewcFmcOffsetParameterName;
    private String ewcIecOffsetParameterName;


    /**
     * Latest values written by updateWithParameter; each keeps Java's default of 0 until a
     * parameter with the matching name arrives.
     */
    public float Offset;
    public float Factor;
    public int EwcMode;
    public float EwcFacOffset;
    public float EwcFmcOffset;
    public float EwcIecOffset;


    public ExecuteEWCCalculation(HashMap<String, String> arguments) {
        checkArguments(arguments);
    }

    /**
     * The three EWC offset keys are resolved with the extra true flag, and these are the only
     * names that initWithRepository null-checks before a lookup.
     */
    private void checkArguments(HashMap<String, String> arguments) {
        offsetParameterName = getParameterName(arguments, ARGUMENT_OFFSET);
        factorParameterName = getParameterName(arguments, ARGUMENT_FACTOR);
        ewcModeParameterName = getParameterName(arguments, ARGUMENT_EWC_MODE);
        ewcFacOffsetParameterName = getParameterName(arguments, ARGUMENT_EWC_FAC_OFFSET, true);
        ewcFmcOffsetParameterName = getParameterName(arguments, ARGUMENT_EWC_FMC_OFFSET, true);
        ewcIecOffsetParameterName = getParameterName(arguments, ARGUMENT_EWC_IEC_OFFSET, true);
    }

    @Override
    public void initWithRepository(ParameterRepository parameterRepository) {
        // The base setup runs first; current values are then pulled one at a time so the fields
        // hold repository data before the subscription below.
        super.initWithRepository(parameterRepository);
        // The offset, factor and mode names are looked up without a null guard.
        updateWithParameter(parameterRepository.getParameter(offsetParameterName));
        updateWithParameter(parameterRepository.getParameter(factorParameterName));
        updateWithParameter(parameterRepository.getParameter(ewcModeParameterName));
        if (ewcFacOffsetParameterName != null) {
            updateWithParameter(parameterRepository.getParameter(ewcFacOffsetParameterName));
        }
        if (ewcFmcOffsetParameterName != null) {
            updateWithParameter(parameterRepository.getParameter(ewcFmcOffsetParameterName));
        }
        if (ewcIecOffsetParameterName != null) {
            updateWithParameter(parameterRepository.getParameter(ewcIecOffsetParameterName));
        }
        // Only registers this object with the repository; the initial values were loaded by the
        // calls above.
        parameterRepository.subscribe(this);
    }

    @Override
    protected void updateWithParameter(Parameter parameter) {
        super.updateWithParameter(parameter);
        // A null parameter, such as a failed lookup, leaves every field unchanged.
        if (parameter != null) {
            // Dispatch is by type, then by name, so a float parameter can fill only the offset and
            // factor fields. A float parameter carrying the mode name is ignored, and if two names
            // are equal only the first matching branch is applied.
            if (parameter instanceof Parameter.FloatParameter) {
                Parameter.FloatParameter floatParameter = (Parameter.FloatParameter) parameter;
                // An optional name that stayed null never matches, because String.equals(null)
                // returns false, so its field keeps its previous value.
                if (parameter.getName().equals(offsetParameterName)) {
                    Offset = floatParameter.getValue();
                    Timber.d("Updated 'offset' (%s) to '%s'", offsetParameterName, Offset);
                } else if (parameter.getName().equals(factorParameterName)) {
                    Factor = floatParameter.getValue();
                    Timber.d("Updated 'factor' (%s) to '%s'", factorParameterName, Factor);
                } else if (parameter.getName().equals(ewcFacOffsetParameterName)) {
                    EwcFacOffset = floatParameter.getValue();
                    Timber.d("Updated 'EwcFacOffset' (%s) to '%s'", ewcFacOffsetParameterName, EwcFacOffset);
                } else if (parameter.getName().equals(ewcFmcOffsetParameterName)) {
                    EwcFmcOffset = floatParameter.getValue();
                    Timber.d("Updated 'EwcFmcOffset' (%s) to '%s'", ewcFmcOffsetParameterName, EwcFmcOffset);
                } else if (parameter.getName().equals(ewcIecOffsetParameterName)) {
                    EwcIecOffset = floatParameter.getValue();
                    Timber.d("Updated 'EwcIecOffset' (%s) to '%s'", ewcIecOffsetParameterName, EwcIecOffset);
                }
            } else if (parameter instanceof Parameter.EnumParameter) {
                Parameter.EnumParameter enumParameter = (Parameter.EnumParameter) parameter;
                if (parameter.getName().equals(ewcModeParameterName)) {
                    // Stores the integer value of the enum entry, which EWCOffset compares with
                    // the mode constants.
                    EwcMode = enumParameter.getValue().getValue();
                    Timber.d("Updated 'EwcMode' to '%s'", EwcMode);
                }
            }
        }
    }

    /**
     * Example: with EwcMode 32912 the method returns EwcFmcOffset, and with EwcMode 0 it returns
     * 9999. If the offset that the mode selects had no parameter name, the method returns that
     * field's default of 0.
     */
    public float EWCOffset() {
        float returnValue = EWC_OFFSET_DEFAULT;
        switch (EwcMode) {
            // Both FAC modes, rising and not rising, share the same FAC offset.
            case MODE_FAC_NOT_RISING:
            case MODE_FAC_RISING:
                returnValue = EwcFacOffset;
                break;
            case MODE_FMC_RISING:
                returnValue = EwcFmcOffset;
                break;
            case MODE_IDEAL_ECHO:
                returnValue = EwcIecOffset;
                break;
            // Any other mode value keeps the 9999 fallback.
            default:
                break;
        }
        return returnValue;
    }
}
