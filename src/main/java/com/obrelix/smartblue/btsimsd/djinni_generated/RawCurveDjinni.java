/*
 * Carries a curve in two sample forms, a list of point objects and a list of plain float values,
 * together with an x minimum, an x step and an x unit string. All five values are stored once and
 * returned by reference through the getters.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public final class RawCurveDjinni {
  /**
   * Neither list is copied or checked, so the two lists may differ in length or either may be
   * null.
   */
  final ArrayList<CalculationCurvePointDjinni> xyCurveSamples;

  /**
   * Elements are boxed Float objects, so a null element throws NullPointerException when unboxed
   * to float.
   */
  final ArrayList<Float> yCurveSamples;

  final float xMin;

  /**
   * No check that the step is nonzero or positive; it is stored as given.
   */
  final float xDelta;

  final String xUnit;

  public RawCurveDjinni(
          ArrayList<CalculationCurvePointDjinni> xyCurveSamples,
          ArrayList<Float> yCurveSamples,
          float xMin,
          float xDelta,
          String xUnit) {
    this.xyCurveSamples = xyCurveSamples;
    this.yCurveSamples = yCurveSamples;
    this.xMin = xMin;
    this.xDelta = xDelta;
    this.xUnit = xUnit;
  }

  public ArrayList<CalculationCurvePointDjinni> getXyCurveSamples() {
    return xyCurveSamples;
  }

  public ArrayList<Float> getYCurveSamples() {
    return yCurveSamples;
  }

  public float getXMin() {
    return xMin;
  }

  public float getXDelta() {
    return xDelta;
  }

  public String getXUnit() {
    return xUnit;
  }

  @Override
  public String toString() {
    return "RawCurveDjinni{" +
            "xyCurveSamples=" + xyCurveSamples +
            "," + "yCurveSamples=" + yCurveSamples +
            "," + "xMin=" + xMin +
            "," + "xDelta=" + xDelta +
            "," + "xUnit=" + xUnit +
    "}";
  }

}
