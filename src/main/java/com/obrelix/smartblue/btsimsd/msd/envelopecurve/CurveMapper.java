/*
 * Converts between Curve and the SQLite row form used by CurveDao. MAPPER reads one cursor row
 * into a new Curve by looking up each column by name. ContentValuesBuilder gathers column values
 * for inserts, with one value setter and one explicit-NULL setter per column. The class only holds
 * static members and cannot be instantiated.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class CurveMapper {

    private CurveMapper() {
    }

    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    public static final Func1<Cursor, Curve> MAPPER = new Func1<Cursor, Curve>() {
        @Override
        public Curve call(Cursor cursor) {
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column instead
            // of returning -1, so the query must include every column looked up here.
            int curveTypeIndex = cursor
                    .getColumnIndexOrThrow(Curve.COL_CURVE_TYPE);
            int xDecimationIndex = cursor
                    .getColumnIndexOrThrow(Curve.COL_X_DECIMATION);
            int xDataIndex = cursor.getColumnIndexOrThrow(Curve.COL_X_DATA);
            int yDataIndex = cursor.getColumnIndexOrThrow(Curve.COL_Y_DATA);
            int idIndex = cursor.getColumnIndexOrThrow(Curve.COL_ID);
            int xMaxIndex = cursor.getColumnIndexOrThrow(Curve.COL_X_MAX);
            int xMinIndex = cursor.getColumnIndexOrThrow(Curve.COL_X_MIN);

            Curve item = new Curve();
            if (curveTypeIndex >= 0)
                item.curveType = cursor.getInt(curveTypeIndex);
            if (xDecimationIndex >= 0)
                item.xDecimation = cursor.getFloat(xDecimationIndex);
            if (xDataIndex >= 0)
                item.xData = cursor.getBlob(xDataIndex);
            if (yDataIndex >= 0)
                item.yData = cursor.getBlob(yDataIndex);
            // The id is read back so that equals and hashCode, which compare only the id, work on
            // loaded curves.
            if (idIndex >= 0)
                item.id = cursor.getLong(idIndex);
            if (xMaxIndex >= 0)
                item.xMax = cursor.getFloat(xMaxIndex);
            if (xMinIndex >= 0)
                item.xMin = cursor.getFloat(xMinIndex);

            return item;
        }

    };

    /**
     * Wraps one ContentValues. build returns that same instance, not a copy, so setter calls made
     * after build still change it.
     */
    public static class ContentValuesBuilder {
        private ContentValues contentValues = new ContentValues();

        /**
         * Private, so instances come only from CurveMapper.contentValues().
         */
        private ContentValuesBuilder() {
        }

        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder curveType(int value) {
            contentValues.put(Curve.COL_CURVE_TYPE, value);
            return this;
        }

        /**
         * The AsNull variants store an explicit NULL. The curveType, xDecimation, xMin and xMax
         * columns are declared NOT NULL, so SQLite rejects an insert that carries NULL for any of
         * them.
         */
        public ContentValuesBuilder curveTypeAsNull() {
            contentValues.putNull(Curve.COL_CURVE_TYPE);
            return this;
        }

        public ContentValuesBuilder xDecimation(float value) {
            contentValues.put(Curve.COL_X_DECIMATION, value);
            return this;
        }

        public ContentValuesBuilder xDecimationAsNull() {
            contentValues.putNull(Curve.COL_X_DECIMATION);
            return this;
        }

        public ContentValuesBuilder xData(byte[] value) {
            contentValues.put(Curve.COL_X_DATA, value);
            return this;
        }

        public ContentValuesBuilder xDataAsNull() {
            contentValues.putNull(Curve.COL_X_DATA);
            return this;
        }

        public ContentValuesBuilder yData(byte[] value) {
            contentValues.put(Curve.COL_Y_DATA, value);
            return this;
        }

        public ContentValuesBuilder yDataAsNull() {
            contentValues.putNull(Curve.COL_Y_DATA);
            return this;
        }

        /**
         * Putting an id sets the key explicitly instead of letting AUTOINCREMENT assign it;
         * CurveDao.addCurve does not call this.
         */
        public ContentValuesBuilder id(long value) {
            contentValues.put(Curve.COL_ID, value);
            return this;
        }

        public ContentValuesBuilder idAsNull() {
            contentValues.putNull(Curve.COL_ID);
            return this;
        }

        public ContentValuesBuilder xMax(float value) {
            contentValues.put(Curve.COL_X_MAX, value);
            return this;
        }

        public ContentValuesBuilder xMaxAsNull() {
            contentValues.putNull(Curve.COL_X_MAX);
            return this;
        }

        public ContentValuesBuilder xMin(float value) {
            contentValues.put(Curve.COL_X_MIN, value);
            return this;
        }

        public ContentValuesBuilder xMinAsNull() {
            contentValues.putNull(Curve.COL_X_MIN);
            return this;
        }

    }

}
