/*
 * Holds one stored measurement: constant names for the measurements table and its columns, a field
 * for each column's value, and the three Curve objects whose ids fill the curve foreign-key
 * columns. Instances come either from the no-arg constructor plus setters or from the nested
 * MeasurementBuilder, whose createMeasurement passes every field into the package-private
 * all-argument constructor. Only the builder derives each curve key from the Curve it is given;
 * the plain setters keep a Curve and its key separate. Equality and hashing use the id alone.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Measurement {

    public static final String TABLE_NAME = "measurements";

    /**
     * Each name equals the matching field name below, except COL_DEVICE_UUID, whose value differs
     * in case from the field deviceUuid, and COL_ID, whose value "_id" belongs to the field id.
     */
    public static final String COL_DEVICE_UUID = "deviceUUID";
    public static final String COL_DEVICE_NAME = "deviceName";
    public static final String COL_DEVICE_TAG = "deviceTag";
    public static final String COL_SERIALNUMBER = "serialNumber";

    public static final String COL_X_ENG_UNIT = "xEngUnit";
    public static final String COL_Y_ENG_UNIT = "yEngUnit";
    public static final String COL_DIAGNOSTIC_NUMBER = "diagnosticNumber";

    public static final String COL_ABSOLUTE_AMPLITUDE = "absoluteAmplitude";
    public static final String COL_FILTERED_ABSOLUTE_AMPLITUDE = "filteredAbsoluteAmplitude";
    public static final String COL_LEVEL = "level";
    public static final String COL_LEVEL_UNIT_NAME = "levelUnitName";
    public static final String COL_DISTANCE = "distance";
    public static final String COL_FILTERED_DISTANCE = "filteredDistance";
    public static final String COL_BLOCK_DISTANCE = "blockDistance";
    public static final String COL_EMPTY_CALIBRATION = "emptyCalibration";
    public static final String COL_FULL_CALIBRATION = "fullCalibration";
    public static final String COL_TIMESTAMP = "timestamp";

    /**
     * These columns hold the ids of the three curves, the same values the builder copies from
     * Curve.getId().
     */
    public static final String COL_ENVELOPE_CURVE_FK = "envelopeCurveFK";
    public static final String COL_MAP_CURVE_FK = "mapCurveFK";
    public static final String COL_WEIGHTING_CURVE_FK = "weightingCurveFK";

    public static final String COL_ID = "_id";

    public static final int METER_UNIT = 1010;
    public static final int FOOT_UNIT = 1018;

    public static final int DECIBEL_UNIT = 1383;

    /**
     * Lists every column constant once, 21 names in all, with COL_ID first and the rest in
     * declaration order; a new column constant is not part of this list unless it is also added
     * here.
     */
    public static final String[] ALL_COLUMNS = {
            COL_ID,
            COL_DEVICE_UUID,
            COL_DEVICE_NAME,
            COL_DEVICE_TAG,
            COL_SERIALNUMBER,
            COL_X_ENG_UNIT,
            COL_Y_ENG_UNIT,
            COL_DIAGNOSTIC_NUMBER,
            COL_ABSOLUTE_AMPLITUDE,
            COL_FILTERED_ABSOLUTE_AMPLITUDE,
            COL_LEVEL,
            COL_LEVEL_UNIT_NAME,
            COL_DISTANCE,
            COL_FILTERED_DISTANCE,
            COL_BLOCK_DISTANCE,
            COL_EMPTY_CALIBRATION,
            COL_FULL_CALIBRATION,
            COL_TIMESTAMP,
            COL_ENVELOPE_CURVE_FK,
            COL_MAP_CURVE_FK,
            COL_WEIGHTING_CURVE_FK
    };

    /**
     * These fields have package access, so code in this package can read and write them directly
     * without the setters; blockDistance has no setter and is otherwise set only through the
     * constructor or the builder.
     */
    String deviceUuid, deviceName, deviceTag, serialNumber, levelUnitName;
    int xEngUnit, yEngUnit, diagnosticNumber;
    float absoluteAmplitude, filteredAbsoluteAmplitude, level, distance, filteredDistance, blockDistance, emptyCalibration, fullCalibration;
    /**
     * The three FK fields are plain ids, and the setters do not keep them in step with the Curve
     * fields below.
     */
    long id, timestamp, envelopeCurveFK, mapCurveFK, weightingCurveFK;

    /**
     * Curve objects with no column of their own; they stay null unless given through the
     * constructor, the builder or the setters.
     */
    private Curve envelopeCurve, mapCurve, weightingCurve;

    /**
     * Leaves every field at its default: 0 for the numbers, the id and the curve keys, and null
     * for the strings and curves.
     */
    public Measurement() {
    }

    /**
     * Arguments are positional and many share a type, so swapping two float or long arguments
     * still compiles; createMeasurement passes its values in exactly this order, so a change here
     * must be mirrored there.
     */
    Measurement(long id, String deviceUuid, String deviceName, String deviceTag, String serialNumber,
                int xEngUnit, int yEngUnit, int diagnosticNumber, float absoluteAmplitude,
                float filteredAbsoluteAmplitude, float level, String levelUnitName, float distance,
                float filteredDistance, float blockDistance, float emptyCalibration, float fullCalibration,
                long timestamp, long envelopeCurveFK, long mapCurveFK, long weightingCurveFK,
                Curve envelopeCurve, Curve mapCurve, Curve weightingCurve) {
        this.id = id;
        this.deviceUuid = deviceUuid;
        this.deviceName = deviceName;
        this.deviceTag = deviceTag;
        this.serialNumber = serialNumber;
        this.xEngUnit = xEngUnit;
        this.yEngUnit = yEngUnit;
        this.diagnosticNumber = diagnosticNumber;
        this.absoluteAmplitude = absoluteAmplitude;
        this.filteredAbsoluteAmplitude = filteredAbsoluteAmplitude;
        this.level = level;
        this.levelUnitName = levelUnitName;
        this.distance = distance;
        this.filteredDistance = filteredDistance;
        this.blockDistance = blockDistance;
        this.emptyCalibration = emptyCalibration;
        this.fullCalibration = fullCalibration;
        this.timestamp = timestamp;
        this.envelopeCurveFK = envelopeCurveFK;
        this.mapCurveFK = mapCurveFK;
        this.weightingCurveFK = weightingCurveFK;

        this.envelopeCurve = envelopeCurve;
        this.mapCurve = mapCurve;
        this.weightingCurve = weightingCurve;

    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getxEngUnit() {
        return xEngUnit;
    }

    public void setxEngUnit(int xEngUnit) {
        this.xEngUnit = xEngUnit;
    }

    public int getyEngUnit() {
        return yEngUnit;
    }

    public void setyEngUnit(int yEngUnit) {
        this.yEngUnit = yEngUnit;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getFilteredDistance() {
        return filteredDistance;
    }

    public void setFilteredDistance(float filteredDistance) {
        this.filteredDistance = filteredDistance;
    }

    /**
     * Read-only on this class: Measurement has no setBlockDistance, unlike MeasurementBuilder.
     */
    public float getBlockDistance() {
        return blockDistance;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public float getEmptyCalibration() {
        return emptyCalibration;
    }

    public void setEmptyCalibration(float emptyCalibration) {
        this.emptyCalibration = emptyCalibration;
    }

    public float getFullCalibration() {
        return fullCalibration;
    }

    public void setFullCalibration(float fullCalibration) {
        this.fullCalibration = fullCalibration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getEnvelopeCurveFK() {
        return envelopeCurveFK;
    }

    public void setEnvelopeCurveFK(long envelopeCurveFK) {
        this.envelopeCurveFK = envelopeCurveFK;
    }

    public long getMapCurveFK() {
        return mapCurveFK;
    }

    public void setMapCurveFK(long mapCurveFK) {
        this.mapCurveFK = mapCurveFK;
    }

    public long getWeightingCurveFK() {
        return weightingCurveFK;
    }

    public void setWeightingCurveFK(long weightingCurveFK) {
        this.weightingCurveFK = weightingCurveFK;
    }

    public Curve getEnvelopeCurve() {
        return envelopeCurve;
    }

    /**
     * Stores the Curve only; envelopeCurveFK keeps its previous value, so call setEnvelopeCurveFK
     * as well if the key must match the curve.
     */
    public void setEnvelopeCurve(Curve envelopeCurve) {
        this.envelopeCurve = envelopeCurve;
    }

    public Curve getMapCurve() {
        return mapCurve;
    }

    /**
     * As with the envelope curve, mapCurveFK is not updated here.
     */
    public void setMapCurve(Curve mapCurve) {
        this.mapCurve = mapCurve;
    }

    public Curve getWeightingCurve() {
        return weightingCurve;
    }

    /**
     * As with the envelope curve, weightingCurveFK is not updated here.
     */
    public void setWeightingCurve(Curve weightingCurve) {
        this.weightingCurve = weightingCurve;
    }

    public int getDiagnosticNumber() {
        return diagnosticNumber;
    }

    public void setDiagnosticNumber(int diagnosticNumber) {
        this.diagnosticNumber = diagnosticNumber;
    }

    public float getAbsoluteAmplitude() {
        return absoluteAmplitude;
    }

    public void setAbsoluteAmplitude(float absoluteAmplitude) {
        this.absoluteAmplitude = absoluteAmplitude;
    }

    public float getFilteredAbsoluteAmplitude() {
        return filteredAbsoluteAmplitude;
    }

    public void setFilteredAbsoluteAmplitude(float filteredAbsoluteAmplitude) {
        this.filteredAbsoluteAmplitude = filteredAbsoluteAmplitude;
    }

    public String getLevelUnitName() {
        return levelUnitName;
    }

    public void setLevelUnitName(String levelUnitName) {
        this.levelUnitName = levelUnitName;
    }

    @Override
    public boolean equals(Object o) {
        // Null and any non-Measurement fail this instanceof test and give false. For example, two
        // records that both keep the default id 0 but have different levels compare equal, and a
        // HashSet keeps only one of them.
        if (!(o instanceof Measurement)) {
            return false;
        }

        Measurement otherMeasurement = (Measurement) o;
        return new EqualsBuilder().append(this.getId(), otherMeasurement.getId()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id alone, so objects that are equal under equals share a hash; changing
        // the id of an object already in a hash-based collection changes its hash.
        return new HashCodeBuilder().append(this.getId()).hashCode();
    }

    public long getId() {
        return id;
    }

    /**
     * The id is the only value equals and hashCode look at.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Collects values in mutable fields and returns this from every setter so calls chain; unset
     * numbers stay 0 and unset references stay null. One builder can make many objects: each
     * createMeasurement call builds a new Measurement from the current values, and all of them
     * share the same Curve references.
     */
    public static class MeasurementBuilder {
        private float absoluteAmplitude;
        private float blockDistance;
        private String deviceName;
        private String deviceTag;
        private String deviceUuid;
        private int diagnosticNumber;
        private float distance;
        private float emptyCalibration;
        private Curve envelopeCurve;
        private long envelopeCurveFK;
        private float filteredAbsoluteAmplitude;
        private float filteredDistance;
        private float fullCalibration;
        private long id;
        private float level;
        private String levelUnitName;
        private Curve mapCurve;
        private long mapCurveFK;
        private String serialNumber;
        private long timestamp;
        private Curve weightingCurve;
        private long weightingCurveFK;
        private int xEngUnit;
        private int yEngUnit;

        /**
         * Sets the key that equals and hashCode of the built Measurement compare; left unset, it
         * is 0.
         */
        public MeasurementBuilder setId(long id) {
            this.id = id;
            return this;
        }

        public MeasurementBuilder setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
            return this;
        }

        public MeasurementBuilder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public MeasurementBuilder setDeviceTag(String deviceTag) {
            this.deviceTag = deviceTag;
            return this;
        }

        public MeasurementBuilder setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public MeasurementBuilder setxEngUnit(int xEngUnit) {
            this.xEngUnit = xEngUnit;
            return this;
        }

        public MeasurementBuilder setyEngUnit(int yEngUnit) {
            this.yEngUnit = yEngUnit;
            return this;
        }

        public MeasurementBuilder setDiagnosticNumber(int diagnosticNumber) {
            this.diagnosticNumber = diagnosticNumber;
            return this;
        }

        public MeasurementBuilder setAbsoluteAmplitude(float absoluteAmplitude) {
            this.absoluteAmplitude = absoluteAmplitude;
            return this;
        }

        public MeasurementBuilder setFilteredAbsoluteAmplitude(float filteredAbsoluteAmplitude) {
            this.filteredAbsoluteAmplitude = filteredAbsoluteAmplitude;
            return this;
        }

        public MeasurementBuilder setLevel(float level) {
            this.level = level;
            return this;
        }

        public MeasurementBuilder setLevelUnitName(String levelUnitName) {
            this.levelUnitName = levelUnitName;
            return this;
        }

        public MeasurementBuilder setDistance(float distance) {
            this.distance = distance;
            return this;
        }

        public MeasurementBuilder setFilteredDistance(float filteredDistance) {
            this.filteredDistance = filteredDistance;
            return this;
        }

        public MeasurementBuilder setBlockDistance(float blockDistance) {
            this.blockDistance = blockDistance;
            return this;
        }

        public MeasurementBuilder setEmptyCalibration(float emptyCalibration) {
            this.emptyCalibration = emptyCalibration;
            return this;
        }

        public MeasurementBuilder setFullCalibration(float fullCalibration) {
            this.fullCalibration = fullCalibration;
            return this;
        }

        public MeasurementBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Sets the curve and copies its id into envelopeCurveFK in one step, so the two agree when
         * built; a null curve throws NullPointerException at getId(). Example: a curve whose
         * getId() returns 42 gives envelopeCurveFK 42.
         */
        public MeasurementBuilder setEnvelopeCurve(Curve curve) {
            this.envelopeCurve = curve;
            this.envelopeCurveFK = curve.getId();
            return this;
        }

        /**
         * Like setEnvelopeCurve, this copies the curve's id into mapCurveFK and needs a non-null
         * curve.
         */
        public MeasurementBuilder setMapCurve(Curve curve) {
            this.mapCurve = curve;
            this.mapCurveFK = curve.getId();
            return this;
        }

        /**
         * Like setEnvelopeCurve, this copies the curve's id into weightingCurveFK and needs a
         * non-null curve.
         */
        public MeasurementBuilder setWeightingCurve(Curve curve) {
            this.weightingCurve = curve;
            this.weightingCurveFK = curve.getId();
            return this;
        }

        /**
         * Passes the current fields in the constructor's parameter order. The builder keeps its
         * state, so setter calls made later do not change a Measurement already created, though
         * changes to a shared Curve object show in both.
         */
        public Measurement createMeasurement() {
            return new Measurement(id, deviceUuid, deviceName, deviceTag, serialNumber,
                    xEngUnit, yEngUnit, diagnosticNumber, absoluteAmplitude,
                    filteredAbsoluteAmplitude, level, levelUnitName, distance,
                    filteredDistance, blockDistance, emptyCalibration, fullCalibration,
                    timestamp, envelopeCurveFK, mapCurveFK, weightingCurveFK,
                    envelopeCurve, mapCurve, weightingCurve);
        }
    }
}
