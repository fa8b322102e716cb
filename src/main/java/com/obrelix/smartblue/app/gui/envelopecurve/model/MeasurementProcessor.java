package com.obrelix.smartblue.app.gui.envelopecurve.model;

import android.support.annotation.NonNull;
import android.util.LruCache;

import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider;
import com.obrelix.smartblue.domain.model.envelopecurve.CurveModel;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;
import com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

/**
 * Responsible for creating a CurveViewModel based on a MeasurementModel.
 * The CurveViewModel then is basically everything that is needed to render the MeasurementModel:
 * the curve data sets, the parameter limit lines and the metadata text.
 * <p>
 * The MeasurementXYDataCreator takes care for the core calculations needed for getting
 * XValues/Yvalues, including differently rounded x-labels and the index offset of xMin.
 * <p>
 * The LineDataSets are used to display the different curves; the limit lines for the
 * parameters are kept separately in the CurveViewModel.
 */
@Singleton
public class MeasurementProcessor {
    private final EnvelopeCurveLayoutingProvider envelopeCurveLayoutingProvider;
    private final ParameterLinesCreator parameterLinesCreator;

    /**
     * Keyed by measurement timestamp, so two measurements with equal timestamps share one entry.
     * LruCache sizes each entry as 1 by default, so it keeps 10 view models and evicts the least
     * recently used one. Because the class is a singleton, all callers share this cache.
     */
    private final LruCache<Long, CurveViewModel> CURVE_VIEW_MODEL_CACHE = new LruCache<>(10); //last 10 measurements

    @Inject
    public MeasurementProcessor(EnvelopeCurveLayoutingProvider envelopeCurveLayoutingProvider, ParameterLinesCreator parameterLinesCreator) {
        this.envelopeCurveLayoutingProvider = envelopeCurveLayoutingProvider;
        this.parameterLinesCreator = parameterLinesCreator;

    }

