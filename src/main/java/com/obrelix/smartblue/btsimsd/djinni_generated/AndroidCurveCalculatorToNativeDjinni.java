package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interface to the MRA calculations
 */
public abstract class AndroidCurveCalculatorToNativeDjinni {

    /**
     * Calculates the scaling factors for the given configuration.
     * @param mediumTypeValue The medium type
     * @param tankTypeValue The tank type
     * @param binTypeValue The bin type
     * @return The resulting scaling factors
     */
    public abstract ExtendedScalingFactorsDjinni calculateScalingFactors(int mediumTypeValue, int tankTypeValue, int binTypeValue);

    /**
     * MRA Function 1
     * @param rawCurve Raw Curve with raw x,y ADC values
     * @param factor The scaling factor for the y axis
     * @param offset The offset for scaling the y axis
     * @return Vector of raw x/y points
     */
    public abstract ExtendedVectorPointsDjinni calculateSensorModuleScaled(RawCurveDjinni rawCurve,
                                                   float factor,
                                                   float offset);
    
    /**
     * MRA Function 2
     * @param rawCurve Raw Curve with x,y points
     * @return Raw curve with x,y points
     */
    public abstract ExtendedVectorPointsDjinni calculateMapVectorIdentity(RawCurveDjinni rawCurve);
    /**
     * MRA Function 3
     * @param rawCurve Raw Curve with x,y points
     * @param factor damping factor
     * @param offset Offset factor
     * @param inactiveLength the inactive length for the echo threshold curve
     * @param blockDistanceMeasMode The block distance measurement mode
     * @param highBlockDistance high block distance value
     * @param XUnitArg The unit for the x axis
     * @return vector of x,y points
     *
     */
    public abstract ExtendedVectorPointsDjinni calculateThresholdEchoIdentity(RawCurveDjinni rawCurve, float factor, float offset,
                                                      float inactiveLength,
                                                      int blockDistanceMeasMode,
                                                      float highBlockDistance, int XUnitArg);

    /**
     * MRA Function 4
     * @param baseCurve Process base curve
     * @param bpLowBlockDistance low block distance value
     * @param eopReflectionAttenuation The reflection attenuation
     * @param signalAttenuationConst the signal attenuation constant
     * @param probeLength the probe length
     * @param eopSearchMode the EOP search mode
     * @param eopReflectionFactorNear The reflection near value
     * @param eopReflectionFactorFar The reflection far value
     * @param signalNear The signal near value
     * @param signalFar The signal far value
     * @param mediumTypeValue The medium type
     * @param tankTypeValue The tank type
     * @param binTypeValue The bin type
     * @return the calculated end of probe threshold
     */
    public abstract ExtendedDoubleVectorPointsDjinni calculateThresholdEndOfProbe
    ( BaseCurveDjinni baseCurve,
      DistanceAndUnitDjinni bpLowBlockDistance,
      DistanceAndUnitDjinni eopReflectionAttenuation,
      DistanceAndUnitDjinni signalAttenuationConst,
      DistanceAndUnitDjinni probeLength,
      int eopSearchMode,
      float eopReflectionFactorNear,
      float eopReflectionFactorFar,
      float signalNear,
      float signalFar,
      int mediumTypeValue,
      int tankTypeValue,
      int binTypeValue);

    /**
     * MRA Function 5
     * @param baseCurve Process base curve
     * @param presentEchoDistance The distance of the first echo in the echo curve
     * @param presentEmptyDistance The empty distance
     * @param firstEchoModeValue The mode of the first echo
     * @param foundTargetsValue The number of found targets
     * @param presentFirstEchoAnchor The first echo anchor
     * @param presentFirstEchoThreshold The first echo threshold
     * @return The calculated first echo CurveData
     */
    public abstract ExtendedDoubleVectorPointsDjinni calculateFirstEcho(BaseCurveDjinni baseCurve,
                          DistanceAndUnitDjinni presentEchoDistance, DistanceAndUnitDjinni presentEmptyDistance,
                          int firstEchoModeValue, int foundTargetsValue,
                          float presentFirstEchoAnchor, float presentFirstEchoThreshold);
    
