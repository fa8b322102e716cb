/*
 * Holds one stored curve: a type code, an x range and decimation, and x and y sample data as raw
 * byte arrays, along with the column names of its SQLite table. CurveBuilder assembles instances
 * for callers, while CurveMapper sets the package-visible fields directly when reading rows.
 * Equality and hash code depend only on the id, so two curves with the same id compare equal
 * whatever their data. CurveType maps the stored integer type code to an enum constant.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Curve {

    public static final String TABLE_NAME = "curves";


    public static final String COL_ID = "_id";
    public static final String COL_CURVE_TYPE = "curveType";
    public static final String COL_X_MIN = "xMin";
    public static final String COL_X_MAX = "xMax";
    public static final String COL_X_DECIMATION = "xDecimation";
    public static final String COL_X_DATA = "xData";
    public static final String COL_Y_DATA = "yData";

    /**
     * Column list that CurveDao selects. CurveMapper looks columns up by name, so the order here
     * does not matter to it.
     */
    public static final String[] ALL_COLUMNS = {
            Curve.COL_ID,
            Curve.COL_CURVE_TYPE,
            Curve.COL_X_MIN,
            Curve.COL_X_MAX,
            Curve.COL_X_DECIMATION,
            Curve.COL_X_DATA,
            Curve.COL_Y_DATA
    };

    /**
     * Package-visible so that CurveMapper can fill them from a cursor. The id is the row's
     * auto-increment key and stays 0 unless it is read from the table or set through the builder.
     */
    long id;
    int curveType;
    float xMin;
    float xMax;
    float xDecimation;
    /**
     * The constructor and getters store and return these arrays by reference without copying them.
     */
    byte[] xData;
    byte[] yData;

    public Curve() {

    }

    private Curve(long id, int curveType, float xMin, float xMax, float xDecimation, byte[] xData, byte[] yData) {
        this.id = id;
        this.curveType = curveType;
        this.xMin = xMin;
        this.xMax = xMax;
        this.xDecimation = xDecimation;
        this.xData = xData;
        this.yData = yData;
    }

    public int getCurveType() {
        return curveType;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getXDecimation() {
        return xDecimation;
    }

    public byte[] getXData() {
        return xData;
    }

    public byte[] getYData() {
        return yData;
    }

    /**
     * Compares by id only, so curves built without setId all have id 0 and equal each other.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Curve))
            return false;

        Curve otherMeasurement = (Curve) o;
        return new EqualsBuilder()
                .append(getId(), otherMeasurement.getId())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getId())
                .hashCode();
    }

    public long getId() {
        return id;
    }

    /**
     * Collects values through chained setters; any field left unset keeps its Java default (0 or
     * null) in the built Curve.
     */
    public static class CurveBuilder {
        private int curveType;
        private float xMin;
        private float xMax;
        private float xDecimation;
        private byte[] xData;
        private byte[] yData;
        private long id;

        public CurveBuilder setId(long id) {
            this.id = id;
            return this;
        }

        public CurveBuilder setCurveType(int curveType) {
            this.curveType = curveType;
            return this;
        }

        public CurveBuilder setxMin(float xMin) {
            this.xMin = xMin;
            return this;
        }

        public CurveBuilder setxMax(float xMax) {
            this.xMax = xMax;
            return this;
        }

        public CurveBuilder setxDecimation(float xDecimation) {
            this.xDecimation = xDecimation;
            return this;
        }

        public CurveBuilder setxData(byte[] xData) {
            this.xData = xData;
            return this;
        }

        public CurveBuilder setyData(byte[] yData) {
            this.yData = yData;
            return this;
        }

        public Curve createCurve() {
            return new Curve(id, curveType, xMin, xMax, xDecimation, xData, yData);
        }

    }

    public enum CurveType {
        ENVELOPE(1), MAP(2), WEIGHTING(4), UNKNOWN(-1);

        private final int sensorTypeId;

        CurveType(int sensorTypeId) {
            this.sensorTypeId = sensorTypeId;
        }

        /**
         * Linear search over the constants. An id with no match, such as 3, yields UNKNOWN rather
         * than null.
         */
        public static CurveType fromSensorTypeId(int sensorTypeId) {
            for (CurveType c : values()) {
                if (c.sensorTypeId == sensorTypeId) {
                    return c;
                }
            }
            return UNKNOWN;
        }

        public int getSensorTypeId() {
            return sensorTypeId;
        }
    }

}
