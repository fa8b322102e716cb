/*
 * Holds everything needed to draw one measurement's envelope-curve chart: the x/y data, the line
 * data sets, the limit lines and the info-box text. Scalar readings are forwarded to the wrapped
 * MeasurementModel. MeasurementProcessor builds one instance per measurement and caches it by
 * timestamp. On a cache hit it calls updateMetadata, so only the info-box text is replaced and the
 * curve data is reused.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.model;

import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.common.base.Preconditions;

import java.util.List;

/**
 * A CurveViewModel contains the data and metadata needed for the EnvelopeCurveView.
 * The measurement metadata is set in the constructor but can be replaced by the update-method,
 * because the page-information (pager on top) changes.
 */
public class CurveViewModel {
    private final CurveXYData xyValuesForEnvelopeCurve;
    private final List<LineDataSet> dataSets;
    private final List<LimitLine> parameterLines;
    /**
     * Not final because updateMetadata swaps it when the same cached instance is shown with a
     * different paging position.
     */
    private MeasurementMetaData measurementMetaData;
    private final MeasurementModel measurementModel;

    public MeasurementMetaData getMeasurementMetaData() {
        return measurementMetaData;
    }


    public CurveViewModel(MeasurementModel measurementModel, CurveXYData xyValuesForEnvelopeCurve, List<LineDataSet> dataSets, List<LimitLine> parameterLines, MeasurementMetaData measurementMetaData) {
        this.parameterLines = parameterLines;
        this.measurementMetaData = measurementMetaData;
        // Guava's checkNotNull throws a NullPointerException carrying the message, so a missing
        // model, XY data or data-set list fails here at construction rather than later when the
        // chart is drawn.
        Preconditions.checkNotNull(measurementModel, "measurementModel must not be null");
        Preconditions.checkNotNull(xyValuesForEnvelopeCurve, "xyValuesForEnvelopeCurve must not be null");
        Preconditions.checkNotNull(dataSets, "dataSets must not be null");

        this.measurementModel = measurementModel;
        this.xyValuesForEnvelopeCurve = xyValuesForEnvelopeCurve;
        this.dataSets = dataSets;
    }

    public CurveXYData getXyValuesForEnvelopeCurve() {
        return xyValuesForEnvelopeCurve;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public List<LimitLine> getParameterLines() {
        return parameterLines;
    }

    /**
     * This getter and the ones after it read the wrapped MeasurementModel on every call instead of
     * copying values, so they return whatever that model returns at that moment.
     */
    public float getEnvelopeDx() {
        return measurementModel.getEnvelopeDx();
    }

    public String getXUnitName() {
        return measurementModel.getXUnitName();
    }

    public boolean isFoot() {
        return measurementModel.isFoot();
    }

    public float getDistance() {
        return measurementModel.getDistance();
    }

    public float getFilteredDistance() {
        return measurementModel.getFilteredDistance();
    }

    public float getLevel() {
        return measurementModel.getLevel();
    }

    public float getAbsoluteAmplitude() {
        return measurementModel.getAbsoluteAmplitude();
    }

    public float getFilteredAbsoluteAmplitude() {
        return measurementModel.getFilteredAbsoluteAmplitude();
    }

    public String getLevelUnitName() {
        return measurementModel.getLevelUnitName();
    }

    public long getTimestamp() {
        return measurementModel.getTimestamp();
    }


    /**
     * MeasurementProcessor calls this on a cache hit with freshly built text. For example, when
     * the recorded count grows, "(2/5)" becomes "(2/6)" in the second info line.
     */
    public void updateMetadata(MeasurementMetaData measurementMetaData) {
        this.measurementMetaData = measurementMetaData;
    }
}