    /**
     * MRA Function 6
     * @param empty The empty distance
     * @param full The full distance
     * @return The full value
     */
    public abstract ExtendedFloatResultDjinni calculateFullValue(DistanceAndUnitDjinni empty, DistanceAndUnitDjinni full);

    /**
     * MRA Function 7
     * @param levelValue The level distance
     * @return The level value
     */
    public abstract ExtendedFloatResultDjinni calculateLevelValue(DistanceAndUnitDjinni levelValue);

    /**
     * MRA Function 8
     * @param empty The empty distance
     * @param distance The current distance
     * @return The level based on empty and current distance
     */
    public abstract ExtendedFloatResultDjinni calculateLevelFromEmpty(DistanceAndUnitDjinni empty, DistanceAndUnitDjinni distance);
    
    /**
     * MRA Function 9
     * @param notFilteredDistance The not filtered distance value
     * @param dynPosWindowLeftRight The dynPosWindowLeftRight value
     * @return The resulting window left/right value
     */
    public abstract ExtendedFloatResultDjinni calculateWindowLeftRightValue(DistanceAndUnitDjinni notFilteredDistance, DistanceAndUnitDjinni dynPosWindowLeftRight);

    /**
     * MRA Function 10
     * @param baseCurve Process base curve
     * @param bpHighBlockDistance high block distance value
     * @param bpLowBlockDistance low block distance value
     * @param signalAttenuationConst the signal attenuation constant
     * @param probeLength the probe length
     * @param mediumTypeValue The configured medium type
     * @param tankTypeValue The configured tank type
     * @param binTypeValue The configured bin type
     * @param bpDampingFactorAdjustValue The broken probe factor
     * @param signalNear The signal near value
     * @param signalFar The signal far value
     * @return the calculated broken probe threshold
     */
    public abstract ExtendedVectorPointsDjinni calculateThresholdBrokenProbe(BaseCurveDjinni baseCurve,
                                                         DistanceAndUnitDjinni bpHighBlockDistance,
                                                         DistanceAndUnitDjinni bpLowBlockDistance,
                                                         DistanceAndUnitDjinni signalAttenuationConst,
                                                         DistanceAndUnitDjinni probeLength,
                                                         int mediumTypeValue,
                                                         int tankTypeValue,
                                                         int binTypeValue,
                                                         float bpDampingFactorAdjustValue,
                                                         float signalNear, float signalFar);

    /**
     * MRA Function 11
     * @param baseCurve Process base curve
     * @param signalNear The signal near
     * @param signalFar The signal far
     * @param signalAttenuationConst the signal attenuation const
     * @param echoY The echo level
     * @param echoX The echo length
     * @return the calculated idealized echo curve
     */
    public abstract ExtendedDoubleVectorPointsDjinni calculateIdealEchoCurve(BaseCurveDjinni baseCurve,
                                  float signalNear,
                                  float signalFar,
                                  DistanceAndUnitDjinni signalAttenuationConst,
                                  float echoY,
                                  DistanceAndUnitDjinni echoX);

    /**
     * MRA Function 12
     * @param X The map end x value
     * @param Y The map end y value
     * @return the calculated new static/dyn points
     */
    public abstract ExtendedPointDjinni calculateStaticDynValue(DistanceAndUnitDjinni X, float Y);

    /**
     * MRA Function 13
     * @param measurementMode The selected measurement mode
     * @param x The absolute echo distance
     * @return The corresponding process value
     **/
    public abstract ExtendedFloatResultDjinni calculateElectricProbleLengthValue(int measurementMode,
                               DistanceAndUnitDjinni x);

    /**
     * MRA Function 14
     * @param measurementMode The selected measurement mode
     * @param notFilteredInterfaceDistance The not filtered interface distance
     * @param absoluteInterfaceAmplitudeValue The absolute interface amplitude
     * @return The corresponding process value
     */
    public abstract ExtendedPointDjinni calculateInterfaceValue(int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceDistance, float absoluteInterfaceAmplitudeValue);

