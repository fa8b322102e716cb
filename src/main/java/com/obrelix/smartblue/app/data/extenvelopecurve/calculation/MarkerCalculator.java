/*
 * Builds one calculation for each configured marker and runs it on demand through the native curve
 * calculator. buildCalculations reads the envelope-curve configuration and picks a Calculation
 * subclass for each marker's algorithm. It wires each calculation to the parameter repository so
 * its inputs stay current, then stores it under the marker's unique id. Calculate looks up a
 * marker by id and returns its coordinates, defaulting the unit to the configured X unit.
 * buildCalculations must run before Calculate for any marker to be found.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.calculation;

import com.obrelix.smartblue.app.data.extenvelopecurve.MarkerCoordinates;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.ECDescriptionTools;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.EnvelopeCurve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Marker;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class MarkerCalculator {

    private ParameterRepository parameterRepository;
    private AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni;
    /**
     * Keyed by marker unique id and filled only by buildCalculations, which never clears it, so a
     * second build adds entries or replaces existing ones.
     */
    protected HashMap<String, Calculation> calculations;
    /**
     * Name of the configured X unit enum constant; stays null until buildCalculations runs.
     */
    private String defaultXUnit;

    public MarkerCalculator(ParameterRepository parameterRepository,
                            AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni) {
        this.parameterRepository = parameterRepository;
        this.androidCurveCalculatorToNativeDjinni = androidCurveCalculatorToNativeDjinni;
        this.calculations = new HashMap<>();
    }

    public void buildCalculations(EnvelopeCurve envelopeCurveConfig) {

        // Captured on each build as the fallback unit for Calculate calls that pass null.
        defaultXUnit = envelopeCurveConfig.getCurveSet().getMeasurement().getXUnit().name();

        List<Marker> markers = envelopeCurveConfig.getCurveSet().getMarkers().getMarker();
        for (Marker markerConfig : markers) {

            // Argument map built from the marker's configured arguments; each constructor resolves
            // its required keys from it.
            HashMap<String, String> arguments = ECDescriptionTools.generateParameterHashMap(markerConfig.getStandardCalculation().getArguments());
            com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CalculationAlgorithm algorithm = markerConfig.getStandardCalculation().getAlgorithm();

            Calculation calculation = null;
            // Any algorithm without a case here leaves calculation null and falls through to the
            // error log below.
            switch (algorithm) {
                case XIdentity:
                    calculation = new XIdentityCalculation(arguments);
                    break;
                case YIdentity:
                    calculation = new YIdentityCalculation(arguments);
                    break;
                case XYIdentity:
                    calculation = new XYIdentityCalculation(arguments);
                    break;
                case CalculateFullValue:
                    calculation = new FullValueCalculation(arguments);
                    break;
                case CalculateLevelValue:
                    calculation = new LevelValueCalculation(arguments);
                    break;
                case CalculateStaticDynValue:
                    calculation = new StaticDynValueCalculation(arguments);
                    break;
                case CalculateInterfaceAmplitude:
                    calculation = new InterfaceAmplitudeCalculation(arguments);
                    break;
                case CalculateInterfaceDistance:
                    calculation = new InterfaceDistanceCalculation(arguments);
                    break;
                case CalculateInterfaceLevel:
                    calculation = new InterfaceLevelCalculation(arguments);
                    break;
                case CalculateInterfaceValue:
                    calculation = new InterfaceValueCalculation(arguments);
                    break;
                case CalculateLevelFromEmpty:
                    calculation = new LevelFromEmptyCalculation(arguments);
                    break;
            }
            if (calculation != null) {
                // Seeding and subscribing happen before the calculation is stored, so every stored
                // calculation already holds the repository's current values.
                calculation.initWithRepositoryInternal(parameterRepository);
                // A repeated unique id replaces the earlier calculation in the map.
                calculations.put(markerConfig.getUniqueId(), calculation);
            } else {
                // Unsupported markers are skipped rather than failing the whole build; Calculate
                // for their id then returns default coordinates.
                Timber.e("Found unsupported marker calculation '%s' for marker '%s'", algorithm, markerConfig.getUniqueId());
            }
        }
    }

    public MarkerCoordinates Calculate(String markerId, String xUnit) {

        // A null unit falls back to the X unit name captured by the last build.
        if (xUnit == null) {
            xUnit = defaultXUnit;
        }

        // Unknown marker ids return this default MarkerCoordinates instead of null.
        MarkerCoordinates marker = new MarkerCoordinates();
        Calculation calculation = calculations.get(markerId);
        if (calculation != null) {
            marker = calculation.Calculate(androidCurveCalculatorToNativeDjinni, xUnit);
        }
        return marker;
    }
}
