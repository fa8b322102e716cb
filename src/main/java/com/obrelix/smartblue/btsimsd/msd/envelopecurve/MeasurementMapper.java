/*
 * Converts between rows of the measurements table and Measurement objects in both directions.
 * MAPPER reads one cursor row into a new Measurement, finding each column by name.
 * ContentValuesBuilder collects column/value pairs for an insert. MeasurementDao uses MAPPER for
 * its full-row queries and the builder in addMeasurement, so every column name here must match
 * createTable's schema exactly. The class holds no state and cannot be instantiated, while each
 * builder owns the ContentValues it fills.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

/**
 * Map a {@link Measurement} object to its {@link android.content.ContentValues} representation. Or
 * map a cursor to a {@link Measurement} object.
 */
public final class MeasurementMapper {
    private MeasurementMapper() {
        // No instances.
    }

    /**
     * Each index is found by name, so the column order in the cursor does not matter.
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
     * cursor must carry all 21 table columns, and this fails before any field is set. A cursor
     * from a narrower select, such as the id-and-curve queries, cannot go through this mapper.
     */
    public static final Func1<Cursor, Measurement> MAPPER = cursor -> {
        int serialNumberIndex = cursor.getColumnIndexOrThrow("serialNumber");
        int deviceTagIndex = cursor.getColumnIndexOrThrow("deviceTag");
        int distanceIndex = cursor.getColumnIndexOrThrow("distance");
        int curveIndex = cursor.getColumnIndexOrThrow("mapCurveFK");
        int levelIndex = cursor.getColumnIndexOrThrow("level");
        int emptyCalibrationIndex = cursor.getColumnIndexOrThrow("emptyCalibration");
        int absoluteAmplitudeIndex = cursor.getColumnIndexOrThrow("absoluteAmplitude");
        int xEngineeringUnitIndex = cursor.getColumnIndexOrThrow("xEngUnit");
        int weightingCurveIndex = cursor.getColumnIndexOrThrow("weightingCurveFK");
        int diagnosticNumberIndex = cursor.getColumnIndexOrThrow("diagnosticNumber");
        int yEngineeringUnitIndex = cursor.getColumnIndexOrThrow("yEngUnit");
        int deviceNameIndex = cursor.getColumnIndexOrThrow("deviceName");
        int blockDistanceIndex = cursor.getColumnIndexOrThrow("blockDistance");
        int levelUnitNameIndex = cursor.getColumnIndexOrThrow("levelUnitName");
        int filteredDistanceIndex = cursor.getColumnIndexOrThrow("filteredDistance");
        int fullCalibrationIndex = cursor.getColumnIndexOrThrow("fullCalibration");
        int filteredAbsoluteAmplitudeIndex = cursor.getColumnIndexOrThrow("filteredAbsoluteAmplitude");
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        int envelopeCurveFKIndex = cursor.getColumnIndexOrThrow("envelopeCurveFK");
        int deviceUuidIndex = cursor.getColumnIndexOrThrow("deviceUUID");
        int timestampIndex = cursor.getColumnIndexOrThrow("timestamp");

        // Fields are assigned directly rather than through setters. The lambda keeps nothing
        // between calls, so one MAPPER instance can serve every row of every query.
        Measurement measurement = new Measurement();

        if (serialNumberIndex >= 0) {
            measurement.serialNumber = cursor.getString(serialNumberIndex);
        }
        if (deviceTagIndex >= 0) {
            measurement.deviceTag = cursor.getString(deviceTagIndex);
        }
        if (distanceIndex >= 0) {
            // REAL columns are read with getFloat, which narrows SQLite's 8-byte double to float
            // precision. The same holds for level, amplitudes, distances and calibrations.
            measurement.distance = cursor.getFloat(distanceIndex);
        }
        if (curveIndex >= 0) {
            measurement.mapCurveFK = cursor.getLong(curveIndex);
        }
        if (levelIndex >= 0) {
            measurement.level = cursor.getFloat(levelIndex);
        }
        if (emptyCalibrationIndex >= 0) {
            measurement.emptyCalibration = cursor.getFloat(emptyCalibrationIndex);
        }
        if (absoluteAmplitudeIndex >= 0) {
            measurement.absoluteAmplitude = cursor.getFloat(absoluteAmplitudeIndex);
        }
        if (xEngineeringUnitIndex >= 0) {
            measurement.xEngUnit = cursor.getInt(xEngineeringUnitIndex);
        }
        if (weightingCurveIndex >= 0) {
            measurement.weightingCurveFK = cursor.getLong(weightingCurveIndex);
        }
        if (diagnosticNumberIndex >= 0) {
            measurement.diagnosticNumber = cursor.getInt(diagnosticNumberIndex);
        }
        if (yEngineeringUnitIndex >= 0) {
            measurement.yEngUnit = cursor.getInt(yEngineeringUnitIndex);
        }
        if (deviceNameIndex >= 0) {
            measurement.deviceName = cursor.getString(deviceNameIndex);
        }
        if (blockDistanceIndex >= 0) {
            measurement.blockDistance = cursor.getFloat(blockDistanceIndex);
        }
        if (levelUnitNameIndex >= 0) {
            measurement.levelUnitName = cursor.getString(levelUnitNameIndex);
        }
        if (filteredDistanceIndex >= 0) {
            measurement.filteredDistance = cursor.getFloat(filteredDistanceIndex);
        }
        if (fullCalibrationIndex >= 0) {
            measurement.fullCalibration = cursor.getFloat(fullCalibrationIndex);
        }
        if (filteredAbsoluteAmplitudeIndex >= 0) {
            measurement.filteredAbsoluteAmplitude = cursor.getFloat(filteredAbsoluteAmplitudeIndex);
        }
        if (idIndex >= 0) {
            // _id holds the AUTOINCREMENT key assigned on insert, so a mapped Measurement carries
            // the value that deleteMeasurement matches on.
            measurement.id = cursor.getLong(idIndex);
        }
        if (envelopeCurveFKIndex >= 0) {
            measurement.envelopeCurveFK = cursor.getLong(envelopeCurveFKIndex);
        }
        if (deviceUuidIndex >= 0) {
            measurement.deviceUuid = cursor.getString(deviceUuidIndex);
        }
        if (timestampIndex >= 0) {
            // The timestamp is read as a long, keeping the full millisecond value that the DAO's
            // 24-hour and exact-timestamp queries compare against.
            measurement.timestamp = cursor.getLong(timestampIndex);
        }

        return measurement;
    };