    /**
     * MRA Function 15
     * @param measurementMode The selected measurement mode
     * @param absoluteInterfaceAmplitudeValue The absolute interface amplitude
     * @return The corresponding process value
     */
    public abstract ExtendedFloatResultDjinni calculateInterfaceAmplitude(int measurementMode, float absoluteInterfaceAmplitudeValue);

    /**
     * MRA Function 16
     * @param measurementMode The selected measurement mode
     * @param notFilteredInterfaceDistance The not filtered interface distance
     * @return The corresponding process value
     */
    public abstract ExtendedFloatResultDjinni calculateInterfaceDistance(int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceDistance);
        
    /**
     * MRA Function 17
     * @param measurementMode The selected measurement mode
     * @param notFilteredInterfaceEmpty The not filtered interface empty distance
     * @param notFilteredInterfaceDistance The not filtered interface distance
     * @return The corresponding process value
     */
    public abstract ExtendedFloatResultDjinni calculateInterfaceLevel(int measurementMode,  DistanceAndUnitDjinni notFilteredInterfaceEmpty,  DistanceAndUnitDjinni notFilteredInterfaceDistance);


    /**
     * MRA Function 18
     * @param calculatedEop The calculated EOP value
     * @return The corresponding process value
     *
     */
    public abstract ExtendedFloatResultDjinni calculateEopValue(DistanceAndUnitDjinni calculatedEop);

    /**
     * MRA Function 19
     * @param notFilteredDistance The not filtered distance
     * @return The corresponding process value
     *
     */
    public abstract ExtendedFloatResultDjinni calculateXIdentity(DistanceAndUnitDjinni notFilteredDistance);
    
   /**
     * MRA Function 20
     * @param absoluteEchoAmplitude The absolute echo amplitude
     * @return The corresponding process value
     *
     */
    public abstract ExtendedFloatResultDjinni calculateYIdentity(DistanceAndUnitDjinni absoluteEchoAmplitude);
        
   /**
     * MRA Function 21
     * @param notFilteredDistance The not filtered distance
     * @param absoluteEchoAmplitude The absolute echo amplitude
     * @return The corresponding process value
     *
     */
    public abstract ExtendedPointDjinni calculateXYIdentity(DistanceAndUnitDjinni notFilteredDistance, DistanceAndUnitDjinni absoluteEchoAmplitude);

   /**
     * MRA Function 22
     * @param emptyValue The empty value
     * @param emptyUnitCode The unit code of the empty value
     * @param scaleValue The scale value
     * @param offsetValue The offset value
     * @param offsetUnitCode The unit code of the offset value
     * @param env The calculation environment
     * @return A single float for all functions that set a curve to a constant float value.
     *
     */
    public abstract ExtendedFloatResultDjinni calculateEmptyValueBased(float   emptyValue,
                                                          String  emptyUnitCode,
                                                          float   scaleValue,
                                                          float   offsetValue,
                                                          String  offsetUnitCode,
                                                          CurveCalculationEnvironmentDjinni env
                                                          );

   /**
     * Calculates the EWC curve
     * @param rawCurve The raw signal curve with integer x/y points
     * @param factor The scaling factor value for the calculation
     * @param offset The offset for the y axis
     * @param presentEWCOffset The present EWC offset
     * @return The calculated raw curve
     *
     */

    public abstract ExtendedVectorPointsDjinni calculateEWC(RawCurveDjinni rawCurve,
                                            float factor,
                                            float offset,
                                            float presentEWCOffset);


 

    /**
     * Instances of the calculator are created in native code through this factory. Because
     * CppProxy is private, code outside this file cannot name it to call destroy(), so such
     * callers rely on finalization to release the native object.
     */
    public static native AndroidCurveCalculatorToNativeDjinni create();

