/*
 * Stores measurements in one SQLite table named "measurements" and exposes inserts, queries and
 * deletes as RxJava Observables through the sqlbrite Dao base class. Full rows pass through
 * MeasurementMapper in both directions. The id-and-curve queries return only the row id and the
 * three curve keys, which are read by column position. Two queries split rows at a cutoff 24 hours
 * before the call: the session query takes rows at or after it, the older-than query takes rows
 * strictly before it, so each row falls in exactly one.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.google.common.collect.Sets;
import com.hannesdorfmann.sqlbrite.dao.Dao;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MeasurementDao extends Dao {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the double arithmetic is exact at this size, so the
     * cast to long loses nothing.
     */
    private static final long TWENTY_FOUR_HOURS_IN_MILLISECONDS = (long) (1.0D * 24 * 60 * 60 * 1000D);

    @NonNull
    private Func1<Cursor, MeasurementAndCurveIds> mapToMeasurementAndCurveIds() {
        return cursor ->
                new MeasurementAndCurveIds(
                        cursor.getLong(0),
                        Sets.newHashSet(
                                cursor.getLong(1),
                                cursor.getLong(2),
                                cursor.getLong(3)
                        ));
    }

    public Observable<List<Measurement>> getAllMeasurementsWithNotifications() {
        return
                query(SELECT(Measurement.ALL_COLUMNS).FROM("measurements"))
                        .run()
                        .mapToList(MeasurementMapper.MAPPER);
    }


    /**
     * Every column except _id is copied, and AUTOINCREMENT assigns _id. The string columns are NOT
     * NULL in the schema, so a null name, tag, serial number, UUID or unit name makes the insert
     * fail.
     */
    public Observable<Long> addMeasurement(Measurement measurement) {
        ContentValues measurementContentValues = MeasurementMapper
                .contentValues()
                .deviceUuid(measurement.getDeviceUuid())
                .deviceName(measurement.getDeviceName())
                .deviceTag(measurement.getDeviceTag())
                .timestamp(measurement.getTimestamp())
                .serialNumber(measurement.getSerialNumber())
                .xEngUnit(measurement.getxEngUnit())
                .yEngUnit(measurement.getyEngUnit())
                .diagnosticNumber(measurement.getDiagnosticNumber())
                .absoluteAmplitude(measurement.getAbsoluteAmplitude())
                .filteredAbsoluteAmplitude(measurement.getFilteredAbsoluteAmplitude())
                .level(measurement.getLevel())
                .levelUnitName(measurement.getLevelUnitName())
                .distance(measurement.getDistance())
                .filteredDistance(measurement.getFilteredDistance())
                .blockDistance(measurement.getBlockDistance())
                .emptyCalibration(measurement.getEmptyCalibration())
                .fullCalibration(measurement.getFullCalibration())
                .envelopeCurveFK(measurement.getEnvelopeCurveFK())
                .mapCurveFK(measurement.getMapCurveFK())
                .weightingCurveFK(measurement.getWeightingCurveFK())
                .build();

        return insert("measurements", measurementContentValues);
    }

    /**
     * Only a timestamp strictly greater than asOfTimestamp qualifies, so a row stamped exactly
     * asOfTimestamp is excluded. With autoUpdates on, the query reruns when the table changes, so
     * later inserts for this device arrive without resubscribing.
     */
    public Observable<Measurement> getMostRecentMeasurementOfDeviceWithAutoUpdate(String deviceUUID, long asOfTimestamp) {
        return
                query(SELECT(Measurement.ALL_COLUMNS).FROM("measurements").WHERE("deviceUUID=? AND timestamp>?").ORDER_BY("timestamp DESC").LIMIT("1"))
                        .args(deviceUUID, String.valueOf(asOfTimestamp))
                        .autoUpdates(true)
                        .run()
                        .mapToOne(MeasurementMapper.MAPPER);
    }

    public Observable<Integer> removeAllMeasurementNotFromUUID(String deviceUUID) {
        return delete("measurements", "deviceUUID!=?", deviceUUID);
    }

    /**
     * The deviceUUID!=? filter is the same one removeAllMeasurementNotFromUUID deletes with. Read
     * first, this query yields the ids and curve keys of exactly the rows that delete would
     * remove.
     */
    public Observable<List<MeasurementAndCurveIds>> getMeasurementAndCurveIdsNotForDevice(String deviceUUID) {
        return
                query(SELECT("_id", "envelopeCurveFK", "mapCurveFK", "weightingCurveFK").FROM("measurements").WHERE("deviceUUID!=?"))
                        .autoUpdates(false)
                        .args(deviceUUID)
                        .run()
                        .mapToList(mapToMeasurementAndCurveIds());
    }

    /**
     * The cutoff is fixed when this method is called, not when the Observable is subscribed.
     * Example: a call at 100,000,000 ms gives a cutoff of 13,600,000, and a row stamped exactly
     * 13,600,000 is included. Stored timestamps must be epoch milliseconds for this to mean 24
     * hours.
     */
    public Observable<List<Long>> getSessionMeasurementsTimestampsForDevice(String deviceUUID) {
        long twentyFourHoursAgo = System.currentTimeMillis() - TWENTY_FOUR_HOURS_IN_MILLISECONDS;
        return
                query(SELECT("timestamp").FROM("measurements").WHERE("deviceUUID=? AND timestamp>=?"))
                        .args(deviceUUID, String.valueOf(twentyFourHoursAgo))
                        .autoUpdates(false)
                        .run()
                        .mapToList(cursor -> cursor.getLong(0));
    }

    public Observable<Integer> deleteMeasurement(long measurementID) {
        return
                delete("measurements", "_id=?", String.valueOf(measurementID));
    }

    /**
     * The match is exact, so the caller must pass the same millisecond value that was inserted.
     */
    public Observable<Measurement> getMeasurmentForTimestamp(long timestamp) {
        return query(SELECT(Measurement.ALL_COLUMNS).FROM("measurements").WHERE("timestamp=?"))
                .args(String.valueOf(timestamp)).autoUpdates(false).run().mapToOne(MeasurementMapper.MAPPER);
    }

    /**
     * The strict < test is the complement of the session query's >=. The result has the same
     * id-and-curve shape as getMeasurementAndCurveIdsNotForDevice.
     */
    public Observable<List<MeasurementAndCurveIds>> getMeasurmentsOlderThan24Hours() {
        long twentyFourHoursAgo = System.currentTimeMillis() - TWENTY_FOUR_HOURS_IN_MILLISECONDS;
        return query(SELECT("_id", "envelopeCurveFK", "mapCurveFK", "weightingCurveFK").FROM("measurements").WHERE("timestamp<?"))
                .args(String.valueOf(twentyFourHoursAgo)).autoUpdates(false).run().mapToList(mapToMeasurementAndCurveIds());
    }

    public Observable<Integer> deleteAllMeasurements() {
        return delete("measurements");
    }

    /**
     * Only the three curve key columns accept NULL. They also declare no REFERENCES clause, so
     * SQLite does not check that a matching curve row exists.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        CREATE_TABLE(
                "measurements",
                "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
                "deviceUUID TEXT NOT NULL",
                "deviceName TEXT NOT NULL",
                "deviceTag TEXT NOT NULL",
                "timestamp INTEGER NOT NULL",
                "serialNumber TEXT NOT NULL",
                "xEngUnit INTEGER NOT NULL",
                "yEngUnit INTEGER NOT NULL",
                "diagnosticNumber INTEGER NOT NULL",
                "absoluteAmplitude REAL NOT NULL",
                "filteredAbsoluteAmplitude REAL NOT NULL",
                "level REAL NOT NULL",
                "levelUnitName TEXT NOT NULL",
                "distance REAL NOT NULL",
                "filteredDistance REAL NOT NULL",
                "blockDistance REAL NOT NULL",
                "emptyCalibration REAL NOT NULL",
                "fullCalibration REAL NOT NULL",
                "envelopeCurveFK INTEGER",
                "mapCurveFK INTEGER",
                "weightingCurveFK INTEGER")
                .execute(db);
    }

    /**
     * Any version change handled here drops and recreates the table, so stored measurements are
     * discarded rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS measurements");
        createTable(db);
    }
}