    /**
     * Each call starts a fresh builder with its own ContentValues, so values set through separate
     * calls never mix.
     */
    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    /**
     * Builder for Measurement's {@link android.content.ContentValues}.
     */
    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        /**
         * The backing ContentValues is returned itself, not a copy. A setter called after build
         * still changes the object already handed out.
         */
        public ContentValues build() {
            return contentValues;
        }

        /**
         * Each setter stores one column under the schema's exact name and returns this for
         * chaining. Calling the same setter twice keeps only the last value, because ContentValues
         * replaces an existing key.
         */
        public ContentValuesBuilder serialNumber(String serialNumber) {
            contentValues.put("serialNumber", serialNumber);
            return this;
        }

        /**
         * An explicit SQL NULL is stored rather than the key being left out. serialNumber is NOT
         * NULL in the table, so an insert carrying this value fails.
         */
        public ContentValuesBuilder serialNumberAsNull() {
            contentValues.putNull("serialNumber");
            return this;
        }

        public ContentValuesBuilder deviceTag(String deviceTag) {
            contentValues.put("deviceTag", deviceTag);
            return this;
        }

        public ContentValuesBuilder deviceTagAsNull() {
            contentValues.putNull("deviceTag");
            return this;
        }

        /**
         * The float is boxed and lands in a REAL column. Reading it back through MAPPER with
         * getFloat returns the same float.
         */
        public ContentValuesBuilder distance(float distance) {
            contentValues.put("distance", distance);
            return this;
        }

        public ContentValuesBuilder distanceAsNull() {
            contentValues.putNull("distance");
            return this;
        }

        /**
         * Any long is accepted. The schema declares no foreign key constraint, so an id with no
         * matching curve row is stored as given.
         */
        public ContentValuesBuilder mapCurveFK(long curveId) {
            contentValues.put("mapCurveFK", curveId);
            return this;
        }

        /**
         * Among all the *AsNull setters, only the three curve key ones target a column the schema
         * allows to be NULL.
         */
        public ContentValuesBuilder mapCurveFKAsNull() {
            contentValues.putNull("mapCurveFK");
            return this;
        }

        public ContentValuesBuilder level(float level) {
            contentValues.put("level", level);
            return this;
        }

        public ContentValuesBuilder levelAsNull() {
            contentValues.putNull("level");
            return this;
        }

        public ContentValuesBuilder emptyCalibration(float emptyCalibration) {
            contentValues.put("emptyCalibration", emptyCalibration);
            return this;
        }

        public ContentValuesBuilder emptyCalibrationAsNull() {
            contentValues.putNull("emptyCalibration");
            return this;
        }

        public ContentValuesBuilder absoluteAmplitude(float absoluteAmplitude) {
            contentValues.put("absoluteAmplitude", absoluteAmplitude);
            return this;
        }