    /**
     * Forwards each calculation to native code, passing the native handle first. Apart from the
     * destroyed assert it adds no checks, so null objects, null strings or out-of-range values
     * reach native code exactly as given.
     */
    private static final class CppProxy extends AndroidCurveCalculatorToNativeDjinni
    {
        /**
         * Handle of the native calculator. It stays set after destroy(), so every method relies on
         * the destroyed flag, not on this field, to detect a released object.
         */
        private final long nativeRef;
        /**
         * Becomes true on the first destroy() and stays true; it makes sure nativeDestroy runs at
         * most once for this proxy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would make every calculation call into a missing native object, so the
            // proxy refuses it when it is built.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // The atomic getAndSet lets only the first caller see false. Concurrent calls, or a
            // later call from finalize(), therefore cannot release the same native object twice.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable
        {
            // Frees the native calculator if it was never destroyed explicitly; if it was,
            // destroy() returns without doing anything.
            destroy();
            super.finalize();
        }

        @Override
        public ExtendedScalingFactorsDjinni calculateScalingFactors(int mediumTypeValue, int tankTypeValue, int binTypeValue)
        {
            // Using the proxy after destroy() is not allowed. This guard is an assert, so it is
            // active only when assertions are enabled; otherwise the released handle is still
            // passed to native code.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateScalingFactors(this.nativeRef, mediumTypeValue, tankTypeValue, binTypeValue);
        }
        /**
         * The native side is found by method name and parameter types. Changing the name, the
         * order or the type of any parameter compiles fine but fails with UnsatisfiedLinkError on
         * the first call.
         */
        private native ExtendedScalingFactorsDjinni native_calculateScalingFactors(long _nativeRef, int mediumTypeValue, int tankTypeValue, int binTypeValue);

        /**
         * These parameter names differ from the abstract declaration but map in order to factor
         * and offset; only the position matters when the values are passed on.
         */
        @Override
        public ExtendedVectorPointsDjinni calculateSensorModuleScaled(RawCurveDjinni rawCurve, float factorValueArg, float offsetValueArg)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateSensorModuleScaled(this.nativeRef, rawCurve, factorValueArg, offsetValueArg);
        }
        private native ExtendedVectorPointsDjinni native_calculateSensorModuleScaled(long _nativeRef, RawCurveDjinni rawCurve, float factorValueArg, float offsetValueArg);

