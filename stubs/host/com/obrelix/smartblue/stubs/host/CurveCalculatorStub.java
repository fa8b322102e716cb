// Stand-in for the native stack: the curve calculator of btsimsd-jni (plain formulas for the extended envelope curve).
package com.obrelix.smartblue.stubs.host;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.BaseCurveDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.CalculationCurvePointDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.CurveCalculationEnvironmentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.DistanceAndUnitDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedDoubleVectorPointsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedFloatResultDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedPointDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedScalingFactorsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ExtendedVectorPointsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.RawCurveDjinni;

import java.util.ArrayList;

/**
 * errorCode true means success. Curves are scaled samples (x = xMin + i * xDelta, y = sample *
 * factor + offset); the algorithms no flow of the app calls report failure.
 */
class CurveCalculatorStub extends AndroidCurveCalculatorToNativeDjinni {

    private static ExtendedVectorPointsDjinni scaled(RawCurveDjinni rawCurve, float factor, float offset) {
        ArrayList<CalculationCurvePointDjinni> points = new ArrayList<>();
        for (int i = 0; i < rawCurve.getYCurveSamples().size(); i++) {
            points.add(new CalculationCurvePointDjinni(rawCurve.getXMin() + i * rawCurve.getXDelta(),
                    rawCurve.getYCurveSamples().get(i) * factor + offset));
        }
        return new ExtendedVectorPointsDjinni(points, true);
    }

    private static ExtendedFloatResultDjinni result(float value) {
        return new ExtendedFloatResultDjinni(value, true);
    }

    private static ExtendedPointDjinni point(float x, float y) {
        return new ExtendedPointDjinni(new CalculationCurvePointDjinni(x, y), true);
    }

    @Override
    public ExtendedScalingFactorsDjinni calculateScalingFactors(int mediumTypeValue, int tankTypeValue, int binTypeValue) {
        return new ExtendedScalingFactorsDjinni(0, 0, false);
    }

    @Override
    public ExtendedVectorPointsDjinni calculateSensorModuleScaled(RawCurveDjinni rawCurve, float factor, float offset) {
        return scaled(rawCurve, factor, offset);
    }

    @Override
    public ExtendedVectorPointsDjinni calculateMapVectorIdentity(RawCurveDjinni rawCurve) {
        return new ExtendedVectorPointsDjinni(new ArrayList<>(), false);
    }

    @Override
    public ExtendedVectorPointsDjinni calculateThresholdEchoIdentity(RawCurveDjinni rawCurve, float factor, float offset, float inactiveLength,
            int blockDistanceMeasMode, float highBlockDistance, int XUnitArg) {
        return scaled(rawCurve, factor, offset);
    }

    @Override
    public ExtendedDoubleVectorPointsDjinni calculateThresholdEndOfProbe(BaseCurveDjinni baseCurve, DistanceAndUnitDjinni bpLowBlockDistance,
            DistanceAndUnitDjinni eopReflectionAttenuation, DistanceAndUnitDjinni signalAttenuationConst, DistanceAndUnitDjinni probeLength,
            int eopSearchMode, float eopReflectionFactorNear, float eopReflectionFactorFar, float signalNear, float signalFar,
            int mediumTypeValue, int tankTypeValue, int binTypeValue) {
        return new ExtendedDoubleVectorPointsDjinni(new ArrayList<>(), new ArrayList<>(), false);
    }