        public ContentValuesBuilder absoluteAmplitudeAsNull() {
            contentValues.putNull("absoluteAmplitude");
            return this;
        }

        public ContentValuesBuilder xEngUnit(int xEngUnit) {
            contentValues.put("xEngUnit", xEngUnit);
            return this;
        }

        public ContentValuesBuilder xEngUnitAsNull() {
            contentValues.putNull("xEngUnit");
            return this;
        }

        public ContentValuesBuilder weightingCurveFK(long curveId) {
            contentValues.put("weightingCurveFK", curveId);
            return this;
        }

        public ContentValuesBuilder weightingCurveFKAsNull() {
            contentValues.putNull("weightingCurveFK");
            return this;
        }

        public ContentValuesBuilder diagnosticNumber(int diagnosticNumber) {
            contentValues.put("diagnosticNumber", diagnosticNumber);
            return this;
        }

        public ContentValuesBuilder diagnosticNumberAsNull() {
            contentValues.putNull("diagnosticNumber");
            return this;
        }

        public ContentValuesBuilder yEngUnit(int yEngUnit) {
            contentValues.put("yEngUnit", yEngUnit);
            return this;
        }

        public ContentValuesBuilder yEngUnitAsNull() {
            contentValues.putNull("yEngUnit");
            return this;
        }

        public ContentValuesBuilder deviceName(String deviceName) {
            contentValues.put("deviceName", deviceName);
            return this;
        }

        public ContentValuesBuilder deviceNameAsNull() {
            contentValues.putNull("deviceName");
            return this;
        }

        public ContentValuesBuilder blockDistance(float blockDistance) {
            contentValues.put("blockDistance", blockDistance);
            return this;
        }

        public ContentValuesBuilder blockDistanceAsNull() {
            contentValues.putNull("blockDistance");
            return this;
        }

        public ContentValuesBuilder levelUnitName(String levelUnitName) {
            contentValues.put("levelUnitName", levelUnitName);
            return this;
        }

        public ContentValuesBuilder levelUnitNameAsNull() {
            contentValues.putNull("levelUnitName");
            return this;
        }

        public ContentValuesBuilder filteredDistance(float filteredDistance) {
            contentValues.put("filteredDistance", filteredDistance);
            return this;
        }

        public ContentValuesBuilder filteredDistanceAsNull() {
            contentValues.putNull("filteredDistance");
            return this;
        }

        public ContentValuesBuilder fullCalibration(float fullCalibration) {
            contentValues.put("fullCalibration", fullCalibration);
            return this;
        }

        public ContentValuesBuilder fullCalibrationAsNull() {
            contentValues.putNull("fullCalibration");
            return this;
        }

        public ContentValuesBuilder filteredAbsoluteAmplitude(float filteredAbsoluteAmplitude) {
            contentValues.put("filteredAbsoluteAmplitude", filteredAbsoluteAmplitude);
            return this;
        }

        public ContentValuesBuilder filteredAbsoluteAmplitudeAsNull() {
            contentValues.putNull("filteredAbsoluteAmplitude");
            return this;
        }

        /**
         * Setting _id is optional. addMeasurement leaves it out so AUTOINCREMENT assigns one, and
         * an explicit id that already exists violates the primary key.
         */
        public ContentValuesBuilder id(long id) {
            contentValues.put("_id", id);
            return this;
        }

        public ContentValuesBuilder idAsNull() {
            contentValues.putNull("_id");
            return this;
        }

        public ContentValuesBuilder envelopeCurveFK(long envelopeCurveId) {
            contentValues.put("envelopeCurveFK", envelopeCurveId);
            return this;
        }

        public ContentValuesBuilder envelopeCurveFKAsNull() {
            contentValues.putNull("envelopeCurveFK");
            return this;
        }

        /**
         * The key is written "deviceUUID", matching the column name that every WHERE clause in
         * MeasurementDao filters on.
         */
        public ContentValuesBuilder deviceUuid(String deviceUuid) {
            contentValues.put("deviceUUID", deviceUuid);
            return this;
        }

        public ContentValuesBuilder deviceUuidAsNull() {
            contentValues.putNull("deviceUUID");
            return this;
        }

        /**
         * The DAO compares these values against System.currentTimeMillis() minus 24 hours, so they
         * must be epoch milliseconds.
         */
        public ContentValuesBuilder timestamp(long timestamp) {
            contentValues.put("timestamp", timestamp);
            return this;
        }

        /**
         * timestamp is NOT NULL, so an insert carrying this NULL fails.
         */
        public ContentValuesBuilder timestampAsNull() {
            contentValues.putNull("timestamp");
            return this;
        }
    }
}