        @Override
        public ExtendedVectorPointsDjinni calculateMapVectorIdentity(RawCurveDjinni rawCurve)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateMapVectorIdentity(this.nativeRef, rawCurve);
        }
        private native ExtendedVectorPointsDjinni native_calculateMapVectorIdentity(long _nativeRef, RawCurveDjinni rawCurve);

        @Override
        public ExtendedVectorPointsDjinni calculateThresholdEchoIdentity(RawCurveDjinni rawCurve, float factor, float offset, float inactiveLength, int blockDistanceMeasMode, float highBlockDistance, int XUnitArg)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Several floats and ints sit next to each other here. Swapping factor and offset, or
            // blockDistanceMeasMode and XUnitArg, still compiles but sends different values to
            // native code.
            return native_calculateThresholdEchoIdentity(this.nativeRef, rawCurve, factor, offset, inactiveLength, blockDistanceMeasMode, highBlockDistance, XUnitArg);
        }
        private native ExtendedVectorPointsDjinni native_calculateThresholdEchoIdentity(long _nativeRef, RawCurveDjinni rawCurve, float factor, float offset, float inactiveLength, int blockDistanceMeasMode, float highBlockDistance, int XUnitArg);

        @Override
        public ExtendedDoubleVectorPointsDjinni calculateThresholdEndOfProbe(BaseCurveDjinni baseCurve, DistanceAndUnitDjinni bpLowBlockDistance, DistanceAndUnitDjinni eopReflectionAttenuation, DistanceAndUnitDjinni signalAttenuationConst, DistanceAndUnitDjinni probeLength, int eopSearchMode, float eopReflectionFactorNear, float eopReflectionFactorFar, float signalNear, float signalFar, int mediumTypeValue, int tankTypeValue, int binTypeValue)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The order must match the native declaration exactly. Swapping same-typed neighbours,
            // such as the four DistanceAndUnitDjinni values, signalNear and signalFar, or the
            // three int type values, compiles unnoticed but changes the result.
            return native_calculateThresholdEndOfProbe(this.nativeRef, baseCurve, bpLowBlockDistance, eopReflectionAttenuation, signalAttenuationConst, probeLength, eopSearchMode, eopReflectionFactorNear, eopReflectionFactorFar, signalNear, signalFar, mediumTypeValue, tankTypeValue, binTypeValue);
        }
        private native ExtendedDoubleVectorPointsDjinni native_calculateThresholdEndOfProbe(long _nativeRef, BaseCurveDjinni baseCurve, DistanceAndUnitDjinni bpLowBlockDistance, DistanceAndUnitDjinni eopReflectionAttenuation, DistanceAndUnitDjinni signalAttenuationConst, DistanceAndUnitDjinni probeLength, int eopSearchMode, float eopReflectionFactorNear, float eopReflectionFactorFar, float signalNear, float signalFar, int mediumTypeValue, int tankTypeValue, int binTypeValue);

        @Override
        public ExtendedDoubleVectorPointsDjinni calculateFirstEcho(BaseCurveDjinni baseCurve, DistanceAndUnitDjinni presentEchoDistance, DistanceAndUnitDjinni presentEmptyDistance, int firstEchoModeValue, int foundTargetsValue, float presentFirstEchoAnchor, float presentFirstEchoThreshold)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // presentEchoDistance and presentEmptyDistance share a type, as do
            // presentFirstEchoAnchor and presentFirstEchoThreshold, so an exchanged pair is not
            // caught by the compiler.
            return native_calculateFirstEcho(this.nativeRef, baseCurve, presentEchoDistance, presentEmptyDistance, firstEchoModeValue, foundTargetsValue, presentFirstEchoAnchor, presentFirstEchoThreshold);
        }
        private native ExtendedDoubleVectorPointsDjinni native_calculateFirstEcho(long _nativeRef, BaseCurveDjinni baseCurve, DistanceAndUnitDjinni presentEchoDistance, DistanceAndUnitDjinni presentEmptyDistance, int firstEchoModeValue, int foundTargetsValue, float presentFirstEchoAnchor, float presentFirstEchoThreshold);

        @Override
        public ExtendedFloatResultDjinni calculateFullValue(DistanceAndUnitDjinni empty, DistanceAndUnitDjinni full)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // empty comes before full. Both have the same type, so a reversed call still compiles.
            return native_calculateFullValue(this.nativeRef, empty, full);
        }
        private native ExtendedFloatResultDjinni native_calculateFullValue(long _nativeRef, DistanceAndUnitDjinni empty, DistanceAndUnitDjinni full);

        @Override
        public ExtendedFloatResultDjinni calculateLevelValue(DistanceAndUnitDjinni levelValue)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateLevelValue(this.nativeRef, levelValue);
        }
        private native ExtendedFloatResultDjinni native_calculateLevelValue(long _nativeRef, DistanceAndUnitDjinni levelValue);

        @Override
        public ExtendedFloatResultDjinni calculateLevelFromEmpty(DistanceAndUnitDjinni empty, DistanceAndUnitDjinni distance)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // empty comes first and the current distance second; the compiler cannot catch a
            // reversed pair of these same-typed objects.
            return native_calculateLevelFromEmpty(this.nativeRef, empty, distance);
        }
        private native ExtendedFloatResultDjinni native_calculateLevelFromEmpty(long _nativeRef, DistanceAndUnitDjinni empty, DistanceAndUnitDjinni distance);

        @Override
        public ExtendedFloatResultDjinni calculateWindowLeftRightValue(DistanceAndUnitDjinni notFilteredDistance, DistanceAndUnitDjinni dynPosWindowLeftRight)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateWindowLeftRightValue(this.nativeRef, notFilteredDistance, dynPosWindowLeftRight);
        }
        private native ExtendedFloatResultDjinni native_calculateWindowLeftRightValue(long _nativeRef, DistanceAndUnitDjinni notFilteredDistance, DistanceAndUnitDjinni dynPosWindowLeftRight);

        @Override
        public ExtendedVectorPointsDjinni calculateThresholdBrokenProbe(BaseCurveDjinni baseCurve, DistanceAndUnitDjinni bpHighBlockDistance, DistanceAndUnitDjinni bpLowBlockDistance, DistanceAndUnitDjinni signalAttenuationConst, DistanceAndUnitDjinni probeLength, int mediumTypeValue, int tankTypeValue, int binTypeValue, float bpReflectionFactorValue, float signalNear, float signalFar)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // bpReflectionFactorValue is the argument declared as bpDampingFactorAdjustValue in
            // the abstract method and is passed ninth. bpHighBlockDistance must also stay ahead of
            // bpLowBlockDistance, since both have the same type.
            return native_calculateThresholdBrokenProbe(this.nativeRef, baseCurve, bpHighBlockDistance, bpLowBlockDistance, signalAttenuationConst, probeLength, mediumTypeValue, tankTypeValue, binTypeValue, bpReflectionFactorValue, signalNear, signalFar);
        }
        private native ExtendedVectorPointsDjinni native_calculateThresholdBrokenProbe(long _nativeRef, BaseCurveDjinni baseCurve, DistanceAndUnitDjinni bpHighBlockDistance, DistanceAndUnitDjinni bpLowBlockDistance, DistanceAndUnitDjinni signalAttenuationConst, DistanceAndUnitDjinni probeLength, int mediumTypeValue, int tankTypeValue, int binTypeValue, float bpReflectionFactorValue, float signalNear, float signalFar);

        @Override
        public ExtendedDoubleVectorPointsDjinni calculateIdealEchoCurve(BaseCurveDjinni baseCurve, float signalNear, float signalFar, DistanceAndUnitDjinni signalAttenuationConst, float echoY, DistanceAndUnitDjinni echoX)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // echoY comes before echoX in this list, the reverse of the x-then-y order of
            // calculateStaticDynValue, so callers must keep this order.
            return native_calculateIdealEchoCurve(this.nativeRef, baseCurve, signalNear, signalFar, signalAttenuationConst, echoY, echoX);
        }
        private native ExtendedDoubleVectorPointsDjinni native_calculateIdealEchoCurve(long _nativeRef, BaseCurveDjinni baseCurve, float signalNear, float signalFar, DistanceAndUnitDjinni signalAttenuationConst, float echoY, DistanceAndUnitDjinni echoX);

        /**
         * mapEndX and mapEndY are the X and Y of the abstract declaration, passed on in that
         * order.
         */
        @Override
        public ExtendedPointDjinni calculateStaticDynValue(DistanceAndUnitDjinni mapEndX, float mapEndY)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateStaticDynValue(this.nativeRef, mapEndX, mapEndY);
        }
        private native ExtendedPointDjinni native_calculateStaticDynValue(long _nativeRef, DistanceAndUnitDjinni mapEndX, float mapEndY);

        @Override
        public ExtendedFloatResultDjinni calculateElectricProbleLengthValue(int measurementMode,  DistanceAndUnitDjinni x)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateElectricProbleLengthValue(this.nativeRef, measurementMode, x);
        }
        private native ExtendedFloatResultDjinni native_calculateElectricProbleLengthValue(long _nativeRef, int measurementMode,  DistanceAndUnitDjinni x);

        @Override
        public ExtendedPointDjinni calculateInterfaceValue(int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceDistance, float absoluteInterfaceAmplitudeValue)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The distance travels as a DistanceAndUnitDjinni and the amplitude as a plain float;
            // the result comes back as a point.
            return native_calculateInterfaceValue(this.nativeRef, measurementMode, notFilteredInterfaceDistance, absoluteInterfaceAmplitudeValue);
        }
        private native ExtendedPointDjinni native_calculateInterfaceValue(long _nativeRef, int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceDistance, float absoluteInterfaceAmplitudeValue);

        @Override
        public ExtendedFloatResultDjinni calculateInterfaceAmplitude(int measurementMode, float absoluteInterfaceAmplitudeValue)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateInterfaceAmplitude(this.nativeRef, measurementMode, absoluteInterfaceAmplitudeValue);
        }
        private native ExtendedFloatResultDjinni native_calculateInterfaceAmplitude(long _nativeRef, int measurementMode, float absoluteInterfaceAmplitudeValue);

        @Override
        public ExtendedFloatResultDjinni calculateInterfaceDistance(int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceDistance)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateInterfaceDistance(this.nativeRef, measurementMode, notFilteredInterfaceDistance);
        }
        private native ExtendedFloatResultDjinni native_calculateInterfaceDistance(long _nativeRef, int measurementMode, DistanceAndUnitDjinni notFilteredInterfaceDistance);

        @Override
        public ExtendedFloatResultDjinni calculateInterfaceLevel(int measurementMode,  DistanceAndUnitDjinni notFilteredInterfaceEmpty,  DistanceAndUnitDjinni notFilteredInterfaceDistance)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The empty distance comes before the current interface distance; both have the same
            // type, so their order is not checked at compile time.
            return native_calculateInterfaceLevel(this.nativeRef, measurementMode, notFilteredInterfaceEmpty, notFilteredInterfaceDistance);
        }
        private native ExtendedFloatResultDjinni native_calculateInterfaceLevel(long _nativeRef, int measurementMode,  DistanceAndUnitDjinni notFilteredInterfaceEmpty,  DistanceAndUnitDjinni notFilteredInterfaceDistance);

        @Override
        public ExtendedFloatResultDjinni calculateEopValue(DistanceAndUnitDjinni calculatedEop)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateEopValue(this.nativeRef, calculatedEop);
        }
        private native ExtendedFloatResultDjinni native_calculateEopValue(long _nativeRef, DistanceAndUnitDjinni calculatedEop);

        @Override
        public ExtendedFloatResultDjinni calculateXIdentity(DistanceAndUnitDjinni notFilteredDistance)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateXIdentity(this.nativeRef, notFilteredDistance);
        }
        private native ExtendedFloatResultDjinni native_calculateXIdentity(long _nativeRef, DistanceAndUnitDjinni notFilteredDistance);

        @Override
        public ExtendedFloatResultDjinni calculateYIdentity(DistanceAndUnitDjinni absoluteEchoAmplitude)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_calculateYIdentity(this.nativeRef, absoluteEchoAmplitude);
        }
        private native ExtendedFloatResultDjinni native_calculateYIdentity(long _nativeRef, DistanceAndUnitDjinni absoluteEchoAmplitude);

        @Override
        public ExtendedPointDjinni calculateXYIdentity(DistanceAndUnitDjinni notFilteredDistance, DistanceAndUnitDjinni absoluteEchoAmplitude)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The distance is passed before the amplitude, and both have the same type, so
            // swapping them would not be caught by the compiler.
            return native_calculateXYIdentity(this.nativeRef, notFilteredDistance, absoluteEchoAmplitude);
        }
        private native ExtendedPointDjinni native_calculateXYIdentity(long _nativeRef, DistanceAndUnitDjinni notFilteredDistance, DistanceAndUnitDjinni absoluteEchoAmplitude);

        @Override
        public ExtendedFloatResultDjinni calculateEmptyValueBased(float emptyValue, String emptyUnitCode, float scaleValue, float offsetValue, String offsetUnitCode, CurveCalculationEnvironmentDjinni env)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Each unit code travels next to its value: emptyUnitCode belongs to emptyValue and
            // offsetUnitCode to offsetValue. scaleValue has no unit code of its own.
            return native_calculateEmptyValueBased(this.nativeRef, emptyValue, emptyUnitCode, scaleValue, offsetValue, offsetUnitCode, env);
        }
        private native ExtendedFloatResultDjinni native_calculateEmptyValueBased(long _nativeRef, float emptyValue, String emptyUnitCode, float scaleValue, float offsetValue, String offsetUnitCode, CurveCalculationEnvironmentDjinni env);

        @Override
        public ExtendedVectorPointsDjinni calculateEWC(RawCurveDjinni rawCurve, float factor, float offset, float presentEWCOffset)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // factor, offset and presentEWCOffset are three floats in a row, so their order must
            // match the native declaration; a swap would compile unnoticed.
            return native_calculateEWC(this.nativeRef, rawCurve, factor, offset, presentEWCOffset);
        }
        private native ExtendedVectorPointsDjinni native_calculateEWC(long _nativeRef, RawCurveDjinni rawCurve, float factor, float offset, float presentEWCOffset);

        /**
         * Called only from destroy(), and there at most once per proxy because of the destroyed
         * flag.
         */
        private native void nativeDestroy(long _nativeRef);
    }
}
