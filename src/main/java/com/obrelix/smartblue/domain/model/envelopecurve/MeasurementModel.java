/*
 * Immutable snapshot of one device measurement: device identity strings, unit codes, amplitude,
 * distance and level values, calibration points, a timestamp and up to three CurveModel curves.
 * The full constructor fills every field, while the name/tag constructor fills only the name, tag
 * and timestamp and leaves the rest empty, zero or null. Unit helpers turn the x unit code into a
 * label. The timestamp is the key RecordedEnvelopeCurvesModel uses to look up and number a
 * measurement.
 */
package com.obrelix.smartblue.domain.model.envelopecurve;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MeasurementModel {

	/**
	 * Code 1018 marks feet; isFoot and getXUnitName compare xEngUnit against it, while the metre
	 * code 1010 appears only as a literal in getXUnitName.
	 */
	public static final int UNIT_FOOT = 1018;
	private final String deviceUuid;
	private final String deviceName;
	private final String deviceTag;
	private final String serialNumber;
	/** 1010 = m ; 1018 = ft */
	private final int xEngUnit;
	/**
	 * Stored as passed; no code here maps the y unit code to a name.
	 */
	private final int yEngUnit;

	/** Diagnostic number reported by the device */
	private final int diagnosticNumber;

	/** in electronic units E */
	private final float absoluteAmplitude;

	/** in electronic units E */
	private final float filteredAbsoluteAmplitude;

	/** distance from device to product, in [xEngUnit] */
	private final float distance;

	/** usually = distance */
	private final float filteredDistance;

	/** in [m] */
	private final float blockDistance;

	/** [%] */
	private final float level;

	private final String levelUnitName;

	/** in [m] */
	private final float emptyCalibration;

	/** in [m] */
	private final float fullCalibration;

	private final long timestamp;

	/**
	 * Any of the three curves may be null, and the name/tag constructor sets all of them to null.
	 */
	private final CurveModel envelopeCurve;
	private final CurveModel mapCurve;
	private final CurveModel weightingCurve;

	/**
	 * Parameter order differs from field order: levelUnitName comes right after
	 * filteredAbsoluteAmplitude and before distance, so positional callers must follow this
	 * signature, not the field list.
	 */
	public MeasurementModel(String deviceUuid, String deviceName, String deviceTag, String serialNumber, int xEngUnit, int yEngUnit,
			int diagnosticNumber, float absoluteAmplitude, float filteredAbsoluteAmplitude, String levelUnitName, float distance,
			float filteredDistance, float blockDistance, float level, float emptyCalibration, float fullCalibration, long timestamp,
			CurveModel envelopeCurve, CurveModel mapCurve, CurveModel weightingCurve) {
		super();
		this.deviceUuid = deviceUuid;
		this.deviceName = deviceName;
		this.deviceTag = deviceTag;
		this.serialNumber = serialNumber;
		this.xEngUnit = xEngUnit;
		this.yEngUnit = yEngUnit;
		this.diagnosticNumber = diagnosticNumber;
		this.absoluteAmplitude = absoluteAmplitude;
		this.filteredAbsoluteAmplitude = filteredAbsoluteAmplitude;
		this.distance = distance;
		this.filteredDistance = filteredDistance;
		this.blockDistance = blockDistance;
		this.level = level;
		this.levelUnitName = levelUnitName;
		this.emptyCalibration = emptyCalibration;
		this.fullCalibration = fullCalibration;
		this.timestamp = timestamp;
		this.envelopeCurve = envelopeCurve;
		this.mapCurve = mapCurve;
		this.weightingCurve = weightingCurve;
	}

	/**
	 * Constructor for a measurement without measured values or curves.
	 */
	public MeasurementModel(String name, String tag, long timestamp) {
		// Device UUID and serial number become "", both unit codes 0 (so getXUnitName gives "?"
		// and isFoot is false), all numbers 0 and all curves null.
		this("", name, tag, "", 0, 0, 0, 0.0f, 0.0f, "", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, timestamp, null, null, null);
	}


	public String getDeviceUuid() {
		return(deviceUuid);
	}

	public String getDeviceName() {
		return(deviceName);
	}

	public String getDeviceTag() {
		return(deviceTag);
	}

	public String getSerialNumber() {
		return(serialNumber);
	}

	public int getxEngUnit() {
		return(xEngUnit);
	}

	public int getyEngUnit() {
		return(yEngUnit);
	}

	public int getDiagnosticNumber() {
		return(diagnosticNumber);
	}

	public float getAbsoluteAmplitude() {
		return(absoluteAmplitude);
	}

	public float getFilteredAbsoluteAmplitude() {
		return(filteredAbsoluteAmplitude);
	}

	public float getDistance() {
		return(distance);
	}

	public float getFilteredDistance() {
		return(filteredDistance);
	}

	public float getBlockDistance() {
		return(blockDistance);
	}

	public float getLevel() {
		return(level);
	}

	public String getLevelUnitName() {
		return(levelUnitName);
	}

	/**
	 * in [m]
	 */
	public float getEmptyCalibration() {
		return(emptyCalibration);
	}

	/**
	 * in [m]
	 */
	public float getFullCalibration() {
		return(fullCalibration);
	}

	public long getTimestamp() {
		return(timestamp);
	}

	public CurveModel getEnvelopeCurve() {
		return(envelopeCurve);
	}

	public CurveModel getMapCurve() {
		return(mapCurve);
	}

	public CurveModel getWeightingCurve() {
		return(weightingCurve);
	}

	@Override
	public String toString() {
		// Reflection lists every field by name, including the three curve objects.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	/**
	 * Gives the spacing of the envelope's first two x points, e.g. 0.00 and 0.05 give 0.05. Gives
	 * -1 when there is no envelope curve or, through CurveModel.dx, when it has fewer than two
	 * points.
	 */
	public float getEnvelopeDx() {
		return envelopeCurve != null ? envelopeCurve.dx() : -1;
	}

	public String getXUnitName() {
		// 1010 gives "m", 1018 gives "ft", and any other code, including 0 from the short
		// constructor, gives "?".
		return xEngUnit == 1010 ? "m" : xEngUnit == UNIT_FOOT ? "ft" : "?";
	}

	public boolean isFoot() {
		return xEngUnit == UNIT_FOOT;
	}
}
