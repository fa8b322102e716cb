package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observable;

import timber.log.Timber;

/**
 * A measurement refers to its envelope, map and weighting curves by foreign keys, so curves are
 * stored, loaded and deleted together with it.
 */
public class EnvelopeCurvePersistence {


  public final static int DB_VERSION = 5;

  private final MeasurementDao measurementDao;
  private final CurveDao curveDao;

  public EnvelopeCurvePersistence(MeasurementDao measurementDao, CurveDao curveDao) {
    this.measurementDao = measurementDao;
    this.curveDao = curveDao;
  }


  public Observable<List<Long>> getSessionMeasurementsForDevice(String deviceUUID) {
    return measurementDao.getSessionMeasurementsTimestampsForDevice(deviceUUID);
  }


  /**
   * @param deviceUUID UUID of the device
   * @param asOfTimestamp timestamp passed to the query
   * @return immediately returns an (auto updating) observable with the most recent measurement of
   * that device
   */
  public Observable<Measurement> getMostRecentMeasurementOfDeviceWithAutoUpdate(String deviceUUID,
      long asOfTimestamp) {

    // Every emission from this query goes through flatMap, so each update reloads the three
    // curves. A null measurement yields no emission.
    Observable<Measurement> measurementOfDeviceWithAutoUpdate = measurementDao
        .getMostRecentMeasurementOfDeviceWithAutoUpdate(deviceUUID, asOfTimestamp);

    //curves are loaded in a separate step
    return measurementOfDeviceWithAutoUpdate
        .flatMap(measurement -> loadCurvesToMeasurements(measurement));
  }


  /**
   * @param timestamp of exact measurement
   * @return the requested measurement with its curves
   */
  public Observable<Measurement> getMeasurmentForTimestamp(long timestamp) {

    Observable<Measurement> measurementObservable =
        measurementDao.getMeasurmentForTimestamp(timestamp);

    //curves are loaded in a separate step
    return measurementObservable
        .flatMap(measurement -> loadCurvesToMeasurements(measurement));
  }


  /**
   * this method adds a new measurement with its curves to the database. it transfers the zipped
   * measurement+curves to the subscriber as soon as it and its curves are stored in the database
   */
  public Observable<Measurement> saveMeasurement(Measurement measurement) {


    // The curves are inserted first so their generated keys can be set as foreign keys before the
    // measurement row is added.
    Observable<Long> envelopeCurveObservable = curveDao.addCurve(measurement.getEnvelopeCurve());
    Observable<Long> mapCurveObservable = curveDao.addCurve(measurement.getMapCurve());
    Observable<Long> weightingCurveObservable = curveDao.addCurve(measurement.getWeightingCurve());

    return Observable
        .zip(envelopeCurveObservable, mapCurveObservable, weightingCurveObservable,
            (Long envelopeCurvePK, Long mapCurvePK, Long weightingCurvePK) -> {

              measurement.setEnvelopeCurveFK(envelopeCurvePK);
              measurement.setMapCurveFK(mapCurvePK);
              measurement.setWeightingCurveFK(weightingCurvePK);

              return measurement;
            })
        // The measurement is emitted only after its row insert has finished; insert errors
        // reach the subscriber.
        .flatMap(zippedMeasurement -> measurementDao.addMeasurement(zippedMeasurement)
            .doOnNext(id -> Timber.i("successfully stored measurement to database"))
            .map(id -> zippedMeasurement));
  }


  //region delete

  /**
   * Deletes all measurements and their curves that don't belong to the given device
   */
  public Observable<Integer> deleteAllMeasurementsNotForDevice(String deviceUUID) {


    // This emits one count per deleted measurement, not a single total. Each count is its curves
    // plus the measurement row.
    return measurementDao
        .getMeasurementAndCurveIdsNotForDevice(deviceUUID)
        .flatMap(Observable::from)
        .flatMap(measurementAndCurveIds -> deleteMeasurementAndCurvesForIds(measurementAndCurveIds));
  }


  /**
   * Deletes all measurements and their curves older than 24 hours
   */
  public Observable<Integer> deleteAllMeasurementsOlderThan24Hours() {


    return measurementDao
        .getMeasurmentsOlderThan24Hours()
        .flatMap(Observable::from)
        .flatMap(measurementAndCurveIds -> deleteMeasurementAndCurvesForIds(measurementAndCurveIds));
  }

  /**
   * Both deletes run in parallel and their counts are summed, so 2 measurements with 6 curves emit
   * 8.
   */
  public Observable<Integer> deleteAllMeasurements() {

    Observable<Integer> deleteAllMeasurements = measurementDao.deleteAllMeasurements();

    Observable<Integer> deleteAllCurves = curveDao.deleteAllCurves();

    return Observable.zip(deleteAllMeasurements, deleteAllCurves, (numMeasurementsDeleted, numCurvesDeleted) ->

        numMeasurementsDeleted + numCurvesDeleted);

  }

  @NonNull
  final Observable<? extends Integer> deleteMeasurementAndCurvesForIds(
      MeasurementAndCurveIds measurementAndCurveIds) {
    // The count adds deleted curves to deleted measurement rows, so 3 curves and 1 row give 4.
    Observable<Integer> deleteCurves =
        curveDao.deleteCurves(measurementAndCurveIds.getCurveFKs());
    Observable<Integer> integerObservable =
        measurementDao.deleteMeasurement(measurementAndCurveIds.getMeasurementPK());

    return Observable.zip(deleteCurves, integerObservable, (curvesDeleted, measurementDeleted) ->
        curvesDeleted + measurementDeleted);
  }
  //endregion


  /**
   * @param measurement without curves
   * @return measurement with curves or empty observable
   */
  final Observable<? extends Measurement> loadCurvesToMeasurements(Measurement measurement) {

    Observable<Measurement> measurementWithCurves;

    // A missing measurement becomes an empty observable, so subscribers get nothing instead of an
    // error.
    if (measurement == null) {
      Timber.w("null measurement");
      measurementWithCurves = Observable.empty();
    } else {

      Observable<Curve> envelopeCurve = curveDao.getCurveNoNotification(measurement.getEnvelopeCurveFK());
      Observable<Curve> mapCurve = curveDao.getCurveNoNotification(measurement.getMapCurveFK());
      Observable<Curve> weightingCurve = curveDao.getCurveNoNotification(measurement.getWeightingCurveFK());

      // zip emits only when all three curve loads emit; if any completes without a value, nothing
      // is emitted.
      measurementWithCurves = Observable
          .zip(envelopeCurve, mapCurve, weightingCurve,
              (loadedEnvelopeCurve, loadedMapCurve, loadedWeightingCurve) -> {

                // The passed-in measurement is changed in place and returned, not copied.
                measurement.setEnvelopeCurve(loadedEnvelopeCurve);
                measurement.setMapCurve(loadedMapCurve);
                measurement.setWeightingCurve(loadedWeightingCurve);

                return measurement;
              });
    }

    return measurementWithCurves;
  }


}
