/*
 * Converts sensor data in two directions: bridge-layer parameter and curve objects become a
 * storable Measurement with three Curves, and a stored Measurement becomes a domain
 * MeasurementModel with three CurveModels. Curve sample lists are packed into byte arrays on the
 * way in and unpacked on the way out, both through FloatListToByteArrayConverter. Both directions
 * require the envelope, map and weighting curves to be present and throw otherwise.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import com.obrelix.smartblue.btsimsd.djinni_generated.SensorCurveDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SensorParameterDjinni;
import com.obrelix.smartblue.domain.model.envelopecurve.CurveModel;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.util.List;

public class EnvelopeCurveMapper {

  /**
   * The class offers only static methods, so instances are not allowed.
   */
  private EnvelopeCurveMapper() {
  }

  /**
   * parameter all sensor curves must be present!
   */
  public static Measurement mapSensorParametersFromDjinni(
      SensorParameterDjinni sensorParameter, SensorCurveDjinni envelopeCurveDjinni,
      SensorCurveDjinni mapCurveDjinni, SensorCurveDjinni weightingCurveDjinni) {

    // Only the three curves are checked here; sensorParameter is used without a null check.
    if (envelopeCurveDjinni == null || mapCurveDjinni == null || weightingCurveDjinni == null) {
      throw new IllegalArgumentException("all curves (envelope, map and weightingcurve) must be present");
    }

    // Each curve records the sensor type id of its CurveType, which is how the three otherwise
    // identical Curve objects are told apart once stored.
    Curve envelopeCurve = mapCurveFromDjinni(envelopeCurveDjinni, Curve.CurveType.ENVELOPE);
    Curve mapCurve = mapCurveFromDjinni(mapCurveDjinni, Curve.CurveType.MAP);
    sensorParameter.toString();
    Curve weightingCurve = mapCurveFromDjinni(weightingCurveDjinni, Curve.CurveType.WEIGHTING);

    // The first argument is passed as 0, and the timestamp is the phone's clock at mapping time,
    // not a time reported by the sensor. Device name and tag are trimmed of surrounding
    // whitespace, and the curve ids are read from the Curve objects just built above.
    return new Measurement(0,
        sensorParameter.getDeviceUUID(),
        sensorParameter.getDeviceName().trim(),
        sensorParameter.getDeviceTag().trim(),
        sensorParameter.getSerialNumber(),
        sensorParameter.getXEngUnitOverride(),
        sensorParameter.getYEngUnit(),
        sensorParameter.getDiagnosticNumber(),
        sensorParameter.getAbsoluteAmplitude(),
        sensorParameter.getFilteredAbsoluteAmplitude(),
        sensorParameter.getLevel(),
        sensorParameter.getLevelUnit(),
        sensorParameter.getDistance(),
        sensorParameter.getFiltererdDistance(),
        sensorParameter.getBlockDistance(),
        sensorParameter.getEmptyCalibration(),
        sensorParameter.getFullCalibration(),
        System.currentTimeMillis(),

        envelopeCurve.getId(),
        mapCurve.getId(),
        weightingCurve.getId(),

        envelopeCurve,
        mapCurve,
        weightingCurve
    );

  }


  /**
   * The x range and decimation come from the override getters of the bridge curve, while both
   * sample lists are packed into bytes so the Curve can hold them as byte arrays.
   */
  private static Curve mapCurveFromDjinni(SensorCurveDjinni sensorCurve,
      Curve.CurveType curveType) {

    return new Curve.CurveBuilder()
        .setCurveType(curveType.getSensorTypeId())
        .setxMin(sensorCurve.getXMinOverride())
        .setxMax(sensorCurve.getXMaxOverride())
        .setxDecimation(sensorCurve.getXDecimationOverride())
        .setxData(FloatListToByteArrayConverter.getBytesFromList(sensorCurve.getXData()))
        .setyData(FloatListToByteArrayConverter.getBytesFromList(sensorCurve.getYData()))
        .createCurve();
  }


  static MeasurementModel mapMeasurementFromDatabase(Measurement measurement) {

    // An IllegalStateException rather than an argument error is thrown, because a stored
    // measurement missing any curve breaks the rule that all three curves are saved and loaded
    // together.
    if (measurement.getEnvelopeCurve() == null || measurement.getMapCurve() == null || measurement
        .getWeightingCurve() == null) {
      throw new IllegalStateException(
          "a measurement always need to contain all curves (envelope, map and weighting curve");
    }

    return new MeasurementModel(measurement.getDeviceUuid(),
        measurement.getDeviceName(),
        measurement.getDeviceTag(),
        measurement.getSerialNumber(),
        measurement.getxEngUnit(),
        measurement.getyEngUnit(),
        measurement.getDiagnosticNumber(),
        measurement.getAbsoluteAmplitude(),
        measurement.getFilteredAbsoluteAmplitude(),
        measurement.getLevelUnitName(),
        measurement.getDistance(),
        measurement.getFilteredDistance(),
        measurement.getBlockDistance(),
        measurement.getLevel(),
        measurement.getEmptyCalibration(),
        measurement.getFullCalibration(),
        measurement.getTimestamp(),
        mapCurveFromDatabase(measurement.getEnvelopeCurve()),
        mapCurveFromDatabase(measurement.getMapCurve()),
        mapCurveFromDatabase(measurement.getWeightingCurve())
    );

  }


  /**
   * The curve type stored in the Curve is not carried into the CurveModel; only range, decimation
   * and the decoded x and y sample lists are.
   */
  private static CurveModel mapCurveFromDatabase(Curve curveFromDB) {

    List<Float> xData = FloatListToByteArrayConverter.getListFromBytes(curveFromDB.getXData());
    List<Float> yData = FloatListToByteArrayConverter.getListFromBytes(curveFromDB.getYData());

    return new CurveModel(curveFromDB.getXMin(),
        curveFromDB.getXMax(),
        curveFromDB.getXDecimation(),
        xData,
        yData);
  }

}
