/*
 * Turns envelope-curve configuration into one Calculation per curve and runs it through the native
 * calculator. buildCalculations must run first: it records the measurement X unit and builds the
 * calculations, keyed by each curve's unique id. Calculate then dispatches on the stored
 * calculation's type, packs the raw samples, calls the matching native routine and converts the
 * returned points to XY arrays. Successful single-curve results are cached in calculatedCurves, so
 * first-echo curves can reuse an earlier base curve and getAlreadyCalculatedCurve can return a
 * result without recomputing.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.XY;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.ECDescriptionTools;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Curve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopeCurve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.XUnit;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.utils.ArrayUtils;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.BaseCurveDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.CalculationCurvePointDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DistanceAndUnitDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedDoubleVectorPointsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedVectorPointsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.RawCurveDjinni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class CurveCalculator {

    private ParameterRepository parameterRepository;
    private AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni;
    /**
     * Maps each curve's unique id to its Calculation. It is filled by buildCalculations, and a
     * later curve with the same id replaces the earlier one.
     */
    private HashMap<String, Calculation> calculations;
    /**
     * Null until buildCalculations runs. Its name is sent as the unit of every raw curve and every
     * first-echo distance.
     */
    private XUnit xUnit;
    /**
     * Holds the last successful points per curve id from the sensor-module, EWC and
     * threshold-identity routines. First-echo results are never stored here.
     */
    private HashMap<String, ArrayList<CalculationCurvePointDjinni>> calculatedCurves;

    public CurveCalculator(ParameterRepository parameterRepository, AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni) {
        this.parameterRepository = parameterRepository;
        this.androidCurveCalculatorToNativeDjinni = androidCurveCalculatorToNativeDjinni;
        calculations = new HashMap<>();
        calculatedCurves = new HashMap<>();
    }

    public void buildCalculations(EnvelopeCurve envelopeCurveConfig)
    {
        xUnit = envelopeCurveConfig.getCurveSet().getMeasurement().getXUnit();

        List<Curve> curves = envelopeCurveConfig.getCurveSet().getCurves().getCurve();

        for(Curve curve : curves)
        {
            HashMap<String, String> arguments = ECDescriptionTools.generateParameterHashMap(curve.getStandardCalculation().getArguments());
            CalculationAlgorithm algorithmId = curve.getStandardCalculation().getAlgorithm();
            Calculation calculation = null;
            // Only four algorithms are mapped. Any other value leaves calculation null, so the
            // curve is logged and skipped, and Calculate later returns null for its id.
            switch (algorithmId) {
                case CalculateFirstEcho:
                    calculation = new FirstEchoCalculation(arguments);
                    break;
                case ExecuteEWC:
                    calculation = new ExecuteEWCCalculation(arguments);
                    break;
                case SensorModuleScaled:
                    calculation = new SensorModuleScaledCalculation(arguments);
                    break;
                case ThresholdEchoIdentity:
                    calculation = new ThresholdEchoIdentityCalculation(arguments);
                    break;
            }
            if (calculation != null) {
                // Loads the calculation from the repository's current values before it is stored.
                calculation.initWithRepository(parameterRepository);
                calculations.put(curve.getUniqueId(), calculation);

            } else {
                Timber.e("Found unsupported Calculation '%s' for Curve '%s'", algorithmId, curve.getUniqueId());
            }
        }
    }

    /**
     * Dispatches on the runtime type of the stored calculation. It returns null when curveId is
     * unknown or matches none of the four types. It returns an empty list when the native routine
     * reports failure or a first-echo base curve is missing. xMin and xDecimation come from the
     * caller, not from the calculation's own XMin and XDecimation fields.
     */
    public List<XY[]> Calculate(String curveId, int[] rawData, float xMin, float xDecimation) {

        List<XY[]> xyToDraw = null;

        Calculation calculation = calculations.get(curveId);
        if (calculation instanceof SensorModuleScaledCalculation) {
            xyToDraw = CalculateSensorModuleScaled(curveId, rawData, xMin, xDecimation);
        } else if (calculation instanceof ExecuteEWCCalculation) {
            xyToDraw = CalculateEWC(curveId, rawData, xMin, xDecimation);
        } else if (calculation instanceof FirstEchoCalculation) {
            xyToDraw = CalculateFirstEcho(curveId, xMin, xDecimation);
        } else if (calculation instanceof ThresholdEchoIdentityCalculation) {
            xyToDraw = CalculateThresholdEchoIdentity(curveId, rawData, xMin, xDecimation);
        }

        // A non-null result comes only from one of the type-matched branches, so calculation is
        // non-null when it is logged.
        if (xyToDraw != null) {
            for (XY[] c: xyToDraw) {
                Timber.d("Calculated '%s' using '%s': [%s]", curveId, calculation.getClass().getSimpleName(), ArrayUtils.toString(c, ","));
            }
        }

        return xyToDraw;
    }

    /**
     * Expects curveId to map to a SensorModuleScaledCalculation. Calculate ensures this through
     * its instanceof check.
     */
    public List<XY[]> CalculateSensorModuleScaled(String curveId, int[] rawData, float xMin, float xDecimation) {
        SensorModuleScaledCalculation calculation = (SensorModuleScaledCalculation) calculations.get(curveId);

        RawCurveDjinni rawCurveDjinni = toRawCurveDjinni(rawData, calculation, xMin, xDecimation);
        ExtendedVectorPointsDjinni vectorPoints = androidCurveCalculatorToNativeDjinni.calculateSensorModuleScaled(rawCurveDjinni, calculation.Factor, calculation.Offset);

        List<XY[]> xyToDraw;
        // The native result signals success with getErrorCode() true. False counts as failure,
        // which gives an empty list rather than null and caches nothing.
        if(!vectorPoints.getErrorCode()) {
            Timber.w("Error calculating Curve '%s' with Algorithm 'CalculateSensorModuleScaled'.", curveId);
            xyToDraw = Collections.emptyList();
        }
        else {
            // Caching happens before conversion, so a later first-echo curve can use these points
            // as its base curve.
            calculatedCurves.put(curveId, vectorPoints.getPoints());
            xyToDraw = new ArrayList<>(1);
            xyToDraw.add(fromExtendedVectorPointsDjinni(vectorPoints.getPoints()));
        }

        return xyToDraw;
    }

    public List<XY[]> CalculateEWC(String curveId, int[] rawData, float xMin, float xDecimation) {
        ExecuteEWCCalculation calculation = (ExecuteEWCCalculation) calculations.get(curveId);

        RawCurveDjinni rawCurveDjinni = toRawCurveDjinni(rawData, calculation, xMin, xDecimation);
        // Same flow as the sensor-module path, with the calculation's EWCOffset() passed as an
        // extra argument.
        ExtendedVectorPointsDjinni vectorPoints = androidCurveCalculatorToNativeDjinni.calculateEWC(rawCurveDjinni, calculation.Factor, calculation.Offset, calculation.EWCOffset());

        List<XY[]> xyToDraw;
        if(!vectorPoints.getErrorCode()) {
            Timber.w("Error calculating Curve '%s' with Algorithm 'CalculateEWC'.", curveId);
            xyToDraw = Collections.emptyList();
        }
        else {
            calculatedCurves.put(curveId, vectorPoints.getPoints());
            xyToDraw = new ArrayList<>(1);
            xyToDraw.add(fromExtendedVectorPointsDjinni(vectorPoints.getPoints()));
        }

        return xyToDraw;
    }

    public List<XY[]> CalculateFirstEcho(String curveId, float xMin, float xDecimation) {
        FirstEchoCalculation calculation = (FirstEchoCalculation) calculations.get(curveId);
        // Looks up the base curve by the id set in the calculation, so that curve must already
        // have been calculated successfully in a sensor-module, EWC or threshold-identity run.
        ArrayList<CalculationCurvePointDjinni> baseCurvePoints = calculatedCurves.get(calculation.BaseCurve);

        List<XY[]> xyToDraw;
        if (baseCurvePoints != null) {
            BaseCurveDjinni baseCurve = new BaseCurveDjinni(baseCurvePoints);
            // Both distances are paired with the name of the measurement X unit.
            DistanceAndUnitDjinni presentEchoDist = new DistanceAndUnitDjinni(calculation.PresentEchoDistance, xUnit.name());
            DistanceAndUnitDjinni emptyDist = new DistanceAndUnitDjinni(calculation.EmptyDistance, xUnit.name());
            ExtendedDoubleVectorPointsDjinni vectorPoints = androidCurveCalculatorToNativeDjinni.calculateFirstEcho(baseCurve, presentEchoDist, emptyDist, calculation.FirstEchoMode, calculation.FoundTargets, calculation.PresentFirstEchoAnchor, calculation.PresentFirstEchoThreshold);

            if (!vectorPoints.getErrorCode()) {
                Timber.w("Error calculating Curve '%s' with Algorithm 'CalculateFirstEcho'.", curveId);
                xyToDraw = Collections.emptyList();
            } else {
                // The native first-echo result carries two point sets. They are returned as two XY
                // arrays in the order points1, points2, and neither is cached.
                xyToDraw = new ArrayList<>(2);
                xyToDraw.add(fromExtendedVectorPointsDjinni(vectorPoints.getPoints1()));
                xyToDraw.add(fromExtendedVectorPointsDjinni(vectorPoints.getPoints2()));
            }
        } else {
            Timber.w("Could not find BaseCurve '%s' needed for calculating Curve '%s'", calculation.BaseCurve, curveId);
            xyToDraw = Collections.emptyList();
        }

        return xyToDraw;
    }

    public List<XY[]> CalculateThresholdEchoIdentity(String curveId, int[] rawData, float xMin, float xDecimation) {
        ThresholdEchoIdentityCalculation calculation = (ThresholdEchoIdentityCalculation)calculations.get(curveId);

        RawCurveDjinni rawCurveDjinni = toRawCurveDjinni(rawData, calculation, xMin, xDecimation);
        // Besides factor and offset, this routine receives inactive length, block distance mode,
        // high block distance and the calculation's own XUnit.
        ExtendedVectorPointsDjinni vectorPoints = androidCurveCalculatorToNativeDjinni.calculateThresholdEchoIdentity(rawCurveDjinni, calculation.Factor, calculation.Offset,
                calculation.InactiveLength, calculation.BlockDistanceMeasMode, calculation.HighBlockDistance, calculation.XUnit);

        List<XY[]> xyToDraw;
        if(!vectorPoints.getErrorCode()) {
            Timber.w("Error calculating Curve '%s' with Algorithm 'CalculateThresholdEchoIdentity'.", curveId);
            xyToDraw = Collections.emptyList();
        }
        else {
            calculatedCurves.put(curveId, vectorPoints.getPoints());
            xyToDraw = new ArrayList<>(1);
            xyToDraw.add(fromExtendedVectorPointsDjinni(vectorPoints.getPoints()));
        }

        return xyToDraw;
    }

    /**
     * Builds the native raw curve from Y samples only. The X sample list is left empty, and the X
     * axis is described by xMin, xDecimation and the measurement unit name.
     */
    private RawCurveDjinni toRawCurveDjinni(int[] rawData, Calculation calculation, float xMin, float xDecimation) {
        ArrayList<CalculationCurvePointDjinni> xCurveSamples = new ArrayList<>();
        ArrayList<Float> yCurveSamples = toYCurveSamples(rawData);
        RawCurveDjinni rawCurveDjinni = new RawCurveDjinni(xCurveSamples, yCurveSamples, xMin, xDecimation, xUnit.name());
        return rawCurveDjinni;
    }

    private ArrayList<Float> toYCurveSamples(int[] rawData) {
        ArrayList<Float> yCurveSamples = new ArrayList<Float>();
        for (int yValue: rawData) {
            // Each integer sample becomes a Float in order; for example, [3, 7] becomes [3.0,
            // 7.0].
            yCurveSamples.add(new Float(yValue));
        }
        return yCurveSamples;
    }

    private XY[] fromExtendedVectorPointsDjinni(ArrayList<CalculationCurvePointDjinni> calculationCurvePointsDjinni) {
        // The array length equals the point count and the order is kept, so an empty list yields
        // an empty array.
        XY[] result = new XY[calculationCurvePointsDjinni.size()];
        int i = 0;
        for (CalculationCurvePointDjinni p: calculationCurvePointsDjinni) {
            result[i++] = new XY(p.getX(), p.getY());
        }
        return result;
    }

    /**
     * Returns the cached points of an earlier calculated curve as a one-element list. curveId must
     * have a cached entry: a missing one gives null, and size() then throws NullPointerException.
     */
    public List<XY[]> getAlreadyCalculatedCurve(String curveId) {
        ArrayList<CalculationCurvePointDjinni> calculationCurvePointsDjinni = calculatedCurves.get(curveId);
        List<XY[]> xyToDraw = new ArrayList<>(1);
        xyToDraw.add(fromExtendedVectorPointsDjinni(calculationCurvePointsDjinni));
        return xyToDraw;
    }
}