    /** The base curve, and a vertical line at the echo distance spanning the curve's y range. */
    @Override
    public ExtendedDoubleVectorPointsDjinni calculateFirstEcho(BaseCurveDjinni baseCurve, DistanceAndUnitDjinni presentEchoDistance,
            DistanceAndUnitDjinni presentEmptyDistance, int firstEchoModeValue, int foundTargetsValue, float presentFirstEchoAnchor,
            float presentFirstEchoThreshold) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (CalculationCurvePointDjinni p : baseCurve.getPoints()) {
            min = Math.min(min, p.getY());
            max = Math.max(max, p.getY());
        }
        ArrayList<CalculationCurvePointDjinni> echo = new ArrayList<>();
        if (!baseCurve.getPoints().isEmpty()) {
            echo.add(new CalculationCurvePointDjinni(presentEchoDistance.getDistance(), min));
            echo.add(new CalculationCurvePointDjinni(presentEchoDistance.getDistance(), max));
        }
        return new ExtendedDoubleVectorPointsDjinni(new ArrayList<>(baseCurve.getPoints()), echo, true);
    }

    @Override
    public ExtendedFloatResultDjinni calculateFullValue(DistanceAndUnitDjinni empty, DistanceAndUnitDjinni full) {
        return result(empty.getDistance() - full.getDistance());
    }

    @Override
    public ExtendedFloatResultDjinni calculateLevelValue(DistanceAndUnitDjinni levelValue) {
        return result(levelValue.getDistance());
    }

    @Override
    public ExtendedFloatResultDjinni calculateLevelFromEmpty(DistanceAndUnitDjinni empty, DistanceAndUnitDjinni distance) {
        return result(empty.getDistance() - distance.getDistance());
    }

    @Override
    public ExtendedFloatResultDjinni calculateWindowLeftRightValue(DistanceAndUnitDjinni notFilteredDistance, DistanceAndUnitDjinni dynPosWindowLeftRight) {
        return new ExtendedFloatResultDjinni(0, false);
    }

    @Override
    public ExtendedVectorPointsDjinni calculateThresholdBrokenProbe(BaseCurveDjinni baseCurve, DistanceAndUnitDjinni bpHighBlockDistance,
            DistanceAndUnitDjinni bpLowBlockDistance, DistanceAndUnitDjinni signalAttenuationConst, DistanceAndUnitDjinni probeLength,
            int mediumTypeValue, int tankTypeValue, int binTypeValue, float bpDampingFactorAdjustValue, float signalNear, float signalFar) {
        return new ExtendedVectorPointsDjinni(new ArrayList<>(), false);
    }

    @Override
    public ExtendedDoubleVectorPointsDjinni calculateIdealEchoCurve(BaseCurveDjinni baseCurve, float signalNear, float signalFar,
            DistanceAndUnitDjinni signalAttenuationConst, float echoY, DistanceAndUnitDjinni echoX) {
        return new ExtendedDoubleVectorPointsDjinni(new ArrayList<>(), new ArrayList<>(), false);
    }

    @Override
    public ExtendedPointDjinni calculateStaticDynValue(DistanceAndUnitDjinni X, float Y) {
        return point(X.getDistance(), Y);
    }

    @Override
    public ExtendedFloatResultDjinni calculateElectricProbleLengthValue(int measurementMode, DistanceAndUnitDjinni x) {
        return new ExtendedFloatResultDjinni(0, false);
    }

    @Override
    public ExtendedPointDjinni calculateInterfaceValue(int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceDistance, float absoluteInterfaceAmplitudeValue) {
        return point(notFilteredInterfaceDistance.getDistance(), absoluteInterfaceAmplitudeValue);
    }

    @Override
    public ExtendedFloatResultDjinni calculateInterfaceAmplitude(int measurementMode, float absoluteInterfaceAmplitudeValue) {
        return result(absoluteInterfaceAmplitudeValue);
    }

    @Override
    public ExtendedFloatResultDjinni calculateInterfaceDistance(int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceDistance) {
        return result(notFilteredInterfaceDistance.getDistance());
    }

    @Override
    public ExtendedFloatResultDjinni calculateInterfaceLevel(int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceEmpty,
            DistanceAndUnitDjinni notFilteredInterfaceDistance) {
        return result(notFilteredInterfaceEmpty.getDistance() - notFilteredInterfaceDistance.getDistance());
    }

    @Override
    public ExtendedFloatResultDjinni calculateEopValue(DistanceAndUnitDjinni calculatedEop) {
        return new ExtendedFloatResultDjinni(0, false);
    }

    @Override
    public ExtendedFloatResultDjinni calculateXIdentity(DistanceAndUnitDjinni notFilteredDistance) {
        return result(notFilteredDistance.getDistance());
    }

    @Override
    public ExtendedFloatResultDjinni calculateYIdentity(DistanceAndUnitDjinni absoluteEchoAmplitude) {
        return result(absoluteEchoAmplitude.getDistance());
    }

    @Override
    public ExtendedPointDjinni calculateXYIdentity(DistanceAndUnitDjinni notFilteredDistance, DistanceAndUnitDjinni absoluteEchoAmplitude) {
        return point(notFilteredDistance.getDistance(), absoluteEchoAmplitude.getDistance());
    }

    /** The upper bound of the read range. */
    @Override
    public ExtendedFloatResultDjinni calculateEmptyValueBased(float emptyValue, String emptyUnitCode, float scaleValue, float offsetValue,
            String offsetUnitCode, CurveCalculationEnvironmentDjinni env) {
        return result(emptyValue * scaleValue + offsetValue);
    }

    @Override
    public ExtendedVectorPointsDjinni calculateEWC(RawCurveDjinni rawCurve, float factor, float offset, float presentEWCOffset) {
        return scaled(rawCurve, factor, offset + presentEWCOffset);
    }
}
