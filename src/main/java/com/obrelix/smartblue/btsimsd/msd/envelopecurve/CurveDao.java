/*
 * Stores Curve rows in SQLite through the sqlbrite Dao base class and returns RxJava Observables
 * for reads, inserts and deletes. Reads map rows with CurveMapper.MAPPER, and inserts build their
 * values with CurveMapper's builder. createTable defines the schema, and onUpgrade drops and
 * recreates the table, which discards every stored curve.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hannesdorfmann.sqlbrite.dao.Dao;

import java.util.Set;

import rx.Observable;

public class CurveDao extends Dao {

    public CurveDao() {
        super();
    }

    /**
     * Reads a single curve with auto-updates off, so later table changes do not re-emit, and
     * take(1) ends the stream after the first result.
     */
    public Observable<Curve> getCurveNoNotification(long id) {
        return query(SELECT(Curve.ALL_COLUMNS).FROM(Curve.TABLE_NAME).WHERE(Curve.COL_ID + "=" + id))
                .autoUpdates(false)
                .run()
                .mapToOne(CurveMapper.MAPPER)
                .take(1);
    }

    public Observable<Long> addCurve(Curve envelopeCurve) {
        // No id is put, so the AUTOINCREMENT column assigns the key of the new row.
        ContentValues values = CurveMapper.contentValues()
                .curveType(envelopeCurve.getCurveType())
                .xMin(envelopeCurve.getXMin())
                .xMax(envelopeCurve.getXMax())
                .xDecimation(envelopeCurve.getXDecimation())
                .xData(envelopeCurve.getXData())
                .yData(envelopeCurve.getYData())
                .build();

        return insert(Curve.TABLE_NAME, values);
    }

    public Observable<Integer> deleteCurve(long envelopeCurveFK) {
        return delete(Curve.TABLE_NAME, Curve.COL_ID + "=?", String.valueOf(envelopeCurveFK));
    }


    public Observable<Integer> deleteCurves(Set<Long> envelopeCurveFK) {
        // The ids are joined into an IN list; for example, {3, 7} gives _id IN(3,7) in the set's
        // iteration order.
        return delete(Curve.TABLE_NAME, Curve.COL_ID + " IN(" + TextUtils.join(",", envelopeCurveFK) + ")");
    }

    /**
     * Subscribes itself, so the delete is started here and its count is discarded; deleteAllCurves
     * leaves subscribing to the caller.
     */
    public void removeAllCurves() {
        delete(Curve.TABLE_NAME).subscribe();
    }

    public Observable<Integer> deleteAllCurves() {
        return delete(Curve.TABLE_NAME);
    }


    @Override
    public void createTable(SQLiteDatabase database) {
        // The sample arrays may be NULL, while every scalar column is required.
        CREATE_TABLE(
                Curve.TABLE_NAME,
                Curve.COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
                Curve.COL_CURVE_TYPE + " INTEGER NOT NULL",
                Curve.COL_X_MIN + " REAL NOT NULL",
                Curve.COL_X_MAX + " REAL NOT NULL",
                Curve.COL_X_DECIMATION + " REAL NOT NULL",
                Curve.COL_X_DATA + " BLOB",
                Curve.COL_Y_DATA + " BLOB"
        ).execute(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + Curve.TABLE_NAME);
        createTable(db);
    }
}
