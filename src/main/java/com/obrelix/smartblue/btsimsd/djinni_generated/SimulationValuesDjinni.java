/*
 * Groups the values presented for a simulated device: name, tag, type name, serial number,
 * firmware version, order code, an image symbol, a status value, and two measurement values. The
 * constructor stores each argument as is and the getters return the same references.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class SimulationValuesDjinni {
  final String msdName;

  /**
   * The six leading String fields are stored without trimming or null checks.
   */
  final String deviceTAG;

  final String deviceTypeName;

  final String deviceSerialNumber;

  final String deviceFirmwareVersion;

  final String deviceOrderCode;

  /**
   * The nested image shares its byte array by reference, so changes to that array affect this
   * object too.
   */
  final MSDImageDjinni deviceSymbol;

  /**
   * Field and getter both use the spelling devicsStatus; keep them matched.
   */
  final ENBdeDeviceStatusDjinni devicsStatus;

  /**
   * simulatedPV and simulatedSV share one type, so they can be swapped by mistake with no compile
   * error.
   */
  final BroadcastDataMeasurementValueDjinni simulatedPV;

  final BroadcastDataMeasurementValueDjinni simulatedSV;

  /**
   * The first six parameters are all Strings in a fixed order; argument order alone decides which
   * field each value fills.
   */
  public SimulationValuesDjinni(
          String msdName,
          String deviceTAG,
          String deviceTypeName,
          String deviceSerialNumber,
          String deviceFirmwareVersion,
          String deviceOrderCode,
          MSDImageDjinni deviceSymbol,
          ENBdeDeviceStatusDjinni devicsStatus,
          BroadcastDataMeasurementValueDjinni simulatedPV,
          BroadcastDataMeasurementValueDjinni simulatedSV) {
    this.msdName = msdName;
    this.deviceTAG = deviceTAG;
    this.deviceTypeName = deviceTypeName;
    this.deviceSerialNumber = deviceSerialNumber;
    this.deviceFirmwareVersion = deviceFirmwareVersion;
    this.deviceOrderCode = deviceOrderCode;
    this.deviceSymbol = deviceSymbol;
    this.devicsStatus = devicsStatus;
    this.simulatedPV = simulatedPV;
    this.simulatedSV = simulatedSV;
  }

  public String getMsdName() {
    return msdName;
  }

  public String getDeviceTAG() {
    return deviceTAG;
  }

  public String getDeviceTypeName() {
    return deviceTypeName;
  }

  public String getDeviceSerialNumber() {
    return deviceSerialNumber;
  }

  public String getDeviceFirmwareVersion() {
    return deviceFirmwareVersion;
  }

  public String getDeviceOrderCode() {
    return deviceOrderCode;
  }

  public MSDImageDjinni getDeviceSymbol() {
    return deviceSymbol;
  }

  public ENBdeDeviceStatusDjinni getDevicsStatus() {
    return devicsStatus;
  }

  public BroadcastDataMeasurementValueDjinni getSimulatedPV() {
    return simulatedPV;
  }

  public BroadcastDataMeasurementValueDjinni getSimulatedSV() {
    return simulatedSV;
  }

  @Override
  public String toString() {
    // Nested objects print via their own toString, so the symbol's image bytes appear only as an
    // array identity.
    return "SimulationValuesDjinni{" +
            "msdName=" + msdName +
            "," + "deviceTAG=" + deviceTAG +
            "," + "deviceTypeName=" + deviceTypeName +
            "," + "deviceSerialNumber=" + deviceSerialNumber +
            "," + "deviceFirmwareVersion=" + deviceFirmwareVersion +
            "," + "deviceOrderCode=" + deviceOrderCode +
            "," + "deviceSymbol=" + deviceSymbol +
            "," + "devicsStatus=" + devicsStatus +
            "," + "simulatedPV=" + simulatedPV +
            "," + "simulatedSV=" + simulatedSV +
    "}";
  }

}
