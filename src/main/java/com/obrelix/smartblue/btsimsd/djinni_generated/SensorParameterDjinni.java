/*
 * Immutable record of one sensor reading and its device identity: protocol version, status,
 * identifying strings, unit codes, a diagnostic number, amplitudes, level, distances, calibration
 * points and a sequence number. All nineteen values are set in one constructor call and read back
 * only through getters, with no validation or derived values.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class SensorParameterDjinni {
  /**
   * Java short is signed, range -32768 to 32767, so a wire value of 40000 would appear as -25536.
   */
  final short responseProtocolVersion;

  final EnvelopeCurveStatusDjinni status;

  /**
   * The four identity strings and levelUnit are stored as given; null or empty strings are not
   * rejected.
   */
  final String deviceUUID;

  final String deviceName;

  final String deviceTag;

  final String serialNumber;

  /**
   * Both unit codes are raw shorts; nothing here maps them to unit names.
   */
  final short xEngUnitOverride;

  final short yEngUnit;

  /**
   * diagnosticNumber and sequenceNumber are ints kept exactly as passed.
   */
  final int diagnosticNumber;

  /**
   * Float fields accept NaN and infinities without complaint.
   */
  final float absoluteAmplitude;

  final float filteredAbsoluteAmplitude;

  final float level;

  final String levelUnit;

  final float distance;

  /**
   * Name kept as spelled; the getter getFiltererdDistance matches it, so renaming one without the
   * other breaks callers.
   */
  final float filtererdDistance;

  final float blockDistance;

  /**
   * No check relates emptyCalibration to fullCalibration or to level.
   */
  final float emptyCalibration;

  final float fullCalibration;

  final int sequenceNumber;

  /**
   * Nineteen positional parameters, many of them adjacent floats and Strings, so swapping two
   * arguments of the same type compiles silently and stores values in the wrong fields.
   */
  public SensorParameterDjinni(
          short responseProtocolVersion,
          EnvelopeCurveStatusDjinni status,
          String deviceUUID,
          String deviceName,
          String deviceTag,
          String serialNumber,
          short xEngUnitOverride,
          short yEngUnit,
          int diagnosticNumber,
          float absoluteAmplitude,
          float filteredAbsoluteAmplitude,
          float level,
          String levelUnit,
          float distance,
          float filtererdDistance,
          float blockDistance,
          float emptyCalibration,
          float fullCalibration,
          int sequenceNumber) {
    this.responseProtocolVersion = responseProtocolVersion;
    this.status = status;
    this.deviceUUID = deviceUUID;
    this.deviceName = deviceName;
    this.deviceTag = deviceTag;
    this.serialNumber = serialNumber;
    this.xEngUnitOverride = xEngUnitOverride;
    this.yEngUnit = yEngUnit;
    this.diagnosticNumber = diagnosticNumber;
    this.absoluteAmplitude = absoluteAmplitude;
    this.filteredAbsoluteAmplitude = filteredAbsoluteAmplitude;
    this.level = level;
    this.levelUnit = levelUnit;
    this.distance = distance;
    this.filtererdDistance = filtererdDistance;
    this.blockDistance = blockDistance;
    this.emptyCalibration = emptyCalibration;
    this.fullCalibration = fullCalibration;
    this.sequenceNumber = sequenceNumber;
  }

  public short getResponseProtocolVersion() {
    return responseProtocolVersion;
  }

  public EnvelopeCurveStatusDjinni getStatus() {
    return status;
  }

  public String getDeviceUUID() {
    return deviceUUID;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getDeviceTag() {
    return deviceTag;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public short getXEngUnitOverride() {
    return xEngUnitOverride;
  }

  public short getYEngUnit() {
    return yEngUnit;
  }

  public int getDiagnosticNumber() {
    return diagnosticNumber;
  }

  public float getAbsoluteAmplitude() {
    return absoluteAmplitude;
  }

  public float getFilteredAbsoluteAmplitude() {
    return filteredAbsoluteAmplitude;
  }

  public float getLevel() {
    return level;
  }

  public String getLevelUnit() {
    return levelUnit;
  }

  public float getDistance() {
    return distance;
  }

  public float getFiltererdDistance() {
    return filtererdDistance;
  }

  public float getBlockDistance() {
    return blockDistance;
  }

  public float getEmptyCalibration() {
    return emptyCalibration;
  }

  public float getFullCalibration() {
    return fullCalibration;
  }

  public int getSequenceNumber() {
    return sequenceNumber;
  }

  @Override
  public String toString() {
    // Fields print in declaration order; floats use Float.toString, so 1.5f prints as 1.5 and
    // 1e10f as 1.0E10, and null strings print as null.
    return "SensorParameterDjinni{" +
            "responseProtocolVersion=" + responseProtocolVersion +
            "," + "status=" + status +
            "," + "deviceUUID=" + deviceUUID +
            "," + "deviceName=" + deviceName +
            "," + "deviceTag=" + deviceTag +
            "," + "serialNumber=" + serialNumber +
            "," + "xEngUnitOverride=" + xEngUnitOverride +
            "," + "yEngUnit=" + yEngUnit +
            "," + "diagnosticNumber=" + diagnosticNumber +
            "," + "absoluteAmplitude=" + absoluteAmplitude +
            "," + "filteredAbsoluteAmplitude=" + filteredAbsoluteAmplitude +
            "," + "level=" + level +
            "," + "levelUnit=" + levelUnit +
            "," + "distance=" + distance +
            "," + "filtererdDistance=" + filtererdDistance +
            "," + "blockDistance=" + blockDistance +
            "," + "emptyCalibration=" + emptyCalibration +
            "," + "fullCalibration=" + fullCalibration +
            "," + "sequenceNumber=" + sequenceNumber +
    "}";
  }

}