    /**
     * The observable used to get the CurveViewModel from a MeasurementModel in an asynchronous way.
     *
     * @param measurementModel the measurementModel that is used as basis for creating the CurveViewModel
     * @param viewModel        a proxy containing possibly multiple measurementModels (used for storing multiple measurements)
     */
    public Observable<CurveViewModel> mapNewMeasurementToViewModelAsObservable(final MeasurementModel measurementModel, final RecordedEnvelopeCurvesModel viewModel) {
        // The mapping runs on whichever thread subscribes, once per subscription. It emits exactly
        // one item and then completes.
        return Observable.create(new Observable.OnSubscribe<CurveViewModel>() {
            @Override
            public void call(Subscriber<? super CurveViewModel> subscriber) {
                CurveViewModel curveViewModel = mapNewMeasurementToViewModel(measurementModel, viewModel);
                subscriber.onNext(curveViewModel);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * This method should only be invoked by the onSubscribe method of the Observable.
     */
    public CurveViewModel mapNewMeasurementToViewModel(MeasurementModel measurementModel, RecordedEnvelopeCurvesModel recordedEnvelopeCurvesModel) {
        // A hit returns the same mutable instance that earlier callers received. Its metadata is
        // refreshed in place because the paging numbers come from recordedEnvelopeCurvesModel, not
        // from the measurement.
        CurveViewModel cachedData = CURVE_VIEW_MODEL_CACHE.get(measurementModel.getTimestamp());

        if (cachedData != null) {
            //its only necessary to update metadata, since all other data of the CurveViewModel is equal for a MeasurementModel
            cachedData.updateMetadata(createMeasurementMetaData(measurementModel, recordedEnvelopeCurvesModel));
        } else {
            //all data of mapModel gets translated to ViewModel
            float xStartValue = measurementModel.isFoot() ? -3.0f : -1.0f;
            // xStartValue is -3 when isFoot is true and -1 otherwise.
            CurveXYData xyValuesForEnvelopeCurve = MeasurementXYDataCreator.createForEnvelopeCurve(measurementModel.getEnvelopeCurve(), xStartValue);
            List<LineDataSet> dataSets = createDataSets(measurementModel, xyValuesForEnvelopeCurve);
            List<LimitLine> parameterLines = createParameterLines(measurementModel, xStartValue);
            CurveViewModel curveViewModel = new CurveViewModel(measurementModel, xyValuesForEnvelopeCurve, dataSets, parameterLines, createMeasurementMetaData(measurementModel, recordedEnvelopeCurvesModel));
            // The entry is stored only after it is fully built. Two concurrent misses for the same
            // timestamp can both build, and the later put wins.
            CURVE_VIEW_MODEL_CACHE.put(measurementModel.getTimestamp(), curveViewModel);
            cachedData = curveViewModel;
        }
        return cachedData;
    }

    /**
     * Depends on paging state in recordedEnvelopeCurvesModel, so it is recomputed on every
     * request, cached or not.
     */
    public MeasurementMetaData createMeasurementMetaData(MeasurementModel measurementModel, RecordedEnvelopeCurvesModel recordedEnvelopeCurvesModel) {

        String diagnosticOkString = envelopeCurveLayoutingProvider.getDiagnosticOkString();

        String metadataDeviceNameTagAndDate = InformationBoxProvider.getMetadataDeviceNameTagAndDate(measurementModel);
        String metadataSerialnumberDiagnosticsAndPageing = InformationBoxProvider.getMetadataSerialnumberDiagnosticsAndPageing(
                measurementModel,
                diagnosticOkString, recordedEnvelopeCurvesModel.getMeasurementNumber(measurementModel),
                recordedEnvelopeCurvesModel.getMeasurementCount()
        );

        return new MeasurementMetaData(metadataDeviceNameTagAndDate,metadataSerialnumberDiagnosticsAndPageing);
    }

    private List<LineDataSet> createDataSets(MeasurementModel measurementModel, CurveXYData xyValuesForEnvelopeCurve) {
        final float envelopeDx = measurementModel.getEnvelopeDx();

        // Map and weighting entries get the envelope's index offset, so all three curves share
        // index positions along the x labels.
        List<Entry> mapCurveYVals = MeasurementXYDataCreator.createEntryListForMapOrWeightingCurve(measurementModel.getMapCurve(), envelopeDx, xyValuesForEnvelopeCurve.getIndexOffsetOfXmin());
        List<Entry> weightingCurveYVals = MeasurementXYDataCreator.createEntryListForMapOrWeightingCurve(measurementModel.getWeightingCurve(), envelopeDx, xyValuesForEnvelopeCurve.getIndexOffsetOfXmin());

        // The returned list order is envelope, map, weighting.
        final LineDataSet envelopeCurveDataSet = new LineDataSet(xyValuesForEnvelopeCurve.getYVals(), envelopeCurveLayoutingProvider.getEnvelopeCurveName());
        final LineDataSet mapCurveDataSet = new LineDataSet(mapCurveYVals, envelopeCurveLayoutingProvider.getMapCurveName());
        final LineDataSet weightingCurveDataSet = new LineDataSet(weightingCurveYVals, envelopeCurveLayoutingProvider.getWeightingCurveName());

        //config DataSets
        envelopeCurveDataSet.setColor(envelopeCurveLayoutingProvider.getEnvelopeCurveColor());
        envelopeCurveDataSet.setLineWidth(1f);
        envelopeCurveDataSet.setDrawCircles(false);
        envelopeCurveDataSet.setDrawCircleHole(false);
        envelopeCurveDataSet.setHighlightEnabled(true); //only the envelope-curve can be highlighted

        mapCurveDataSet.setColor(envelopeCurveLayoutingProvider.getMapCurveColor());
        mapCurveDataSet.setDrawCircles(false);
        mapCurveDataSet.setLineWidth(1f);
        mapCurveDataSet.setDrawCircleHole(false);
        mapCurveDataSet.setHighlightEnabled(false);

        weightingCurveDataSet.setColor(envelopeCurveLayoutingProvider.getWeightingCurveColor());
        weightingCurveDataSet.setDrawCircles(false);
        weightingCurveDataSet.setLineWidth(1f);
        weightingCurveDataSet.setDrawCircleHole(false);
        weightingCurveDataSet.setHighlightEnabled(false);

        return Lists.newArrayList(envelopeCurveDataSet, mapCurveDataSet, weightingCurveDataSet);
    }


    private List<LimitLine> createParameterLines(MeasurementModel measurementModel, float xStartValue) {

        final String xUnitName = measurementModel.getXUnitName();
        final float envelopeDx = measurementModel.getEnvelopeDx();
        final CurveModel envelopeCurve = measurementModel.getEnvelopeCurve();


        // Any marker may be absent. Each marker stands at its own value on the x axis, the frame
        // of the curve's entries and the axis labels.
        final Optional<LimitLine> emptyCalibrationLimitLine = parameterLinesCreator.getEmptyCalibrationMarker(
                measurementModel.getFullCalibration(),
                measurementModel.getEmptyCalibration(),
                xStartValue,
                measurementModel.getEnvelopeCurve().getxMax(),
                xUnitName, envelopeDx, envelopeCurve
        );
        final Optional<LimitLine> fullCalibrationLimitLine = parameterLinesCreator.getFullCalibrationMarker(measurementModel.getFullCalibration(),
                measurementModel.getEmptyCalibration(),
                xStartValue,
                xUnitName, envelopeDx, envelopeCurve
        );
        final Optional<LimitLine> distanceLimitLine = parameterLinesCreator.getDistanceMarker(
                measurementModel.getDistance(),
                xStartValue,
                envelopeDx, envelopeCurve);
        final Optional<LimitLine> blockDistanceLimitLine = parameterLinesCreator.getBlockDistanceMarker(
                measurementModel.getBlockDistance(),
                xStartValue, xUnitName, envelopeDx, envelopeCurve);
        final Optional<LimitLine> leftGreyedOut = parameterLinesCreator.getLeftGreyedOut(
                measurementModel.getBlockDistance(),
                xStartValue,
                envelopeDx, envelopeCurve);
        final Optional<LimitLine> rightGreyedOut = parameterLinesCreator.getRightGreyedOut(
                measurementModel.getEmptyCalibration(),
                xStartValue,
                envelopeDx, envelopeCurve);
        // Placed at x = 0, which lies inside the padded range because xStartValue is always
        // negative.
        final Optional<LimitLine> zeroMarker = parameterLinesCreator.getZeroMarker(0f, xStartValue, envelopeDx);

        // The argument order becomes the list order. Absent markers are dropped without leaving
        // gaps.
        return getOptionalsAsArray(emptyCalibrationLimitLine, fullCalibrationLimitLine,
                distanceLimitLine, blockDistanceLimitLine,
                leftGreyedOut, rightGreyedOut,
                zeroMarker);
    }

    /**
     * @param optionalLimitLines optionals containing LimitLines or not
     * @return all the available limitlines (optional is present) as a list.
     */
    @NonNull
    @SafeVarargs
    private final List<LimitLine> getOptionalsAsArray(Optional<LimitLine>... optionalLimitLines) {
        // Returns an empty list, never null, when no optional is present. Declaring the method
        // final is what lets @SafeVarargs apply to this instance method.
        List<LimitLine> limitLines = new ArrayList<>();

        for (Optional<LimitLine> optionalLimitLine : optionalLimitLines) {
            if (optionalLimitLine.isPresent()) {
                limitLines.add(optionalLimitLine.get());
            }
        }

        return limitLines;
    }
}
