/*
 * Computes the envelope curve's read range as a lower and an upper bound, starting from the
 * configuration's default range. buildCalculations captures the X unit and the default range and,
 * for a supported algorithm, builds a ReadRangeCalculation wired to the parameter repository.
 * Calculate replaces the upper bound with the calculation's result when one is present. It
 * converts the lower bound from meters when another unit is requested and reports the old and new
 * ranges to an optional callback. buildCalculations must run before Calculate, because the default
 * range is read there.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.ECDescriptionTools;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopeCurve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.ReadRange;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.XUnit;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.google.common.base.Optional;

import java.util.HashMap;

import timber.log.Timber;

public class ReadRangeCalculator {

    private ParameterRepository parameterRepository;
    private AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni;
    private XUnit xUnit;
    private ReadRange defaultReadRange;

    /**
     * Absent until a callback is set; Calculate notifies only a present one.
     */
    private Optional<ReadRangeCalculatorCallback> callback = Optional.absent();

    /**
     * Set only when buildCalculations finds a supported algorithm; an unsupported one leaves any
     * earlier calculation in place.
     */
    protected ReadRangeCalculation calculation;

    /**
     * Unit code for which the lower bound is left unconverted.
     */
    public static final int UNIT_CODE_METER = 1010;

    public ReadRangeCalculator(ParameterRepository parameterRepository, AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni) {
        this.parameterRepository = parameterRepository;
        this.androidCurveCalculatorToNativeDjinni = androidCurveCalculatorToNativeDjinni;
    }

    public void buildCalculations(EnvelopeCurve envelopeCurveConfig) {

        xUnit = envelopeCurveConfig.getCurveSet().getMeasurement().getXUnit();
        defaultReadRange = envelopeCurveConfig.getCurveSet().getMeasurement().getReadRange();

        // This local variable shadows the field, so the field is assigned only after the
        // calculation has been initialised.
        ReadRangeCalculation calculation = null;
        HashMap<String, String> arguments = ECDescriptionTools.generateParameterHashMap(defaultReadRange.getStandardCalculation().getArguments());
        // Literal argument values are extracted separately from the parameter-name arguments and
        // passed to the calculation alongside them.
        HashMap<String, Object> literals = ECDescriptionTools.generateLiteralHashMap(defaultReadRange.getStandardCalculation().getArguments());
        com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm algorithm = defaultReadRange.getStandardCalculation().getAlgorithm();

        // EmptyValueBased is the only algorithm handled; any other leaves calculation null.
        switch(algorithm) {
            case EmptyValueBased:
                calculation = new EmptyValueBasedCalculation(arguments, literals);
                break;
        }
        if(calculation != null) {
            // Loads the repository's current parameters and subscribes before the calculation is
            // stored in the field.
            calculation.initWithRepositoryInternal(parameterRepository);
            this.calculation = calculation;
        } else {
            Timber.e("Found unsupported calculation '%s' for ReadRange", algorithm);
        }
    }

    public float[] Calculate(int targetUnitCode) {

        // Default bounds are read on every call; newRange starts as a copy, so oldRange stays
        // unchanged for the callback.
        float[] oldRange = {defaultReadRange.getLowerBound().floatValue(), defaultReadRange.getUpperBound().floatValue()};
        float[] newRange = {oldRange[0], oldRange[1]};

        if(calculation != null) {

            // The calculation runs in the configured X unit, not the target unit.
            Optional<Float> maxRange = calculation.Calculate(androidCurveCalculatorToNativeDjinni, xUnit.name());
            if(maxRange.isPresent()) {
                Timber.d("Updating upperBound from %f to %f", oldRange[1], maxRange.get());
                // Only the upper bound is replaced. For example, a default range of 0..20, a
                // result of 15 and target UNIT_CODE_METER return {0, 15}.
                newRange[1] = maxRange.get();
            } else {
                Timber.d("Calculation '%s' returned NaN. Using default upperBound %f", calculation.getClass().getSimpleName(), oldRange[1]);
            }
        }

        // Convert min from meter to target unit
        if(targetUnitCode != UNIT_CODE_METER) {
            // For any other unit code only the lower bound goes through ConversionHelper; the
            // upper bound is returned as set above.
            float curMin = ConversionHelper.convertFromMeter(newRange[0], targetUnitCode);
            Timber.d("Updating lowerBound from %f to %f", oldRange[0], curMin);
            newRange[0] = curMin;
        }

        if(callback.isPresent()) {
            // The callback runs synchronously before the range is returned and receives the same
            // newRange array that the caller gets back.
            callback.get().Calculated(oldRange, newRange);
        }
        return newRange;
    }

    public interface ReadRangeCalculatorCallback {
        void Calculated(float[] oldRangeInMeter, float[] newRangeInTargetUnit);
    }

    public void setReadRangeCalculatorCallback(ReadRangeCalculatorCallback callback) {
        // Passing null removes the callback.
        this.callback = Optional.fromNullable(callback);
    }
}
