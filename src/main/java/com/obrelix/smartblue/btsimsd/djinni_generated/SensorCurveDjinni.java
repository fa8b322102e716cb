/*
 * Holds curve samples as separate x and y float lists, alongside override values for bit
 * resolution, x bounds and x decimation. Everything is set in the constructor and returned
 * unchanged, with the lists shared by reference.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;

public final class SensorCurveDjinni {
  /**
   * Signed byte, so any stored value above 127 reads back as negative.
   */
  final byte bitResolutionOverride;

  final float xMinOverride;

  /**
   * Nothing checks that xMinOverride is below xMaxOverride.
   */
  final float xMaxOverride;

  final float xDecimationOverride;

  /**
   * xData and yData are independent lists; their lengths are not compared, and a null Float
   * element fails when unboxed.
   */
  final ArrayList<Float> xData;

  final ArrayList<Float> yData;

  public SensorCurveDjinni(
          byte bitResolutionOverride,
          float xMinOverride,
          float xMaxOverride,
          float xDecimationOverride,
          ArrayList<Float> xData,
          ArrayList<Float> yData) {
    this.bitResolutionOverride = bitResolutionOverride;
    this.xMinOverride = xMinOverride;
    this.xMaxOverride = xMaxOverride;
    this.xDecimationOverride = xDecimationOverride;
    this.xData = xData;
    this.yData = yData;
  }

  public byte getBitResolutionOverride() {
    return bitResolutionOverride;
  }

  public float getXMinOverride() {
    return xMinOverride;
  }

  public float getXMaxOverride() {
    return xMaxOverride;
  }

  public float getXDecimationOverride() {
    return xDecimationOverride;
  }

  public ArrayList<Float> getXData() {
    return xData;
  }

  public ArrayList<Float> getYData() {
    return yData;
  }

  @Override
  public String toString() {
    // ArrayList.toString prints every element, so a long curve yields a very long string.
    return "SensorCurveDjinni{" +
            "bitResolutionOverride=" + bitResolutionOverride +
            "," + "xMinOverride=" + xMinOverride +
            "," + "xMaxOverride=" + xMaxOverride +
            "," + "xDecimationOverride=" + xDecimationOverride +
            "," + "xData=" + xData +
            "," + "yData=" + yData +
    "}";
  }

}
